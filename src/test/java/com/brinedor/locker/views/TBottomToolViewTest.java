package com.brinedor.locker.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.activity.CameraActivity;
import com.brinedor.locker.activity.SplashActivity;
import com.brinedor.locker.quickstart.QuickStartSelectAppActivity;
import com.brinedor.locker.service.LockerService;
import com.brinedor.locker.service.LockerServiceTest;
import com.mobilesafe8.xiaoyaorou.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TBottomToolViewTest {

    @Test
    public void toolboxLaunchesTheChosenQuickStartAppAndTheCamera() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        // The notes app gets a MAIN/LAUNCHER filter and an icon so that the quick-start picker
        // lists it. The click below assumes it is the first row.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, launcher);
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.notes", new ColorDrawable(0xFF3366CC));

        // the quick-start picker: tick the notes app
        QuickStartSelectAppActivity picker = Robolectric.buildActivity(QuickStartSelectAppActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.quick_start_list);
        // Ticking position 0 picks the notes app. The slot checks below rely on that choice
        // outliving the picker.
        list.performItemClick(list.getChildAt(0), 0, 0);

        ViewGroup lock = openToolbox(app);

        // the first quick-start slot shows the chosen app and launches it
        ViewGroup slots = (ViewGroup) lock.findViewById(R.id.lin_quick_start);
        View icon = ((ViewGroup) slots.getChildAt(0)).getChildAt(0);
        View cameraButton = lock.findViewById(R.id.camera_btn);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(notes, launched.getComponent());

        // the camera button goes through CameraActivity, which opens the phone's camera
        cameraButton.performClick();
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(CameraActivity.MODE_CAMERA, camera.getIntExtra("mode", -1));
        // The toolbox does not open the camera itself. Setting up CameraActivity in MODE_CAMERA is
        // what starts the still-image camera intent and finishes that activity.
        CameraActivity opened = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void touchingTheBrightnessThumbWithoutMovingKeepsTheBrightness() {
        Application app = RuntimeEnvironment.getApplication();
        // 180 is inside the platform's 0..255 brightness range, and the seek bar must open at it.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 180);
        ViewGroup lock = openToolbox(app);

        SeekBar bar = (SeekBar) lock.findViewById(R.id.mySeekBar);
        assertEquals(180, bar.getProgress());
        // The thumb's bounds are relative to the bar's padded area, so adding the left padding
        // gives the thumb centre in bar coordinates.
        float x = bar.getPaddingLeft() + bar.getThumb().getBounds().exactCenterX();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up land on the same point 100 ms apart. The stored brightness must stay 180, so
        // a tap without a move must not write a value.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(180, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    /** Screen off shows the lock; a swipe up from its bottom edge opens the toolbox. */
    private static ViewGroup openToolbox(Application app) {
        // screen off shows the lock
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildService(LockerService.class).create().startCommand(0, 0);
        ViewGroup lock = LockerServiceTest.screenOff();

        // The swipe starts at mid-width, 20 px above the bottom edge. It makes ten moves of 40 px,
        // 10 ms apart, then lifts 400 px higher at 200 ms.
        int x = TCommUtil.screenWidth(app) / 2;
        int y = TCommUtil.screenHeight(app) - 20;
        long t = SystemClock.uptimeMillis();
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        // One second of looper time lets timed and posted work settle before the margin is read. A
        // bottomMargin of 0 is taken as the fully open toolbox.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FrameLayout panel = (FrameLayout) lock.findViewById(R.id.ly_bottom_action);
        assertEquals(0, ((FrameLayout.LayoutParams) panel.getLayoutParams()).bottomMargin);
        return lock;
    }
}
