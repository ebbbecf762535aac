/*
 * End-to-end tests of hiding a gallery photo and recovering it. A fake media store keeps one
 * images table in an in-memory SQLite database. cameraPhoto writes a real JPEG under DCIM/Camera
 * and inserts its row, and hideTheOnePhoto drives the new-photo screen through select, hide and
 * confirm. The hide and recover outcomes are checked by waitFor, which polls a condition while
 * running the main looper. The three tests cover a byte-exact round trip, a hide whose target
 * folder is blocked by a file, and a recovery whose original folder has been deleted.
 */
package com.brinedor.privacyguard.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.privacyguard.picturehide.SecretAlbumDAO;
import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class HidePictureFlowTest {

    /** The phone's media store: one images table, queried and changed by the app's own calls. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The database is created in onCreate, and every method below reads or writes its one
         * table.
         */
        SQLiteDatabase db;
        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns match the MediaStore constants that cameraPhoto fills, with _id as the
            // row id.
            db.execSQL("create table images (_id integer primary key, _data text, _display_name text, date_modified integer)");
            return true;
        }
        /**
         * The Uri is ignored, so every query reads the images table, with no grouping and no
         * having clause.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return db.query("images", p, s, a, null, null, o); }
        @Override public String getType(Uri uri) { return null; }
        /**
         * The returned Uri is the given Uri with the new row's id appended, as a real provider
         * insert would return.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, db.insert("images", null, values)); }
        @Override public int delete(Uri uri, String s, String[] a) { return db.delete("images", s, a); }
        /**
         * Updates change nothing and report zero rows.
         */
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The loop runs at most 200 rounds, each sleeping 20 ms and then running queued main-thread
     * work, about four seconds in all. The final call checks the condition once more and fails the
     * test if it is still false.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static int mediaRows() {
        // The count goes through the content resolver, so it reflects what the fake provider holds
        // after the app's own deletes.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** A photo in the phone's Camera folder and its media store row. */
    private static File cameraPhoto() throws Exception {
        // This static flag is set before any screen is built and stays set for the rest of the
        // run.
        PrivacyguardApplication.lockEnabled = true;
        // Registering under the authority "media" routes the MediaStore.Images Uris to the fake
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.jpg");
        photo.getParentFile().mkdirs();
        // An 8×8 JPEG gives the file real bytes, which the round-trip test compares after
        // recovery.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, photo.getPath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg");
        row.put(MediaStore.Images.Media.DATE_MODIFIED, 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return photo;
    }

    /** Selects the phone's one photo on the new-photo screen and hides it. */
    private static NewPhotoActivity hideTheOnePhoto(Intent next) throws Exception {
        final NewPhotoActivity pick = Robolectric.buildActivity(NewPhotoActivity.class, next).setup().get();
        // The idle lets the grid load the phone's photos before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        GridView phoneGrid = (GridView) pick.findViewById(R.id.gv_new_photo);
        assertEquals(1, phoneGrid.getChildCount());
        phoneGrid.performItemClick(phoneGrid.getChildAt(0), 0, 0);
        pick.findViewById(R.id.btn_new_photo_hide).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The hide button turning disabled is the signal that the hide has finished.
        waitFor(() -> !pick.findViewById(R.id.btn_new_photo_hide).isEnabled());
        return pick;
    }

    @Test
    public void hideFromPhoneThenRecoverFromHiddenFolder() throws Exception {
        File photo = cameraPhoto();
        // The bytes are read before hiding, so the hidden copy and the recovered file can be
        // compared with the original.
        byte[] bytes = Files.readAllBytes(photo.toPath());

        // The hide screen starts empty; "add" opens the phone's photos.
        ActivityController<HidePictureActivity> hideController = Robolectric.buildActivity(HidePictureActivity.class).setup();
        final HidePictureActivity hide = hideController.get();
        // The example text becomes visible once the empty hide screen has finished loading.
        waitFor(() -> hide.exampleOneText.getVisibility() == View.VISIBLE);
        hide.findViewById(R.id.bu_access_system_photo).performClick();
        // The intent recorded from the "add" click is reused to start the new-photo screen.
        Intent next = shadowOf(hide).getNextStartedActivity();
        assertEquals(NewPhotoActivity.class.getName(), next.getComponent().getClassName());

        // Select the one photo and hide it.
        assertTrue(hideTheOnePhoto(next).photoPaths.isEmpty());
        assertFalse(photo.exists());
        assertEquals(0, mediaRows());

        // Back on the hide screen the Camera folder holds it.
        hideController.pause().stop().restart().start().resume();
        waitFor(() -> hide.gridView.getVisibility() == View.VISIBLE && hide.gridView.getChildCount() == 1);
        hide.gridView.performItemClick(hide.gridView.getChildAt(0), 0, 0);
        next = shadowOf(hide).getNextStartedActivity();
        assertEquals(ShowHideImageActivity.class.getName(), next.getComponent().getClassName());
        // The "data" extra carries the hidden file's path as the first entry of a string list.
        final String hidden = next.getStringArrayListExtra("data").get(0);
        assertArrayEquals(bytes, Files.readAllBytes(new File(hidden).toPath()));

        // Select it and recover it.
        final ShowHideImageActivity shown = Robolectric.buildActivity(ShowHideImageActivity.class, next).setup().get();
        CheckBox edit = (CheckBox) shown.findViewById(R.id.cb_show_hide_edit);
        edit.setChecked(true);
        edit.setChecked(false); // leaving select mode hides its delete bar again
        assertEquals(View.GONE, shown.findViewById(R.id.ll_show_hide_delete).getVisibility());
        edit.setChecked(true);
        // Select mode has been turned on again; the idle lets the grid redraw before an item is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        GridView hiddenGrid = (GridView) shown.findViewById(R.id.gv_show_hide);
        hiddenGrid.performItemClick(hiddenGrid.getChildAt(0), 0, 0);
        shown.findViewById(R.id.ll_show_hide_recover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The screen finishing marks a successful recovery: the original path again holds the same
        // bytes, and the hidden file is gone.
        waitFor(shown::isFinishing);
        assertArrayEquals(bytes, Files.readAllBytes(photo.toPath()));
        assertFalse(new File(hidden).exists());
    }

    @Test
    public void hideThatCannotBeCopiedKeepsThePhoto() throws Exception {
        File photo = cameraPhoto();
        // the hidden copy's folder cannot be made: a file stands where it would go
        File blocked = new File(Environment.getExternalStorageDirectory(), "mobilesecurity/pics/DCIM/Camera");
        blocked.getParentFile().mkdirs();
        // createNewFile must succeed, so that a plain file really occupies the folder's path.
        assertTrue(blocked.createNewFile());

        // With no hide screen in this test, a direct intent starts the picker.
        hideTheOnePhoto(new Intent(RuntimeEnvironment.getApplication(), NewPhotoActivity.class));
        assertTrue(photo.exists());
        // The photo stays where it was, and the album records no hidden picture.
        assertEquals(0, new SecretAlbumDAO(RuntimeEnvironment.getApplication()).listPictures().size());
    }

    @Test
    public void recoverIntoAFolderThatIsGoneKeepsThePictureHidden() throws Exception {
        File photo = cameraPhoto();
        hideTheOnePhoto(new Intent(RuntimeEnvironment.getApplication(), NewPhotoActivity.class));
        // The delete succeeds only on an empty folder, which also shows that the hide moved the
        // photo out.
        assertTrue(photo.getParentFile().delete()); // the emptied Camera folder is removed
        SecretAlbumDAO dao = new SecretAlbumDAO(RuntimeEnvironment.getApplication());
        // The album record stores the hidden file's location under the "newpath" key.
        String hidden = dao.listPictures().get(0).get("newpath");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowHideImageActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the single path is copied into one.
        open.putStringArrayListExtra("data", new ArrayList<String>(Collections.singletonList(hidden)));
        final ShowHideImageActivity shown = Robolectric.buildActivity(ShowHideImageActivity.class, open).setup().get();
        ((CheckBox) shown.findViewById(R.id.cb_show_hide_edit)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) shown.findViewById(R.id.gv_show_hide);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shown.findViewById(R.id.ll_show_hide_recover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The test waits for the progress dialog to close instead of for the screen to finish,
        // because a failed recovery leaves the screen open.
        waitFor(() -> !shown.progressDialog.isShowing());
        assertTrue(new File(hidden).exists());
        // The picture is still hidden: its file exists and the album still lists one entry.
        assertEquals(1, dao.listPictures().size());
        assertFalse(shown.isFinishing());
    }
}
