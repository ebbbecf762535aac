/*
 * Keeps string and JSON values as one file per key under a cache directory, and evicts the least
 * recently used files when a file-count or byte-size limit would be passed. CacheManager reads and
 * writes the files. DiskStore keeps each file's last access time and running totals of size and
 * count, and a background CacheScanTask seeds those from the directory once, when the store is
 * built. CacheEntryCodec builds, checks and strips the expiry header, and a value found expired is
 * deleted when it is next read. putString calls forget before it writes and makeRoom after, so the
 * totals count each file once.
 */
package com.brinedor.locker.prefs;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * File-backed string cache, one instance per directory and process.
 * Values may carry a header with the save time and a timeout in seconds.
 */
public class CacheManager {
    /**
     * Holds one manager per directory and process, keyed by absolute path plus pidSuffix. Nothing
     * here removes an entry, so a manager lasts as long as the process.
     */
    private static Map<String, CacheManager> instances = new HashMap<String, CacheManager>();
    private CacheManager.DiskStore store;

    public static CacheManager getInstance(Context ctx) {
        // Puts the ACache folder inside the app cache directory, with limits of 20000000 bytes and
        // 100000 files.
        return getInstance(new File(ctx.getCacheDir(), "ACache"), 20000000, 100000);
    }

    public static CacheManager getInstance(File cacheDir, int maxSize, int maxCount) {
        // Lookup and insert build the same key, because an absolute File prints as its absolute
        // path. A later call with other limits gets back the existing manager, which keeps its
        // first limits.
        CacheManager m = instances.get(cacheDir.getAbsoluteFile() + CacheManager.pidSuffix());
        if(m == null) {
            m = new CacheManager(cacheDir, maxSize, maxCount);
            instances.put(cacheDir.getAbsolutePath() + CacheManager.pidSuffix(), m);
        }

        return m;
    }

    private static String pidSuffix() {
        return "_" + android.os.Process.myPid();
    }

    private CacheManager(File cacheDir, int maxSize, int maxCount) {
        if(!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // DiskStore starts its scan thread here, so its size and count read zero until that thread
        // has finished.
        this.store = new CacheManager.DiskStore(cacheDir, maxSize, maxCount);
    }

    public void putString(String key, String value) {
        File file = this.store.fileFor(key);
        // forget has to run before FileWriter truncates the file. It subtracts the old file's
        // size, and after truncation that size would read as zero or as the new size.
        this.store.forget(file);
        BufferedWriter out = null;

        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

            // makeRoom runs even if the write failed, so the file is counted and timed with
            // whatever length it ended up with.
            this.store.makeRoom(file);
        }
    }

    public void putStringWithExpiry(String key, String value, int timeout) {
        // Example: with timeout 60 the value gets the prefix "<13-digit now>-60 ", and isExpired
        // reports true once the clock passes that time plus 60000 ms.
        this.putString(key, CacheEntryCodec.buildHeader(timeout, value));
    }

