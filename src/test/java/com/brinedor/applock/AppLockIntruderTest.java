package com.brinedor.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.brinedor.applock.views.AppLockNumberButton;
import com.brinedor.applock.views.AppLockView;
import com.brinedor.locker.Utils.CryptoUtils;
import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.intruder.model.IntruderModel;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.activity.IntruderListActivity;
import com.brinedor.privacyguard.activity.IntruderShowActivity;
import com.brinedor.security.LockerKeyStore;
import com.mobilesafe8.xiaoyaorou.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Drives the lock cover with wrong PINs until an intruder photo is taken. It then checks the saved
 * record and the screens that show it after the right PIN.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppLockIntruderTest.JpegCamera.class)
public class AppLockIntruderTest {

    /** Robolectric's camera hands the JPEG callback an empty array; this one hands it a real JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @RealObject Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Any non-empty JPEG will do. Its bytes are what the file-size check further down
            // sees.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    @Test
    public void wrongPinsTakeAnIntruderPhotoThatTheListShows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The manager is a singleton, so records left by earlier tests in the same JVM are cleared
        // first.
        IntruderManager.instance().setIntruderModels(null);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers a front-facing camera at id 0 so there is one to open.
        ShadowCamera.addCameraInfo(0, front);
        PrefsHelper.putString(PrefKeys.LOCKED_APPS, ";com.example.bank;");
        PrefsHelper.putInt(PrefKeys.THEME_TYPE, 0);
        PrefsHelper.putInt(PrefKeys.THEME_ID, 0);
        // The PIN is stored encrypted under the same key name the lock reads, with spaces and line
        // breaks removed.
        PrefsHelper.putString(PrefKeys.PASSWORD,
                CryptoUtils.encrypt(LockerKeyStore.getKey("PASSWORD_KEY"), "1234").replace(" ", "").replace("\n", ""));
        PrefsHelper.putBoolean(PrefKeys.TAKE_INTRUDER_PHOTO, true);
        // With a count of 2, the first wrong PIN must leave no record and the second must produce
        // one, as the assertions below check.
        PrefsHelper.putInt(PrefKeys.breakInCountKey, 2);

        AppLockService service = Robolectric.buildService(AppLockService.class).create().get();
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder.buildEvent()
                        .setPackage("com.example.bank").setTimeStamp(System.currentTimeMillis() - 1)
                        .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        // Message 1 makes the service run one foreground check, as tick() does in
        // AppLockServiceTest.
        service.handler.sendEmptyMessage(1);
        settle();
        // The phone creates the camera window's surface once the window is added.
        for (View view : windowViews(service)) {
            if (view instanceof SurfaceView) {
                SurfaceHolder holder = ((SurfaceView) view).getHolder();
                // The shadow's holder never calls its callbacks on its own, so surfaceCreated is
                // called here by hand.
                for (SurfaceHolder.Callback callback : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
                    callback.surfaceCreated(holder);
                }
            }
        }
        AppLockView lock = null;
        // The last cover found is used. If none is shown, lock stays null and typePin fails on it.
        for (View view : windowViews(service)) {
            if (view instanceof AppLockView) {
                lock = (AppLockView) view;
            }
        }

        typePin(lock, "1111");
        assertEquals(0, IntruderManager.instance().getAllIntruderModel().size());
        typePin(lock, "2222");
        // The photo is saved off the main thread, so this polls for up to 50 × 100 ms = 5 s.
        for (int i = 0; i < 50 && IntruderManager.instance().getAllIntruderModel().isEmpty(); i++) {
            Thread.sleep(100);
        }

        List<IntruderModel> records = IntruderManager.instance().getAllIntruderModel();
        assertEquals(1, records.size());
        // A non-empty file shows the JPEG bytes from JpegCamera reached disk.
        assertTrue(new File(records.get(0).photoFilePath).length() > 0);
        assertEquals("com.example.bank", records.get(0).intrudePackageName);

        typePin(lock, "1234");
        // The intent was started from the application context, so it is read from the
        // application's shadow.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IntruderShowActivity.class.getName(), shown.getComponent().getClassName());
        IntruderShowActivity show = Robolectric.buildActivity(IntruderShowActivity.class, shown).setup().get();
        assertEquals(View.VISIBLE, show.findViewById(R.id.one_intruder_view).getVisibility());
        show.findViewById(R.id.btn_more).performClick();
        Intent more = shadowOf(show).getNextStartedActivity();
        IntruderListActivity list = Robolectric.buildActivity(IntruderListActivity.class, more).setup().get();
        settle();
        assertEquals(1, ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());
    }

    /**
     * Real sleeps give other threads time to work, and each idleFor runs main-looper tasks due in
     * the next second. In total this is about 0.5 s of wall time and 5 s of virtual time.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static List<View> windowViews(AppLockService service) {
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // Copied so callers can keep iterating while the service adds or removes windows.
        return new ArrayList<View>(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
    }

    private static void typePin(AppLockView view, String pin) throws InterruptedException {
        for (char digit : pin.toCharArray()) {
            findKey(view, String.valueOf(digit)).performClick();
        }
        settle();
    }

    /**
     * Depth-first search that returns the first key with that value, or null.
     */
    private static AppLockNumberButton findKey(View view, String value) {
        if (view instanceof AppLockNumberButton && value.equals(((AppLockNumberButton) view).getValue())) {
            return (AppLockNumberButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AppLockNumberButton key = findKey(((ViewGroup) view).getChildAt(i), value);
                if (key != null) {
                    return key;
                }
            }
        }
        return null;
    }
}
