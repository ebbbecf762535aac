package com.brinedor.locker.Utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur (three passes, close to a gaussian) of a bitmap; the source is left as it is.
 */
public class BlurHelper {

    public static Bitmap blur(Context context, Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        // A mutable ARGB_8888 copy, so setPixels works and the source stays as it is.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 gives the plain copy.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Three box passes of a third of the radius each, at least 1; e.g. radius 10 gives r 3, a
        // 7-pixel window.
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            // Rows go into temp and columns come back into pixels, so pixels holds the result
            // after each pass.
            boxBlur(pixels, temp, w, h, r, true);
            boxBlur(temp, pixels, w, h, r, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One running-sum pass along rows (horizontal) or columns, edges clamped.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int a = 0, red = 0, g = 0, b = 0;
            // Fills the window for the first pixel, repeating the edge pixel before the start.
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, length) * step];
                // >>> keeps the alpha from taking the sign bit.
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division rounds down, so each pass can lose a little of every channel.
                out[start + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window: the pixel leaving on the left is subtracted and the one
                // entering on the right is added.
                int pOut = in[start + clamp(i - r, length) * step];
                int pIn = in[start + clamp(i + r + 1, length) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
