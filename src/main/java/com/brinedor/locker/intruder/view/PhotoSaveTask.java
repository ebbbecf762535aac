/*
 * Runs on the thread PictureHandler starts and passes the captured JPEG bytes to the owning
 * CameraPreview's setIntruderModelByData; null or empty data is ignored.
 */
package com.brinedor.locker.intruder.view;

class PhotoSaveTask implements Runnable {
    private final byte[] photoData;
    final CameraPreview.PictureHandler handler;

    PhotoSaveTask(CameraPreview.PictureHandler photohandler, byte abyte0[])
    {
        handler = photohandler;
        photoData = abyte0;
    }

    public void run()
    {
        if(photoData != null && photoData.length != 0)
        {
            handler.getPreview().setIntruderModelByData(photoData);
            return;
        }
    }
}
