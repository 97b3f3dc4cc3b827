// Stand-in for AndroidX Fragment's saved state (SavedStateCreator kind 1).
package androidx.fragment.app;

import android.os.Parcel;
import android.os.Parcelable;

public class s_2 extends state.SavedState {
    public static final Parcelable.Creator CREATOR = new state.SavedStateCreator(1);

    public s_2(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
