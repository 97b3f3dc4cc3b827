// Stand-in for a library view's saved state (SavedStateCreator kind 9): a view saved state holding only the super state.
package s1;

import android.os.Parcel;
import android.os.Parcelable;

public class c_2 extends state.SavedState {
    public static final Parcelable.Creator CREATOR = new state.SavedStateCreator(9);

    public c_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
