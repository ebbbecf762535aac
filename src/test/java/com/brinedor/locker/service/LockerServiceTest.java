package com.brinedor.locker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brinedor.applock.activity.GuideSetupPasswordActivity;
import com.brinedor.applock.views.AppLockNumberButton;
import com.brinedor.locker.activity.PasswordDetailActivity;
import com.brinedor.locker.activity.SetPasswordActivity;
import com.brinedor.locker.activity.SplashActivity;
import com.brinedor.locker.custom.CustomPasswordActivity;
import com.brinedor.locker.custom.PasswordPhotoSelectorActivity;
import com.brinedor.locker.custom.PasswordStyleItemView;
import com.brinedor.locker.theme.views.TLockerView;
import com.brinedor.locker.views.lockpatterns.LockNumberButton;
import com.brinedor.privacyguard.activity.HidePictureFlowTest;
import com.mobilesafe8.xiaoyaorou.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LockerServiceTest {

    @Test
    public void screenOffShowsTheLockAndTheSetPinRemovesIt() {
        // the password screen sets a number password, typed twice
        Intent set = new Intent(RuntimeEnvironment.getApplication(), PasswordDetailActivity.class)
                .putExtra("passwordType", 1);
        PasswordDetailActivity screen = Robolectric.buildActivity(PasswordDetailActivity.class, set).setup().get();
        enter(screen.getWindow().getDecorView(), "2580");
        enter(screen.getWindow().getDecorView(), "2580");
        // Once the second entry matches, the screen finishes.
        assertTrue(screen.isFinishing());
        // the guard's guide then sets the app lock's own, other password
        GuideSetupPasswordActivity guide = Robolectric.buildActivity(GuideSetupPasswordActivity.class).setup().get();
        // The app lock's keypad sits under numTotalView; its password differs from the lock's
        // 2580.
        enter(guide.findViewById(com.mobilesafe8.xiaoyaorou.R.id.numTotalView), "11111111");

        // a fresh install: no theme applied, the first launch's splash picks the default one
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildService(LockerService.class).create().startCommand(0, 0);
        Application app = RuntimeEnvironment.getApplication();
        // Screen off makes the service start itself; Robolectric only records that start, so it is
        // delivered by hand below.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockerService.class.getName(), started.getComponent().getClassName());
        LockerService.instance.onStartCommand(started, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The shadow lists every view added through the service's window manager.
        ShadowWindowManagerImpl wm = Shadow.extract(LockerService.instance.windowManager);
        // The newest window is last, so this is the lock just shown.
        View lock = wm.getViews().get(wm.getViews().size() - 1);
        assertTrue(lock instanceof TLockerView);
        // An app's window drawn over other apps uses TYPE_APPLICATION_OVERLAY.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) lock.getLayoutParams()).type);

        // The lock takes the locker's 2580, not the app lock's password, and removes its window.
        enter(lock, "2580");
        assertTrue(!wm.getViews().contains(lock));
        assertTrue(!LockerService.isLockShowing());
    }

    @Test
    public void aPhotoStyleMadeFromTenPhotosIsTheLocksKeypad() throws Exception {
        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        // Tapping style 4's thumbnail opens the photo picker.
        style(setPassword, 4).findViewById(R.id.img_thumb).performClick();
        // The code typed in the code step is the one the lock later accepts.
        makePhotoKeys(shadowOf(setPassword).getNextStartedActivity(), "1357");

        // reopened, Set password marks style 4 and no other
        SetPasswordActivity reopened = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        // img_use marks the style in use: style 4 shows it, style 3 does not.
        assertEquals(View.VISIBLE, style(reopened, 4).findViewById(R.id.img_use).getVisibility());
        assertEquals(View.GONE, style(reopened, 3).findViewById(R.id.img_use).getVisibility());

        // screen off: the lock's keypad draws the saved photo keys
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildService(LockerService.class).create().startCommand(0, 0);
        View lock = screenOff();
        assertTrue(lock instanceof TLockerView);
        // Keys 1 and 0 both draw a bitmap, so photos reached both ends of the digit range.
        assertTrue(drawn(key(lock, "1")).startsWith("Bitmap"));
        assertTrue(drawn(key(lock, "0")).startsWith("Bitmap"));

        // A wrong code keeps the lock; the code set in the step removes it.
        enter(lock, "2468");
        assertTrue(LockerService.isLockShowing());
        enter(lock, "1357");
        assertTrue(!LockerService.isLockShowing());
    }

    /** Screen off with the locker's service running: the lock view it shows. */
    public static ViewGroup screenOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so the next started service is the one this screen-off causes.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the start, so it is delivered by hand with start id 1.
        LockerService.instance.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl wm = Shadow.extract(LockerService.instance.windowManager);
        return (ViewGroup) wm.getViews().get(wm.getViews().size() - 1);
    }

    /** The ten photos put in the phone's media store. */
    private static final int[] PHOTOS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, 0xFF804000, 0xFF008080, 0xFF800080, 0xFF808000 };

    /**
     * The photo keys as a user makes them from a style's picker: two photos are refused, ten go
     * to the editor, whose save opens the code step, where the code is typed twice.
     */
    public static void makePhotoKeys(Intent pick, String code) throws Exception {
        // Registers a media store provider under the "media" authority, so the inserts below and
        // the picker's query reach it.
        Robolectric.setupContentProvider(HidePictureFlowTest.MediaStoreProvider.class, "media");
        for (int i = 0; i < PHOTOS.length; i++) {
            // Files under DCIM/Camera on external storage, named 0.png to 9.png.
            File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + i + ".png");
            photo.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(PHOTOS[i]);
            FileOutputStream out = new FileOutputStream(photo);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, photo.getPath());
            // Modified dates fall with i, from 100 down to 91, so photo 0 is the newest.
            row.put(MediaStore.Images.Media.DATE_MODIFIED, 100 - i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        // The pick intent must target the photo selector.
        assertEquals(PasswordPhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
        PasswordPhotoSelectorActivity picker = Robolectric.buildActivity(PasswordPhotoSelectorActivity.class, pick).setup().get();
        android.widget.GridView grid = (android.widget.GridView) picker.findViewById(R.id.photo_grid);
        // Laid out so the grid has child views to click.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < PHOTOS.length; i++) {
            // Passes the child, its position, and the same value as the id.
            grid.performItemClick(grid.getChildAt(i), i, i);
            // After two picks, next starts nothing: two photos are too few.
            if (i == 1) {
                picker.findViewById(R.id.next_btn).performClick();
                assertNull(shadowOf(picker).getNextStartedActivity());
            }
        }
        // All ten picked, next opens the editor.
        picker.findViewById(R.id.next_btn).performClick();
        Intent edit = shadowOf(picker).getNextStartedActivity();

        // the crop and the save run off the main thread; their results come back through it
        CustomPasswordActivity editor = Robolectric.buildActivity(CustomPasswordActivity.class, edit).setup().visible().get();
        // Up to five seconds for the editor's bitmaps to arrive.
        for (int i = 0; i < 500 && editor.getImageBitmaps() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle so work posted along with the bitmaps runs before save.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_save).performClick();
        Intent step = null;
        // The save also finishes off the main thread; poll until it starts the code step.
        for (int i = 0; i < 500 && step == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            step = shadowOf(editor).getNextStartedActivity();
        }
        // The code step belongs to the app lock package.
        assertEquals("com.brinedor.applock.activity.AppLockPasswordDetailsActivity", step.getComponent().getClassName());
        Activity codeStep = Robolectric.buildActivity(com.brinedor.applock.activity.AppLockPasswordDetailsActivity.class, step).setup().get();
        enter(codeStep.getWindow().getDecorView(), code);
        enter(codeStep.getWindow().getDecorView(), code);
        // The second matching entry finishes the step.
        assertTrue(codeStep.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // the step's ACTION_FINISH closes the editor, so Android hands it no result
        assertTrue(editor.isFinishing());
    }

    /**
     * Finds the item for a style id among the laid-out rows; null if none matches.
     */
    private static PasswordStyleItemView style(SetPasswordActivity activity, int styleId) {
        android.widget.ListView list = (android.widget.ListView) activity.findViewById(R.id.list_customer_style);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The first and last list children are skipped; each row between them holds two items.
        for (int row = 1; row < list.getChildCount() - 1; row++) {
            for (int i = 0; i < 2; i++) {
                PasswordStyleItemView item = (PasswordStyleItemView) ((ViewGroup) list.getChildAt(row)).getChildAt(i);
                if (item.getModel().styleId == styleId) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * What a key draws, as the host's canvas records it ("Bitmap ..." for a key image). Pixels
     * can't be checked: the code step needs the native key store, which the test JVM loads for the
     * suite's default graphics mode only.
     */
    public static String drawn(View key) {
        // A view never laid out is 0x0; a 100x100 frame gives the key something to draw into.
        key.layout(0, 0, 100, 100);
        Canvas canvas = new Canvas();
        key.draw(canvas);
        // The shadow canvas's description lists the draw calls it recorded.
        return ((ShadowCanvas) Shadow.extract(canvas)).getDescription();
    }

    /** Types a code on the lock screen's keypad or on a number or photo keypad of the app lock. */
    public static void enter(View root, String digits) {
        // Each digit is one click on the matching key.
        for (char digit : digits.toCharArray()) {
            key(root, String.valueOf(digit)).performClick();
        }
        // A second of idle after the last digit, so delayed checks and the unlock run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Depth-first search for the first key whose value matches, among the three key types; null if
     * none.
     */
    public static View key(View view, String value) {
        // && binds tighter than ||, so each type's check and cast stay paired.
        if (view instanceof LockNumberButton && value.equals(((LockNumberButton) view).getValue())
                || view instanceof com.brinedor.applock.views.AppLockCustomButton
                && value.equals(((com.brinedor.applock.views.AppLockCustomButton) view).getValue())
                || view instanceof AppLockNumberButton && value.equals(((AppLockNumberButton) view).getValue())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = key(group.getChildAt(i), value);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
