/*
 * Holds one static array of attribute ids: two raw numeric ids, then app attributes for tint mode,
 * the four corner radii, corner size, stroke color and width (plain and state-list forms) and
 * ripple color.
 */
package app.attrs;

import com.welritor.app.R;

public abstract class AttrIds {
    public static final int[] attrIds = {
            16843071,
            16843072, R.attr.backgroundTintMode,
            R.attr.cornerRadius1, R.attr.cornerRadius2,
            R.attr.cornerRadius3, R.attr.cornerRadius4, R.attr.cornerSize,
            R.attr.strokeColor, R.attr.strokeColorStateList, R.attr.strokeWidth,
            R.attr.strokeWidthStateList,
            R.attr.rippleColor,
    };

}
