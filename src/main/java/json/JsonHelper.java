package json;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/** Small context helpers; QuizJsonCodec extends it. */
public abstract class JsonHelper {

    public JsonHelper() {
    }

    public static Drawable getDrawable(Context c, int id) {
        return c.getDrawable(id);
    }

    /** The theme's boolean value of attr, or def when it is unset or not a boolean. */
    public static boolean resolveBoolean(Context c, int attr, boolean def) {
        TypedValue v = new TypedValue();
        if (c.getTheme().resolveAttribute(attr, v, true) && v.type == TypedValue.TYPE_INT_BOOLEAN) {
            return v.data != 0;
        }
        return def;
    }
}
