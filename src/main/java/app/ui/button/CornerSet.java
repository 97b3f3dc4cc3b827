package app.ui.button;

public final class CornerSet {
    public static final r1.a_2 ZERO_CORNER =
            new r1.a_2(0.0F);
    public final r1.c_2 topLeft;
    public final r1.c_2 bottomLeft;
    public final r1.c_2 bottomRight;
    public final r1.c_2 topRight;

    /**
     * Parameters come as topLeft, topRight, bottomLeft, bottomRight, which differs from the field
     * order.
     */
    public CornerSet(
            r1.c_2 topLeft,
            r1.c_2 topRight,
            r1.c_2 bottomLeft,
            r1.c_2 bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
    }
}
