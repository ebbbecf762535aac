package com.brinedor.locker.obrora.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.brinedor.locker.custom.MaskView;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.ThemeFiles;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Native graphics mode, so the saved JPEG decodes to real pixels that getPixel can check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumsComposeActivityTest {

    /**
     * %d is the frame's y: both frames are 320x280 at x 20, spanning y 40–320 and 340–620 of the
     * 360x640 compose.
     */
    private static final String MASK = "{\"resType\":\"ASSET\",\"maskImagePath\":\"password/mask_01.png\","
            + "\"foregroundImagePath\":\"password/frame_01.png\",\"backgroundFrame\":{\"x\":20,\"y\":%d,\"w\":320,\"h\":280}}";

    @Test
    public void placesEachPhotoInItsMaskAndSavesTheComposeAsTheThemeWallpaper() throws Exception {
        // Theme 42's conf.json goes into the folder the activity reads for that theme id.
        File themeDir = new File(ThemeFiles.getThemeDir(), ThemeInfo.getFolderName(42));
        themeDir.mkdirs();
        write(new File(themeDir, "conf.json"), ("{\"themeId\":42,\"themeType\":0,\"composeInfo\":{\"width\":360,\"height\":640,"
                + "\"photoMaskInfoArray\":[" + String.format(MASK, 40) + "," + String.format(MASK, 340) + "]}}").getBytes("UTF-8"));
        ArrayList<String> photos = new ArrayList<String>();
        // The first photo goes to the first mask, the second to the next: red on top, blue below.
        photos.add(photo(Color.RED));
        photos.add(photo(Color.BLUE));

        Intent intent = new Intent().putStringArrayListExtra("SelectedImageUriStrings", photos).putExtra("SelectedThemeInfoId", 42);
        AlbumsComposeActivity activity = Robolectric.buildActivity(AlbumsComposeActivity.class, intent).setup().visible().get();
        AlbumsComposeFragement fragment = (AlbumsComposeFragement) activity.getSupportFragmentManager().findFragmentById(R.id.materials_contrainer);
        // Placing is done once the compose layout holds two children, one MaskView per mask.
        waitFor(activity, fragment, false);
        assertTrue(fragment.composeLayoutView.getChildAt(0) instanceof MaskView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_save).getVisibility());

        activity.findViewById(R.id.btn_save).performClick();
        waitFor(activity, fragment, true);

        byte[] data = Files.readAllBytes(new File(ThemeFiles.getThemeCache().getDirectory(), "wallpaper.jpg").toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Scales compose coordinates to the saved size; a 720-pixel-wide wallpaper gives 2.0,
        // putting (180, 180) at (360, 360).
        float px = saved.getWidth() / 360f;
        // (180, 180) lies in the upper frame and (180, 480) in the lower one.
        assertEquals(Color.RED, saved.getPixel((int) (180 * px), (int) (180 * px)));
        assertEquals(Color.BLUE, saved.getPixel((int) (180 * px), (int) (480 * px)));
        // (4, 4) lies outside both frames, where the compose must be black.
        assertEquals(Color.BLACK, saved.getPixel((int) (4 * px), (int) (4 * px)));
        // Saving also makes theme 42 the current one and ends the activity with RESULT_OK.
        assertEquals(42, PrefsHelper.getInt(PrefKeys.CURRENT_THEME_ID, -1));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static String photo(int color) throws Exception {
        // A single flat colour makes the sampled pixel independent of how the photo is cropped and
        // scaled.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file).toString();
    }

    private static void write(File file, byte[] data) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    /** The crop and the save run off the main thread; their results come back through it. */
    private static void waitFor(Activity activity, AlbumsComposeFragement fragment, boolean finished) throws Exception {
        // Up to 500 rounds of 10 ms, about five seconds, before the wait fails.
        for (int i = 0; i < 500; i++) {
            // Idle before checking, so results posted back to the main looper are handled first.
            shadowOf(Looper.getMainLooper()).idle();
            if (finished ? activity.isFinishing() : fragment.composeLayoutView.getChildCount() == 2) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError(finished ? "compose not saved" : "photos not placed");
    }
}
