// Stand-in for a library view's saved state (SavedStateCreator kind 10): a view saved state holding only the super state.
package v1;

import android.os.Parcel;
import android.os.Parcelable;

public class z_2 extends state.SavedState {
    public static final Parcelable.Creator CREATOR = new state.SavedStateCreator(10);

    public z_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
