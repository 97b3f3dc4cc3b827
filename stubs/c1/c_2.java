// Stand-in for a library view's saved state (SavedStateCreator kind 2): a view saved state holding only the super state.
package c1;

import android.os.Parcel;
import android.os.Parcelable;

public class c_2 extends state.SavedState {
    public static final Parcelable.Creator CREATOR = new state.SavedStateCreator(2);

    public c_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
