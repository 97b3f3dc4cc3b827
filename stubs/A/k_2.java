// Stand-in for AndroidX ResourcesCompat.getDrawable: delegates to core.Drawables.
package A;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class k_2 {
    public static Drawable a(Resources r, int id, Resources.Theme t) {
        return core.Drawables.get(r, id, t);
    }
}
