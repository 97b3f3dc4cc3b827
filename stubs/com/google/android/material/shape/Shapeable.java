// Stand-in for Material's Shapeable interface.
package com.google.android.material.shape;

public interface Shapeable {
    void setShapeAppearanceModel(ShapeAppearanceModel model);
}
