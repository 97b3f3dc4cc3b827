// Stand-in for Material's RippleUtils: the ripple colour list, never null (RippleDrawable rejects null).
package com.google.android.material.ripple;

import android.content.res.ColorStateList;

public final class RippleUtils {
    private RippleUtils() {
    }

    public static ColorStateList sanitizeRippleDrawableColor(ColorStateList color) {
        return color != null ? color : ColorStateList.valueOf(0);
    }
}
