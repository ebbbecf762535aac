package com.brinedor.comlib.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Saves a downloaded zip and unpacks it into a folder.
 */
public class ZipUtil {

    /**
     * Writes the bytes to the file at path; false when it can't be written.
     */
    public static boolean zipDatatoFile(byte[] data, String path) {
        if (data == null || path == null) {
            return false;
        }
        OutputStream out = null;
        try {
            File file = new File(path);
            // A failed mkdirs shows up as an IOException when the file is opened, which returns
            // false.
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // An existing file is replaced; an empty array gives an empty file.
            out = new BufferedOutputStream(new FileOutputStream(file));
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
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
     * Unpacks every entry under folderPath, keeping the zip's sub-folders.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                // Canonical paths resolve ".." and links, so an entry such as "../x" is caught
                // here.
                String base = folder.getCanonicalPath();
                String canonical = target.getCanonicalPath();
                // The separator keeps a sibling such as /data/out2 from passing as inside
                // /data/out. An entry outside stops the unpack; files already written stay.
                if (!canonical.equals(base) && !canonical.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                // Directory entries only create folders; file entries create their own parents,
                // since a zip may list files without their folders.
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                if (target.getParentFile() != null && !target.getParentFile().exists()) {
                    target.getParentFile().mkdirs();
                }
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
