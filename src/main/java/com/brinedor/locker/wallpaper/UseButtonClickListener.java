/*
 * Use button handler for the drag view. It alternates between starting a wallpaper apply and
 * cancelling it, based on the animating flag. On cancel it hides the progress bar, stamps the time
 * that starts the 2000 ms back and hide lockout, stops the preview load and restores the pager. On
 * apply it saves the cached file, or downloads it when it is missing. Flipping the flag and
 * relabelling the button follow either path.
 */
package com.brinedor.locker.wallpaper;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class UseButtonClickListener implements OnClickListener {

    final WallPaperDragView view;

    UseButtonClickListener(WallPaperDragView dragView) {
        this.view = dragView;
    }

    @Override
    public void onClick(View v) {

        if (view.animating) {
            view.progressBar.setVisibility(View.GONE);
            view.timestamp = System.currentTimeMillis();
            // Cancelling the display task stops further progress and completion callbacks for the
            // preview image.
            ImageLoader.getInstance().cancelDisplayTask(view.previewImage);

            try {
                view.currentThemeLayout.removeView(view.themeView);
                view.currentThemeLayout.setVisibility(View.GONE);
                view.previewImage.setVisibility(View.GONE);

                view.viewPager.startAnimation(view.createRestoreAnimation( view.animDuration));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            File file = null;

            try {
                // A null currentModel throws here; the error is printed and file stays null.
                file = ImageLoader.getInstance().getDiskCache()
                        .get(view.currentModel.fileName);
            } catch (Exception e) {

                e.printStackTrace();
            }
            if (file != null && file.exists()) {
                view.saveWallpaper(file);

            } else {
                // Runs when the cached lookup failed or the file is missing, and reads
                // currentModel again.
                view.downloadWallpaper(view.currentModel.fileName);
            }
        }

        // The flag flips even if saving or downloading failed, so the next click always takes the
        // other branch.
        view.animating = !view.animating;

        // After a cancel the button reads apply; after starting an apply it reads the cancel
        // label.
        if (!view.animating) {
            view.useButton.setText(view.getResources()
                    .getString(R.string.apply));
        } else {
            view.useButton.setText(view.getResources().getString(
                    R.string.cance));

        }
        Log.v("WallPaperDragView", "WallPaperDragView::butUse OnClick");

    }
}
