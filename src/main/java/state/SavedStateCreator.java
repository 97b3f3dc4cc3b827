/*
 * Parcelable creator shared by several state classes. The kind given at construction chooses which
 * class it builds and which array type newArray returns. Both createFromParcel methods use the
 * same mapping, and the one without a loader passes null. Kind 0 rebuilds the EMPTY_STATE sentinel
 * and fails if the parcel holds a parent state, kind 8 reads extra fields after the base state,
 * and any kind outside 0 to 10 falls to the default class.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.s_2;

import e0.W_2;

import i.b1_2;
import i.p1_2;

import o0.n_2;

import v1.z_2;

import w.g_2;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * The same kind drives createFromParcel and newArray; SavedState.CREATOR uses 0.
     */
    public final int kind;

    public SavedStateCreator(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 0:
                Parcelable readParcelable = in.readParcelable(null);
                if (readParcelable != null) {
                    // EMPTY_STATE is written with a null parent, so a non-null parent here means
                    // the parcel holds some other state.
                    throw new IllegalStateException("superState must be null");
                }
                // The shared instance is returned so that identity checks against EMPTY_STATE
                // still hold after unparceling.
                return SavedState.EMPTY_STATE;
            case 1:
                return new s_2(in, (ClassLoader) null);
            case 2:
                return new c1.c_2(in, (ClassLoader) null);
            case 3:
                return new app.ui.button.SavedState(in, (ClassLoader) null);
            case 4:
                return new W_2(in, (ClassLoader) null);
            case 5:
                return new b1_2(in, (ClassLoader) null);
            case 6:
                return new p1_2(in, (ClassLoader) null);
            case 7:
                return new l1.a_2(in, (ClassLoader) null);
            case 8:
                n_2 userState = new n_2(in, (ClassLoader) null);
                // Two ints and then a Parcelable are read after the base state, so the writer must
                // put them in the parcel in the same order.
                userState.a = in.readInt();
                userState.b = in.readInt();
                userState.c = in.readParcelable((ClassLoader) null);
                return userState;
            case 9:
                return new s1.c_2(in, (ClassLoader) null);
            case 10:
                return new z_2(in, (ClassLoader) null);
            default:
                return new g_2(in, (ClassLoader) null);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                // For kind 0 the array type is the base SavedState, not the sentinel's own class.
                return new SavedState[size];
            case 1:
                return new s_2[size];
            case 2:
                return new c1.c_2[size];
            case 3:
                return new app.ui.button.SavedState[size];
            case 4:
                return new W_2[size];
            case 5:
                return new b1_2[size];
            case 6:
                return new p1_2[size];
            case 7:
                return new l1.a_2[size];
            case 8:
                return new n_2[size];
            case 9:
                return new s1.c_2[size];
            case 10:
                return new z_2[size];
            default:
                return new g_2[size];
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (this.kind) {
            case 0:
                Parcelable readParcelable = in.readParcelable(loader);
                if (readParcelable != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedState.EMPTY_STATE;
            case 1:
                return new s_2(in, loader);
            case 2:
                return new c1.c_2(in, loader);
            case 3:
                return new app.ui.button.SavedState(in, loader);
            case 4:
                return new W_2(in, loader);
            case 5:
                return new b1_2(in, loader);
            case 6:
                return new p1_2(in, loader);
            case 7:
                return new l1.a_2(in, loader);
            case 8:
                n_2 userState = new n_2(in, loader);
                userState.a = in.readInt();
                userState.b = in.readInt();
                userState.c = in.readParcelable(loader);
                return userState;
            case 9:
                return new s1.c_2(in, loader);
            case 10:
                return new z_2(in, loader);
            default:
                return new g_2(in, loader);
        }
    }
}
