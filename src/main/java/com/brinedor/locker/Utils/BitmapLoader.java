package com.brinedor.locker.Utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads bitmaps from the assets, copies image files and saves pictures to the album.
 */
public class BitmapLoader {

    /**
     * A sub-folder of the public Pictures folder.
     */
    private static final String ALBUM_FOLDER = "Locker";

    /**
     * Returns null when the asset is missing or can't be decoded.
     */
    public static Bitmap loadFromAssets(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            // Also null when the bytes aren't an image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    public static boolean copyAssetToFile(Context context, String assetPath, String targetPath) {
        try {
            // copyStream closes the asset stream.
            return copyStream(context.getAssets().open(assetPath), targetPath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean copyFile(File source, String targetPath) {
        try {
            // A missing source throws FileNotFoundException, which returns false.
            return copyStream(new FileInputStream(source), targetPath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static File getAlbumDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                ALBUM_FOLDER);
        if (!dir.exists()) {
            // A failed mkdirs shows up later, when the file is opened.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Copies an image file into the album folder as a jpg.
     */
    public static boolean copyToAlbum(File source) {
        // Named by the current time in milliseconds; the bytes are copied as they are, so only the
        // name says jpg.
        File target = new File(getAlbumDir(), System.currentTimeMillis() + ".jpg");
        return copyFile(source, target.getAbsolutePath());
    }

    /**
     * Saves the bitmap as a jpg in the album folder; null when it can't be written.
     */
    public static File saveBitmapToFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getAlbumDir(), System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100; when compress fails, the file is left in place and null is returned.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
        return null;
    }

    /**
     * Adds the file to the media store so galleries and pickers see it.
     */
    public static void scanMediaFile(String path, Context context) {
        // The application context is used because the scan finishes after this returns.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    public static void playSound(Context context, String assetPath) {
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(assetPath);
            // The player keeps its own reference to the descriptor, so it can be closed right
            // after.
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each call makes its own player, freed here when the sound ends, or in the
                    // catch if it can't start.
                    mp.release();
                }
            });
            // prepare blocks the calling thread until the sound is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
            e.printStackTrace();
        }
    }

    private static boolean copyStream(InputStream in, String targetPath) {
        OutputStream out = null;
        try {
            File target = new File(targetPath);
            if (target.getParentFile() != null && !target.getParentFile().exists()) {
                target.getParentFile().mkdirs();
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            // Copied in 8 KB chunks; an empty source gives an empty file and true.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed on every path, including the input passed in by the caller.
            close(in);
            close(out);
        }
    }

    /**
     * Close errors are ignored; null does nothing.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }
}
