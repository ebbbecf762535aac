/*
 * Static helpers around a disk cache directory named "theme": building paths under it, checking,
 * writing and deleting files, and decoding bitmaps. getThemeFilePath builds paths that fileExists
 * and decodeBitmapFile then use. loadThemeBitmap chooses between an asset, a file in a theme
 * folder under the cache directory, and a path used as given. Failures are printed and come back
 * as false or null rather than being thrown.
 */
package com.brinedor.locker.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.brinedor.locker.Utils.BitmapLoader;
import com.brinedor.locker.Utils.cache.DiskCache;
import com.brinedor.privacyguard.PrivacyguardApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThemeFiles {
    /**
     * Created when the class is first initialised, using the application context; getThemeCache
     * makes a new one only if this is null.
     */
    private static DiskCache themeCache = new DiskCache(PrivacyguardApplication.getAppContext(), "theme");

    public static String getThemeDir() {
        return themeCache.getDirectory();
    }

    /**
     * A null or empty name gives null. Example: "t1/a.png" becomes "<theme dir>/t1/a.png".
     */
    public static String getThemeFilePath(String name) {
        String path = null;
        if (!TextUtils.isEmpty(name)) {
            path = getThemeDir() + "/" + name;
        }

        return path;
    }

    public static DiskCache getThemeCache() {
        if (themeCache == null) {
            themeCache = new DiskCache(PrivacyguardApplication.getAppContext(), "theme");
        }
        return themeCache;
    }

    public static boolean fileExists(String str) {
        boolean z = false;
        if (!TextUtils.isEmpty(str)) {
            File file = new File(str);
            // A directory at this path counts as missing.
            if (file.exists() && file.isFile()) {
                z = true;
            }
        }
        return z;
    }

    public static boolean themeFileExists(String str) {
        return !TextUtils.isEmpty(str) ? fileExists(getThemeFilePath(str)) : false;
    }

    /**
     * Creates the theme directory even when str points somewhere else. Returns true only after
     * both the write and the close succeed. FileOutputStream without append truncates, so an
     * existing file is overwritten.
     */
    public static boolean writeFile(byte[] bArr, String str) {
        boolean z = false;
        String themeDir = getThemeDir();
        File file = new File(themeDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(str);
        // If createNewFile throws, for example because the parent directory of str does not exist,
        // the method returns false.
        if (!file2.exists()) {
            try {
                file2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        // A failed write inside the inner try closes the stream and returns false.
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(str);
            try {
                fileOutputStream.write(bArr);
            } catch (IOException e2) {
                e2.printStackTrace();
                fileOutputStream.close();
                return false;
            }
            fileOutputStream.close();
            z = true;
        } catch (FileNotFoundException e3) {
            e3.printStackTrace();
            return z;
        } catch (IOException e4) {
            e4.printStackTrace();
            return z;
        }
        return z;
    }

    public static void deleteFile(String str) {
        File file = new File(str);
        // The boolean result of delete is ignored, so callers get no sign of failure.
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Returns null when the file is missing or cannot be decoded.
    public static Bitmap decodeBitmapFile(String str) {
        Bitmap bitmap = null;
        File file = new File(str);
        BufferedInputStream bufferedInputStream = null;
        try {
            if (file.exists()) {
                bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                bitmap = BitmapFactory.decodeStream(bufferedInputStream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not decoding worked, and errors from
            // close are ignored.
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e6) {
                }
            }
        }
        return bitmap;
    }

    public static Bitmap loadThemeBitmap(Context context, String themeFolder, String imagePath) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(imagePath)) {
            return bitmap;
        }
        if (imagePath.startsWith("assets://")) {
            bitmap = BitmapLoader.loadFromAssets(context, imagePath.replace("assets://", ""));
        } else if (!TextUtils.isEmpty(themeFolder)) {
            bitmap = decodeBitmapFile(getThemeFilePath(new StringBuilder(String.valueOf(themeFolder)).append("/").append(imagePath).toString()));
        } else {
            bitmap = decodeBitmapFile(imagePath);
        }

        return bitmap;
    }
}
