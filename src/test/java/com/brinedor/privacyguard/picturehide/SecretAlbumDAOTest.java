package com.brinedor.privacyguard.picturehide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecretAlbumDAOTest {

    /** The phone's media store, empty: the DAO only removes rows from it. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void hideRecordsAndMovesPictureAndRecoverPutsItBack() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File original = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.jpg");
        original.getParentFile().mkdirs();
        byte[] bytes = {1, 2, 3, 4};
        Files.write(original.toPath(), bytes);
        // One phone picture as ImageService lists it.
        HashMap<String, String> image = new HashMap<String, String>();
        image.put("imageID", "7");
        image.put("data", original.getPath());
        image.put("imageName", "a.jpg");
        List<HashMap<String, String>> phone = new ArrayList<HashMap<String, String>>();
        phone.add(image);

        SecretAlbumDAO dao = new SecretAlbumDAO(RuntimeEnvironment.getApplication());
        // What the new-photo screen's thread does for each chosen picture.
        assertTrue(dao.hidePicture(original.getPath(), phone));
        dao.deleteFile(original.getPath());

        List<HashMap<String, String>> album = dao.listPictures();
        assertEquals(1, album.size());
        String hidden = album.get(0).get("newpath");
        assertEquals(original.getPath(), album.get(0).get("origpath"));
        assertTrue(hidden.contains("/mobilesecurity/pics/"));
        assertArrayEquals(bytes, Files.readAllBytes(new File(hidden).toPath()));
        assertFalse(original.exists());

        // What the recover thread does.
        dao.restoreFile(hidden, album);
        dao.removeFromAlbum(hidden, album);
        dao.deleteFile(hidden, album);
        assertArrayEquals(bytes, Files.readAllBytes(original.toPath()));
        assertFalse(new File(hidden).exists());
        assertEquals(0, dao.listPictures().size());
    }
}
