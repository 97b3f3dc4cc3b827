// Stand-in for obfuscated static helpers (setText, theme attribute lookup).
package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public final class B_2 {
    public static void T(TextView v, CharSequence s) {
        v.setText(s);
    }

    /** A theme attribute as a dimension in pixels or as an integer, else def. */
    public static int x(Context context, int attr, int def) {
        TypedValue tv = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, tv, true)) {
            return def;
        }
        if (tv.type == TypedValue.TYPE_DIMENSION) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        if (tv.type == TypedValue.TYPE_INT_DEC || tv.type == TypedValue.TYPE_INT_HEX) {
            return tv.data;
        }
        return def;
    }
}
