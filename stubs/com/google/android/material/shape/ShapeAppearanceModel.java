// Stand-in for Material's ShapeAppearanceModel: a plain rectangle, so it holds no values.
package com.google.android.material.shape;

public final class ShapeAppearanceModel {
    public ShapeAppearanceModel() {
    }
}
