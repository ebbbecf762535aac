package com.brinedor.locker.Utils.cache;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A folder in the app's files ("<files>/<name>") holding downloaded files and objects saved one
 * file per key.
 */
public class DiskCache {

    private final File directory;

    public DiskCache(Context context, String name) {
        directory = new File(context.getFilesDir(), name);
        // The mkdirs result is ignored here. writeObject tries again before every write.
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    public String getDirectory() {
        return directory.getAbsolutePath();
    }

    /**
     * Returns false when the object can't be written; an old value is then left as it was.
     */
    public synchronized boolean writeObject(String key, Object value, CacheCallback callback) {
        // Recreates the folder in case it was removed after construction.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // key is used as a plain file name inside the folder.
        File file = new File(directory, key);
        // Writes go to key.tmp first and replace the file only once complete, so a failed write
        // never leaves a half-written object under the key.
        File temp = new File(directory, key + ".tmp");
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(temp));
            callback.write(out, value);
            // Closing before the rename puts all buffered bytes on disk. Setting out to null keeps
            // finally from closing it twice.
            out.close();
            out = null;
            // Returns false when the rename fails.
            return temp.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
            temp.delete();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns null when nothing is saved under the key or it can't be read.
     */
    public synchronized Object readObject(String key, CacheCallback callback) {
        // Both methods lock this cache, so a read and a write never overlap.
        File file = new File(directory, key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            return callback.read(in);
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
}
