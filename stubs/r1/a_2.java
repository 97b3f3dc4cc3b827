// Stand-in for Material's AbsoluteCornerSize: a fixed corner size.
package r1;

public final class a_2 implements c_2 {
    public final float a;

    public a_2(float size) {
        this.a = size;
    }
}
