package core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class Drawables {

    public static Drawable get(Resources r, int id, Resources.Theme t) {
        return r.getDrawable(id, t);
    }
}
