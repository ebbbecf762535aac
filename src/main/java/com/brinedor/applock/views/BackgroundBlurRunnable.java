/*
 * Turns a drawable into a blurred bitmap and shows it in the AppLockView background image,
 * stretched far past the screen on every side. It changes view layout, so it has to run on the UI
 * thread. Any exception while converting or blurring is printed and leaves the background
 * unchanged.
 */
package com.brinedor.applock.views;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.BlurHelper;
import com.brinedor.locker.Utils.ScreenUtils;

class BackgroundBlurRunnable implements Runnable {
    final AppLockView view;
    private final Drawable drawable;

    BackgroundBlurRunnable(AppLockView view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = ScreenUtils.drawableToBitmap(drawable);
            if (bitmap != null) {
                // 50 is passed straight to BlurHelper.blur; nothing here checks it.
                Bitmap bluredBMP = BlurHelper.blur(view.getContext(), bitmap, 50);
                if (bluredBMP != null) {
                    int scrWidth = TCommUtil.screenWidth(view.getContext());

                    int scrHeight = TCommUtil.screenHeight(view.getContext());

                    // Negative margins make the image spill past the screen: on a 1080 x 1920
                    // screen each side overflows by 1.5 * 1920 - 0.5 * 1080 = 2340 px, and the top
                    // and bottom each overflow by 1920 px.
                    int margin = (int) (1.5 * scrHeight - 0.5 * scrWidth);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.view.bgImage.getLayoutParams();
                    params.leftMargin = -margin;
                    params.rightMargin = -margin;
                    params.topMargin = -scrHeight;
                    params.bottomMargin = -scrHeight;
                    this.view.bgImage.setLayoutParams(params);
                    // CENTER_CROP fills the enlarged area without distorting the blurred bitmap.
                    this.view.bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    this.view.bgImage.setImageBitmap(bluredBMP);
                    this.view.bgImage.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
