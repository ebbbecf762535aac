/*
 * Runs once on the background thread that DiskStore starts. It sums the size and count of every
 * file in the cache directory, and records each file's last-modified time in fileTimes so eviction
 * can order by it. It then replaces the running totals; if the directory cannot be listed, the
 * totals stay as they were.
 */
package com.brinedor.locker.prefs;

import java.io.File;

class CacheScanTask implements Runnable {
    final CacheManager.DiskStore store;

    CacheScanTask(CacheManager.DiskStore cache) {
        this.store = cache;
    }

    @Override
    public void run() {
        File[] files = this.store.cacheDir.listFiles();
        if(files != null) {
            int size = 0;
            int count = 0;
            int length = files.length;

            for(int i = 0; i < length; ++i) {
                File file = files[i];
                size = (int) (size + this.store.fileSize(file));
                ++count;
                this.store.fileTimes.put(file, Long.valueOf(file.lastModified()));
            }

            this.store.totalSize.set(size);
            this.store.fileCount.set(count);
        }

    }
}
