// Stand-in for MaterialShapeDrawable's drawable state: the stroke colours and stroke width.
package r1;

import android.content.res.ColorStateList;

public final class f {
    public ColorStateList d;
    public float k;
}
