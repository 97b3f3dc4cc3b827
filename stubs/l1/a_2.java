// Stand-in for a library view's saved state (SavedStateCreator kind 7): a view saved state holding only the super state.
package l1;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 extends state.SavedState {
    public static final Parcelable.Creator CREATOR = new state.SavedStateCreator(7);

    public a_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
