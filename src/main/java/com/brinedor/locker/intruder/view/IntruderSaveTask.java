/*
 * Carries captured photo bytes to saveIntruderRecord on the window reached through the callback's
 * getWindow; null or empty data is dropped without saving.
 */
package com.brinedor.locker.intruder.view;

class IntruderSaveTask implements Runnable {
    private final byte[] photoData;
    final AppCameraWindow.PhotoCallback callback;

    IntruderSaveTask(AppCameraWindow.PhotoCallback photocallback, byte abyte0[])
    {
        callback = photocallback;
        photoData = abyte0;
    }

    public void run()
    {
        if(photoData != null && photoData.length != 0)
        {
            callback.getWindow().saveIntruderRecord(photoData);
            return;
        }
    }
}
