// Stand-in for Material's MaterialColors: the colour a theme attribute resolves to.
package com.google.android.material.color;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public final class MaterialColors {
    private MaterialColors() {
    }

    /** The colour a theme attribute resolves to in the view's theme. */
    public static int getColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue tv = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, tv, true)) {
            throw new IllegalArgumentException(view.getClass().getName() + " requires the theme attribute 0x"
                    + Integer.toHexString(attr) + " to be set");
        }
        return tv.resourceId != 0 ? context.getColor(tv.resourceId) : tv.data;
    }
}
