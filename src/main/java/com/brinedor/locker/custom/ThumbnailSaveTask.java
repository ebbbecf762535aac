/*
 * Runnable that renders each of the fragment's mask views into a PNG file in the given directory.
 * It then dismisses the activity's progress indicator and, if the theme manager reports number
 * images, opens the password details screen and logs a Flurry event carrying the style id. Views 0
 * to 8 become num_1 to num_9, and view 9 becomes num_0.
 */
package com.brinedor.locker.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.flurry.android.FlurryAgent;
import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.activity.AppLockPasswordDetailsActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;

class ThumbnailSaveTask implements Runnable {
	final CustomPasswordFragement fragment;

	private final String dir;

	ThumbnailSaveTask(CustomPasswordFragement fragment, String dir) {
		this.fragment = fragment;
		this.dir = dir;
	}

	@Override
	public void run() {
		// Render each digit view into a 160x160 PNG named after its digit
		for (int i = 0; i < fragment.maskViews.size(); i++) {
			MaskView view = fragment.maskViews.get(i);

			Bitmap bmp = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bmp);
			// Scales the view so it exactly fills the 160 px bitmap; a 320 px wide view, for
			// example, is drawn at half scale.
			canvas.scale(bmp.getWidth() * 1.0f / view.getWidth(), bmp
					.getHeight() * 1.0f / view.getHeight());

			view.drawTo(canvas);

			String fileName = "";
			if (i < 9) {
				fileName = ("num_" + String.valueOf(i + 1) + ".png");
			} else if (i == 9) {
				fileName = "num_0.png";
			}

			fileName = dir + "/" + fileName;
			
			File dirFile = new File(fileName);
			try {
				FileOutputStream outputStream = new FileOutputStream(dirFile);
				bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Recycled right after writing, since each bitmap is only needed for its own file.
			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}
		}

		fragment.activity.dismissProgress();
		
		if (AppLockThemeManager.getInstance().hasNumberImages()) {
			AppLockPasswordDetailsActivity.start(fragment.activity, 2, false, 1,
					fragment.wallpaperIndex, true, false);

			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("customthemeid", String.valueOf(fragment.activity.getStyleId()));
			FlurryAgent.logEvent("makecustompassword_自定义密码",hashMap);
		}
		
	}
}
