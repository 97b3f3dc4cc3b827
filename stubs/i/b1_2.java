// Stand-in for a library view's saved state (SavedStateCreator kind 5): a view saved state holding only the super state.
package i;

import android.os.Parcel;
import android.os.Parcelable;

public class b1_2 extends state.SavedState {
    public static final Parcelable.Creator CREATOR = new state.SavedStateCreator(5);

    public b1_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
