/*
 * Saved view state that adds one checked flag to the parent state, written as an int after the
 * parent's data.
 */
package app.ui.button;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends state.SavedState {
    public static final Parcelable.Creator<SavedState> CREATOR =
            new state.SavedStateCreator(3);
    public boolean checked;

    public SavedState(Parcel in, ClassLoader classLoader) {
        super(in, classLoader);
        if (classLoader == null) {
            classLoader = SavedState.class.getClassLoader();
        }
        // Reads the flag from the same position writeToParcel writes it to; 1 means checked, and
        // anything else means unchecked.
        checked = in.readInt() == 1;
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(checked ? 1 : 0);
    }
}
