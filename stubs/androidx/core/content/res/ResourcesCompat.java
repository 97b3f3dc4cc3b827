// Stand-in for AndroidX ResourcesCompat.getDrawable: the framework's themed drawable lookup.
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesCompat {
    public static Drawable getDrawable(Resources r, int id, Resources.Theme t) {
        return r.getDrawable(id, t);
    }
}