    public String getString(String key) {
        // touchFile refreshes the access time before the read, so a read counts as use when the
        // eviction order is decided.
        File file = this.store.touchFile(key);
        String result = null;
        if(file.exists()) {
            BufferedReader info = null;

            try {
                info = new BufferedReader(new FileReader(file));

                String line1;
                String s = "";
                // readLine drops line terminators, so a stored value that had line breaks comes
                // back joined on one line.
                for(; (line1 = info.readLine()) != null; s = s + line1) {
                    ;
                }

                // An expired entry is closed and deleted, and the call returns null as if the key
                // had never been stored.
                if(CacheEntryCodec.isExpired(s)) {
                    if(info != null) {
                        try {
                            info.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }

                    this.remove(key);
                    return result;
                }

                result = CacheEntryCodec.stripHeader(s);
            } catch (IOException e) {
                e.printStackTrace();
                return result;
            } finally {
                if(info != null) {
                    try {
                        info.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }

            }
        }
        return result;
    }

    public void put(String key,JSONObject jsonObj,int timeout){
        String value = jsonObj.toString();
        this.putStringWithExpiry(key, value , timeout);
    }

    public JSONObject getJson(String key){
        JSONObject result = null;
        String dataString = this.getString(key);
        if(dataString != null) {
            try {
                // Text before the first '{' is skipped. If there is no '{' at all, indexOf gives
                // -1, substring throws, and the catch leaves the result null; an empty string also
                // ends as null.
                if(dataString.length() > 0 && !dataString.startsWith("{")){
                    dataString = dataString.substring(dataString.indexOf("{"));
                }
                result = new JSONObject(dataString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public JSONObject get(String key) {
        return getJson(key);
    }

    public JSONObject getCache(String key) {
        return getJson(key);
    }

    public JSONObject getCachedJson(String key) {
        return getJson(key);
    }

    /**
     * Returns false when no file exists for the key. The totals are lowered only if the store was
     * tracking that file.
     */
    public boolean remove(String key) {
        return this.store.removeFile(key);
    }

    /**
     * Static helpers that add, test and remove the expiry header. They work on bytes, so the fixed
     * offsets 13 and 14 line up with the ASCII header.
     */
    private static class CacheEntryCodec {
        private static boolean isExpired(String s) {
            return isExpired(s.getBytes());
        }

        private static boolean isExpired(byte[] data) {
            String[] heads = parseHeader(data);
            if(heads == null || heads.length != 2) {   // 如果长度不匹配？
                return false;
            } else {
                long time = Long.valueOf(heads[0]).longValue();
                long timeout = Long.valueOf(heads[1]).longValue();
                // Example: saved at time t with timeout 60, the entry counts as expired once now >
                // t + 60000. The multiplication is done in long, so a large timeout does not
                // overflow int.
                return System.currentTimeMillis() > time + timeout * 1000L;
            }
        }

        private static String buildHeader(int timeout, String data) {
            return timePrefix(timeout) + data;
        }

        private static String stripHeader(String info) {
            // Cuts at the first space, which ends the header, so any spaces inside the value
            // itself are kept.
            return info != null && CacheEntryCodec.hasHeader(info.getBytes())?info.substring(info.indexOf(' ') + 1, info.length()):info;
        }

        // Header layout: 13-digit save time in ms, '-', timeout in seconds, ' '
        private static boolean hasHeader(byte[] data) {
            // 45 is the code for '-'. The first space must come after index 14, so the timeout has
            // at least one digit.
            return data != null && data.length > 15 && data[13] == 45 && indexOf(data, ' ') > 14;
        }

        private static String[] parseHeader(byte[] data) {
            if(!hasHeader(data)) {
                return null;
            } else {
                String first = new String(copyRange(data, 0, 13));
                String second = new String(copyRange(data, 14, indexOf(data, ' ')));
                return new String[]{first, second};
            }
        }

        private static int indexOf(byte[] data, char c) {
            for(int i = 0; i < data.length; ++i) {
                if(data[i] == c) {
                    return i;
                }
            }

            return -1;
        }

        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if(newLength < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            } else {
                byte[] copy = new byte[newLength];
                System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
                return copy;
            }
        }

        private static String timePrefix(int timeout) {
            return System.currentTimeMillis() + "-" + timeout + ' ';
        }
    }

    /**
     * fileTimes maps each tracked file to its last write or read time. totalSize and fileCount are
     * running sums kept next to it.
     */
    public class DiskStore {
        final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        protected File cacheDir;
        private final int maxSize;
        private final int maxCount;
        final AtomicLong totalSize;
        final AtomicInteger fileCount;

        private DiskStore(File dir, int maxSize, int maxFiles) {
            this.cacheDir = dir;
            this.maxSize = maxSize;
            this.maxCount = maxFiles;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            this.startScan();
        }

        private void startScan() {
            (new Thread(new CacheScanTask(this))).start();
        }

        private void makeRoom(File newFile) {
            int curCount;
            // Each pass evicts the oldest file and lowers the count by one, until the count plus
            // the new file fits maxCount. Example: with maxCount 3 and 3 files, curCount starts at
            // 4, one file is evicted, curCount becomes 3, and the loop stops.
            for(curCount = this.fileCount.get() + 1; curCount > this.maxCount; curCount = this.fileCount.addAndGet(-1) + 1) {
                long removed = this.evictOldest();
                this.totalSize.addAndGet(-removed);
            }

            this.fileCount.addAndGet(1);
            long newSize = this.fileSize(newFile);

            long evicted;
            // Next, oldest files are evicted until the current total plus the new file's size fits
            // within maxSize.
            for(long currentSize = this.totalSize.get(); currentSize + newSize > this.maxSize; currentSize = this.totalSize.addAndGet(-evicted)) {
                evicted = this.evictOldest();
            }

            this.totalSize.addAndGet(newSize);
            Long modified = Long.valueOf(System.currentTimeMillis());
            newFile.setLastModified(modified.longValue());
            this.fileTimes.put(newFile, modified);
        }

        private File touchFile(String key) {
            File f = this.fileFor(key);
            Long modified = Long.valueOf(System.currentTimeMillis());
            f.setLastModified(modified.longValue());
            // Only files that exist enter the map, so reading a missing key adds no entry.
            if(f.exists()) {
                this.fileTimes.put(f, modified);
            }
            return f;
        }

        private void forget(File f) {
            if(this.fileTimes.remove(f) != null) {
                this.totalSize.addAndGet(-this.fileSize(f));
                this.fileCount.addAndGet(-1);
            }
        }

        private File fileFor(String key) {
            // The file name is the key's hashCode, so two keys with equal hash codes share one
            // file and overwrite each other.
            return new File(this.cacheDir, String.valueOf(key.hashCode()));
        }

        private boolean removeFile(String key) {
            File f = this.fileFor(key);
            this.forget(f);
            return f.delete();
        }

        /**
         * Returns the size the file had before it was deleted, and the caller subtracts that. The
         * entry leaves the map if the file is gone, including when delete failed because the file
         * was already missing.
         */
        private long evictOldest() {
            if(this.fileTimes.isEmpty()) {
                return 0L;
            } else {
                Set<Map.Entry<File, Long>> toDelete = this.fileTimes.entrySet();
                File oldest = null;
                Long oldestTime = null;
                // A synchronized map still needs its own lock held while iterating it; otherwise a
                // concurrent put can throw ConcurrentModificationException.
                synchronized(this.fileTimes) {
                    for(Map.Entry<File, Long> entry : toDelete) {
                        if(oldest == null) {
                            oldest = entry.getKey();
                            oldestTime = entry.getValue();
                        } else {
                            Long newTime = entry.getValue();
                            if(newTime.longValue() < oldestTime.longValue()) {
                                oldest = entry.getKey();
                                oldestTime = newTime;
                            }
                        }
                    }
                }

                long evictedSize = this.fileSize(oldest);
                if(oldest.delete() || !oldest.exists()) {
                    this.fileTimes.remove(oldest);
                }

                return evictedSize;
            }
        }

        long fileSize(File file) {
            return file.length();
        }
    }
}
