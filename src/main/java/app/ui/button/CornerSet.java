/*
 * Immutable holder for the four corner sizes of a shape, with a shared zero-size corner constant.
 */
package app.ui.button;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

public final class CornerSet {
    public static final AbsoluteCornerSize ZERO_CORNER =
            new AbsoluteCornerSize(0.0F);
    public final CornerSize topLeft;
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public final CornerSize topRight;

    /**
     * Parameters run top-left, top-right, bottom-left, bottom-right, unlike the field order, so
     * callers must follow this order.
     */
    public CornerSet(
            CornerSize topLeft,
            CornerSize topRight,
            CornerSize bottomLeft,
            CornerSize bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
    }
}
