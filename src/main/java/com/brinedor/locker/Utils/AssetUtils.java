package com.brinedor.locker.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Drawables from the assets or from a file path.
 */
public class AssetUtils {

    /**
     * Returns null when the asset is missing.
     */
    public static Drawable loadDrawableFromAssets(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            // The drawable is read fully here, so the stream can be closed after; an asset that
            // can't be decoded also gives null.
            return Drawable.createFromResourceStream(context.getResources(), null, in, path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns null when the path is empty or the file is missing.
     */
    public static Drawable loadDrawableFromFile(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        // Also null when the file can't be decoded.
        return Drawable.createFromPath(path);
    }
}
