/*
 * Rebuilds AppLockPatternView.SavedState objects from a Parcel when the framework restores view
 * state. createFromParcel hands the parcel to the SavedState constructor, which must read fields
 * in the order they were written. newArray returns a SavedState array of the requested size.
 */
package com.brinedor.applock.views;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newSavedStateArray(size);
    }

    public AppLockPatternView.SavedState createSavedState(Parcel source) {
        return new AppLockPatternView.SavedState(source);
    }

    public AppLockPatternView.SavedState[] newSavedStateArray(int size) {
        return new AppLockPatternView.SavedState[size];
    }
}
