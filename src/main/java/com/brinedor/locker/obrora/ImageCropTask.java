package com.brinedor.locker.obrora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.brinedor.privacyguard.PrivacyguardApplication;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads the chosen photos off the UI thread, each scaled down so that its longer side is at most
 * maxPixel, and hands the bitmaps back in the order of the uris. A photo that can't be read is
 * left out.
 */
public class ImageCropTask extends AsyncTask<ArrayList, Void, ArrayList<Bitmap>> {

    /**
     * 图片处理回调
     */
    public interface CropListener {
        void onProcessingStarted(int requestCode);

        void onImagesProcessed(ArrayList<Bitmap> bitmaps, int requestCode);
    }

    private static final String TAG = "ImageCropTask";

    private ArrayList<Uri> imageUris = new ArrayList<Uri>();
    /**
     * The longest side in pixels of each result; 612 unless setMaxPixel changes it.
     */
    private int maxPixel = 612;
    private CropListener listener;
    private int requestCode;

    public void setImageUris(ArrayList<Uri> uris) {
        this.imageUris = uris;
    }

    public void setMaxPixel(int maxPixel) {
        this.maxPixel = maxPixel;
    }

    public void setListener(CropListener listener) {
        this.listener = listener;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onProcessingStarted(requestCode);
        }
    }

    @Override
    protected ArrayList<Bitmap> doInBackground(ArrayList... params) {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        Context context = PrivacyguardApplication.getAppContext();
        // Each failure is logged and skipped, so one bad photo doesn't drop the rest. The result
        // may be empty.
        for (Uri uri : imageUris) {
            try {
                Bitmap bitmap = decode(context, uri);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            } catch (Exception e) {
                Log.w(TAG, "can't read " + uri, e);
            }
        }
        return bitmaps;
    }

    private Bitmap decode(Context context, Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the size, so no pixel memory is allocated.
        bounds.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        // A non-positive size means the stream held no image the decoder could read.
        if (longer <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Finds the largest power of two that keeps the longer side at or above maxPixel. E.g.
        // 4000 px and 612: 2000 and 1000 pass, 500 does not, so the sample size is 4 (about 1000
        // px).
        while (longer / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        in = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            return null;
        }
        // Gives the exact final size, e.g. a 1000 px longer side with maxPixel 612 scales by
        // 0.612. A photo already at or under maxPixel keeps its size.
        float scale = (float) maxPixel / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            // Math.max(1, ...) keeps a very thin photo from rounding to a zero side, which
            // createScaledBitmap rejects.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap may return its input. Only a distinct source is recycled, so the
            // result stays usable.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
        if (listener != null) {
            // Runs on the UI thread, after the task and with the same requestCode as
            // onProcessingStarted.
            listener.onImagesProcessed(bitmaps, requestCode);
        }
    }
}
