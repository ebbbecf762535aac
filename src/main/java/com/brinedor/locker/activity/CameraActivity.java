package com.brinedor.locker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.util.Log;

/**
 * Opens a phone app from the lock screen (camera, clock, calculator or the ringing alarm) and
 * closes at once. The lock screen is a window, not an activity, so it starts apps through here.
 */
public class CameraActivity extends FullscreenActivity {

    public static final int MODE_CAMERA = 0;
    public static final int MODE_CLOCK = 1;
    public static final int MODE_CALCULATOR = 2;
    public static final int MODE_ALARM = 3;
    /** The bottom panel was dragged up: opens the camera. */
    public static final int MODE_DRAG_UP = 4;

    public static void launch(Context context, int mode) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("mode", mode);
        // Added every time, so this works when started from a service or the lock window's
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent target;
        // A missing or unknown mode, MODE_DRAG_UP included, opens the still camera.
        switch (getIntent().getIntExtra("mode", MODE_CAMERA)) {
            case MODE_CLOCK:
            // The alarm mode opens the alarm list as well. No single ringing alarm is addressed.
            case MODE_ALARM:
                target = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                break;
            case MODE_CALCULATOR:
                // Picks whichever app declares the calculator category.
                target = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR);
                break;
            default:
                target = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                break;
        }
        try {
            startActivity(target);
        } catch (Exception e) {
            // no app on this phone handles it
            Log.v("CameraActivity", "CameraActivity no app for " + target);
        }
        // Finishes in every case, so this helper never stays on screen.
        finish();
    }
}
