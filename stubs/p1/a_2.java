// Stand-in for Material's RippleUtils: the ripple colour list, never null (RippleDrawable rejects null).
package p1;

import android.content.res.ColorStateList;

public final class a_2 {
    private a_2() {
    }

    public static ColorStateList b(ColorStateList color) {
        return color != null ? color : ColorStateList.valueOf(0);
    }
}
