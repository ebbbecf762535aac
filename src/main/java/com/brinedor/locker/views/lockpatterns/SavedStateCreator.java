/*
 * Parcelable creator that rebuilds AppLockPatternView.SavedState from a parcel and allocates
 * arrays of it for Android's view state restoration.
 */
package com.brinedor.locker.views.lockpatterns;

import android.os.Parcel;
import android.os.Parcelable;

import com.brinedor.applock.views.AppLockPatternView;

/**
* Creates AppLockPatternView.SavedState instances from a Parcel
*/
class SavedStateCreator implements Parcelable.Creator {

  public AppLockPatternView.SavedState createFromParcel(final Parcel in) {
      return new AppLockPatternView.SavedState(in);
  }

  public AppLockPatternView.SavedState[] newArray(final int size) {
      // Elements start as null; callers fill them in.
      return new AppLockPatternView.SavedState[size];
  }
}
