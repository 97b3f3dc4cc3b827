// Stand-in for a library view's saved state with two ints and a child Parcelable (SavedStateCreator kind 8).
package o0;

import android.os.Parcel;
import android.os.Parcelable;

public class n_2 extends state.SavedState {
    public static final Parcelable.Creator CREATOR = new state.SavedStateCreator(8);
    public int a;
    public int b;
    public Parcelable c;

    // Reads only the super state; SavedStateCreator reads a, b and c itself.
    public n_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(a);
        out.writeInt(b);
        out.writeParcelable(c, flags);
    }
}
