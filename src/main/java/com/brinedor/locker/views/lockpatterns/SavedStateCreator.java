package com.brinedor.locker.views.lockpatterns;

import android.os.Parcel;
import android.os.Parcelable;

/**
* Creates LockPatternView.SavedState instances from a Parcel
*/
class SavedStateCreator implements Parcelable.Creator {

  public LockPatternView.SavedState createFromParcel(final Parcel in) {
      return new LockPatternView.SavedState(in);
  }

  public LockPatternView.SavedState[] newArray(final int size) {
      return new LockPatternView.SavedState[size];
  }
}
