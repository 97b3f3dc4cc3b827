// Stand-in for a library view's saved state (SavedStateCreator kind 11, its default branch): a view saved state holding only the super state.
package w;

import android.os.Parcel;
import android.os.Parcelable;

public class g_2 extends state.SavedState {
    public static final Parcelable.Creator CREATOR = new state.SavedStateCreator(11);

    public g_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
