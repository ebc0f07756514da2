/*
 * Rebuilds the shared empty saved-state object from a parcel. Both createFromParcel variants read
 * one nested parcelable, require it to be null, and return the single AbsSavedState.y instance.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel inp) {
        // A non-null superState throws instead of being dropped, because the shared instance that
        // is returned has no place to hold one.
        if (inp.readParcelable(null) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel inp, ClassLoader loader) {
        if (inp.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AbsSavedState[size];
    }
}
