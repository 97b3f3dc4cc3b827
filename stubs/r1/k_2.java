// Stand-in for Material's ShapeAppearanceModel: a plain rectangle, so it holds no values.
package r1;

public final class k_2 {
    public k_2() {
    }
}
