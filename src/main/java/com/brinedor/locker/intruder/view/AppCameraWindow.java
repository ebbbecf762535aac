package com.brinedor.locker.intruder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.intruder.model.IntruderModel;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.theme.ThemeFiles;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A one-pixel overlay window holding a preview of the front camera, so that a photo of whoever
 * keeps typing a wrong password can be taken without showing anything. Each photo is saved as an
 * intruder record, like CameraPreview's.
 */
public class AppCameraWindow extends SysWindow implements SurfaceHolder.Callback {

	private Camera camera;

	public AppCameraWindow(Context context) {
		super(context);
		// The preview needs a real surface. At 1x1 the surface exists but nothing can be seen.
		layoutParams.width = 1;
		layoutParams.height = 1;
		SurfaceView surfaceView = new SurfaceView(context);
		surfaceView.getHolder().addCallback(this);
		view = surfaceView;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			// Only the first front camera is used. With none, camera stays null and takePicture
			// only logs.
			for (int index = 0; index < Camera.getNumberOfCameras(); index++) {
				Camera.getCameraInfo(index, cameraInfo);
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					camera = Camera.open(index);
					try {
						// If the preview display fails, the preview is still started.
						camera.setPreviewDisplay(holder);
					} catch (IOException e) {
						e.printStackTrace();
					}
					camera.startPreview();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	private void releaseCamera() {
		try {
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Takes one photo, with no shutter callback, and then lets the camera go.
	 */
	public void takePicture() {
		if (camera != null) {
			// There is no shutter or raw callback; only the JPEG data comes back.
			camera.takePicture(null, null, new PhotoCallback());
		} else {
			Log.v("AppCameraWindow", "AppCameraWindow takePicture() camera is null");
		}
	}

	@Override
	public void hide() {
		releaseCamera();
		super.hide();
	}

	final class PhotoCallback implements Camera.PictureCallback {

		@Override
		public void onPictureTaken(byte[] data, Camera cam) {
			// Decoding and compressing run off the callback thread. The camera is released at
			// once, so the window gives one photo per surface.
			new Thread(new IntruderSaveTask(this, data)).start();
			releaseCamera();
		}

		AppCameraWindow getWindow() {
			return AppCameraWindow.this;
		}
	}

	/**
	 * Writes the photo (turned upright, at 30%, as a JPEG of at most about 100 KB) next to the
	 * themes and records it with the day, time and app being opened.
	 */
	@SuppressLint("SimpleDateFormat")
	final void saveIntruderRecord(byte[] data) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null) {
			return;
		}
		Matrix matrix = new Matrix();
		// For example, a 1920x1080 frame becomes 324x576: turned a quarter turn back, then scaled
		// to 30%.
		matrix.setRotate(-90);
		matrix.postScale(0.3f, 0.3f);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality steps down by 10 while the output is at least 101 KB in whole KB. It stops at 10
		// even if the output is still larger.
		while (out.size() / 1024 > 100 && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}

		Date now = new Date();
		IntruderModel model = new IntruderModel();
		model.intruderLongTime = new SimpleDateFormat("yyyy/MM/dd").format(now);
		model.intruderShortTime = new SimpleDateFormat("HH:mm").format(now);
		model.intrudePackageName = PrefKeys.currentPackageName;
		// The name uses the millisecond time, so two photos in the same millisecond share one
		// file.
		model.photoFilePath = ThemeFiles.getThemeDir() + "/img_" + now.getTime() + ".jpg";
		// A record is added only when the photo file was written.
		if (ThemeFiles.writeFile(out.toByteArray(), model.photoFilePath)) {
			IntruderManager.instance().addIntruderModel(model);
		}
	}
}
