/*
 * Cancel listener for the time picker dialog that only writes a debug log; no time is applied and
 * the parent reference is not used.
 */
package com.brinedor.locker.activity;

import android.content.DialogInterface;
import android.util.Log;

class TimePickerCancelListener implements DialogInterface.OnCancelListener {
    final TimePickerClickListener parent;

    TimePickerCancelListener(TimePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d("TimePicker", "Dialog was cancelled");
    }
}
