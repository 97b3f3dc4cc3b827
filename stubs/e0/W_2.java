// Stand-in for a library view's saved state (SavedStateCreator kind 4): only the super state.
package e0;

import android.os.Parcel;
import android.os.Parcelable;

public class W_2 extends state.SavedState {
    public static final Parcelable.Creator CREATOR = new state.SavedStateCreator(4);

    public W_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
