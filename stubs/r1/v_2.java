// Stand-in for Material's Shapeable interface.
package r1;

public interface v_2 {
    void setShapeAppearanceModel(k_2 model);
}
