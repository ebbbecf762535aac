/*
 * Click handler that opens a time picker preset to the current hour and minute and delivers the
 * chosen time to the activity's TimeSetCallback.
 */
package com.brinedor.locker.activity;

import android.view.View;

import com.borax12.materialdaterangepicker.TimePickerDialog;

import java.util.Calendar;

class TimePickerClickListener implements View.OnClickListener {
    final NotificationSetActivity activity;

    TimePickerClickListener(NotificationSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Calendar c = Calendar.getInstance();
        // The final false is the picker's 24-hour flag, so the dialog uses 12-hour display.
        TimePickerDialog tpd = TimePickerDialog.newInstance(activity.new TimeSetCallback(),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
        // A cancel only logs, so any time stored before stays as it was.
        tpd.setOnCancelListener(new TimePickerCancelListener(this));
        tpd.show(activity.getFragmentManager(), "Timepickerdialog");
    }
}
