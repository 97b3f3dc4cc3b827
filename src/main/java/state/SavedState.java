/*
 * Base Parcelable state that keeps a parent state and uses the shared EMPTY_STATE sentinel to mean
 * no parent. The constructors turn EMPTY_STATE into null when a state is created and turn a null
 * read from a parcel back into EMPTY_STATE.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(0);
    public final Parcelable superState;

    public SavedState() {
        this.superState = null;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
    }

    public SavedState(Parcel in, ClassLoader loader) {
        Parcelable readParcelable = in.readParcelable(loader);
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }

    public SavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is stored as null so that writeToParcel writes null, which the parcel
        // constructor turns back into EMPTY_STATE.
        this.superState = superState == EMPTY_STATE ? null : superState;
    }
}
