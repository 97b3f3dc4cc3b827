// Stand-in for Material's CornerSize interface.
package com.google.android.material.shape;

public interface CornerSize {
}
