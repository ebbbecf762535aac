package com.brinedor.locker.Utils;

import android.content.Context;
import android.widget.Toast;

import com.mobilesafe8.xiaoyaorou.R;

/**
 * The long tip shown over a settings or store screen that the app has just opened.
 */
public class CustomToast {

    private final Context context;

    public CustomToast(Context context) {
        this.context = context;
    }

    public void show() {
        // The application context lets the toast outlive the screen that showed it.
        Toast.makeText(context.getApplicationContext(), R.string.custom_toast_tip, Toast.LENGTH_LONG).show();
    }
}
