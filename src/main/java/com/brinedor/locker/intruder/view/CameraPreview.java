/*
 * Opens the front-facing camera when its surface is created, sets the largest supported JPEG
 * picture size when the surface changes, and releases the camera when the surface is destroyed. A
 * caller calls takePicture, and the resulting JPEG bytes go to PictureHandler, which starts a
 * PhotoSaveTask thread and releases the camera at once. On that thread setIntruderModelByData
 * decodes, rotates and scales the photo, and compresses it to about 100 KB or less. It writes the
 * photo to the theme directory and registers an IntruderModel only if the write succeeded. The
 * camera field is shared by the surface callbacks, takePicture and releaseCamera, and is null
 * before a front camera opens and after release.
 */
package com.brinedor.locker.intruder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.intruder.model.IntruderManager;
import com.brinedor.locker.intruder.model.IntruderModel;
import com.brinedor.locker.theme.ThemeFiles;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 摄像机预览界面
 **/
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Null until openFrontCamera finds a front-facing camera, and set back to null by
	 * releaseCamera; takePicture checks it before use.
	 */
	private Camera camera; // 摄像机
	/**
	 * The holder passed in, kept so releaseCamera can detach this callback; stays null if the
	 * constructor got null.
	 */
	private SurfaceHolder holder = null; 
	private Context context; //上下文环境。


	/**
	 * Registers on the given holder rather than its own, so the surface callbacks follow that
	 * holder's surface; with a null holder no callback is registered and the camera never opens.
	 */
	public CameraPreview(Context context,SurfaceHolder surfaceHolder) {
		super(context);
		this.context = context;
		try {
			if(surfaceHolder!=null){
				holder = surfaceHolder;
				holder.addCallback(this); // 因为这个类实现了SurfaceHolder.Callback接口，所以回调参数直接为this
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		Log.e("AppCameraPreview", "AppCameraPreview" + "surfaceChanged()");
		try {
			// Any exception here, including a null camera when no front camera opened, is caught
			// and logged, and the camera keeps its default picture size.
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPictureFormat(PixelFormat.JPEG); 

			List<Camera.Size> picSizes = parameters.getSupportedPictureSizes();
			Camera.Size size = findLargestSize(picSizes);
			// 设置保存的图片尺寸
			parameters.setPictureSize(size.width, size.height);
			camera.setParameters(parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the entry with the greatest width times height, keeping the earlier one on ties
	 * because the comparison is strict; for example 640x480, 1280x720 and 960x960 give 307200,
	 * 921600 and 921600, so 1280x720 wins. Expects a non-empty list.
	 */
	private Camera.Size findLargestSize(List<Camera.Size> sizes) {
		int maxWidth = sizes.get(0).width;
		int maxHeight = sizes.get(0).height;
		int maxIndex = 0;
		for (int i = 1; i < sizes.size(); i++) {
			if (maxWidth * maxHeight < sizes.get(i).width * sizes.get(i).height) {
				maxWidth = sizes.get(i).width;
				maxHeight = sizes.get(i).height;
				maxIndex = i;
			}
		}
		return sizes.get(maxIndex);
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		Log.e("AppCameraPreview", "AppCameraPreview" + "surfaceCreated()");
		try {
			// openFrontCamera leaves camera null when no camera faces front; the next line then
			// throws into the catch below, so no preview starts.
			openFrontCamera(surfaceHolder);
			camera.setDisplayOrientation(getPreviewDegree());
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开前置摄像机
	 */
	private void openFrontCamera(SurfaceHolder surfaceHolder) {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int numberOfCameras = Camera.getNumberOfCameras();
		// Stops at the first front-facing camera found; later ones are never opened.
		for (int index = 0; index < numberOfCameras; index++) {
			Camera.getCameraInfo(index, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				camera = Camera.open(index);
                try {
                    // The surface must be attached before startPreview; a failure here is only
                    // logged and the preview is still started.
                    camera.setPreviewDisplay(surfaceHolder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                camera.startPreview();
				break;
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		Log.e("AppCameraPreview", "AppCameraPreview" + "surfaceDestroyed()");
		try {
			releaseCamera();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 释放摄像机资源
	 */
	public void releaseCamera() {
		try {
			if (camera != null) {
				// The preview callback is cleared and the preview stopped before release, and
				// nulling the field makes later takePicture calls skip the camera.
				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			// Detaching means later surface events on this holder no longer reach this view, so a
			// new surface will not reopen the camera through this instance.
			if (holder != null)
				holder.removeCallback(this); // 移除当前surfaceHolder上的回调
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 拍照
	 */
	public void takePicture() {
		// Without an open camera the request is only logged; no picture is taken and nothing is
		// saved.
		if (camera != null) {
			Log.v("AppCameraPreview", "AppCameraPreview" + "takePicture()");
			// Only the JPEG callback is supplied; the shutter and raw callbacks are null.
			camera.takePicture(null, null, new PictureHandler());
		} else {
			Log.v("AppCameraPreview", "AppCameraPreview" + "takePicture() mCamera is null");
		}
	}

	/** 自定义picture类用于获取takePicture之后的图片数据的回调*/
	final class PictureHandler implements Camera.PictureCallback {
		private PictureHandler() {
		}

		@Override
		public void onPictureTaken(byte[] data, Camera paramCamera) {
			try {
				Log.v("AppCameraPreview", "AppCameraPreview" + "onPictureTaken()");
				// Saving runs on a new thread so decoding, compressing and writing the file stay
				// off the callback thread.
				new Thread(new PhotoSaveTask(this,data)).start();

				// The camera is released right after the capture, so each opened camera yields at
				// most one photo.
				releaseCamera();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/** 所属的预览界面 */
		CameraPreview getPreview() {
			// Lets PhotoSaveTask reach the outer preview to call setIntruderModelByData.
			return CameraPreview.this;
		}
	}

	/**
	 * 获取预览旋转角度
	 */
	private int getPreviewDegree() {
		// 获得手机的方向
		int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		int degree = 0;
		// 根据手机的方向计算相机预览画面应该选择的角度
		switch (rotation) {
		case Surface.ROTATION_0:
			degree = 90;
			break;
		case Surface.ROTATION_90:
			degree = 0;
			break;
		case Surface.ROTATION_180:
			degree = 270;
			break;
		case Surface.ROTATION_270:
			degree = 180;
			break;
		}
		return degree;
	}


	/** 根据拍摄数据保存入侵者记录 */
	@SuppressLint("SimpleDateFormat")
	final void setIntruderModelByData(byte[] data) {

		Log.e("AppCameraPreview", "添加数据");
		IntruderModel model = new IntruderModel();
		// The long form is the date as yyyy/MM/dd and the short form the time as HH:mm, both in
		// the default time zone.
		model.intruderLongTime = getLongTime();
		model.intruderShortTime = getShortTime();
		model.intrudePackageName = PrefKeys.currentPackageName;
		// The file is named from the current millisecond count inside the theme directory.
		model.photoFilePath = ThemeFiles.getThemeDir() + "/img_" + System.currentTimeMillis() + ".jpg";
		Bitmap bitmap = decodeAndRotate(data);
		byte[] fileDatas = compressToJpeg(bitmap);

		// The record is added only when writeFile reports success, so a failed write leaves no
		// entry pointing at a missing file.
		if (ThemeFiles.writeFile(fileDatas, model.photoFilePath)) {
			IntruderManager.instance().addIntruderModel(model);
		}
	}

	/** 将原拍摄的数据旋转后返回*/
	@SuppressLint("DefaultLocale")
	private Bitmap decodeAndRotate(byte[] data) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

		Matrix matrix = new Matrix();
		// Meizu devices on Flyme OS 4 and all non-Meizu devices rotate by the negative preview
		// degree; other Meizu builds rotate by the positive degree.
		if (Build.BRAND.toLowerCase().contains("meizu")) {
			if (Build.DISPLAY.startsWith("Flyme OS 4")) {
				matrix.setRotate(-getPreviewDegree());
			}else{
				matrix.setRotate(getPreviewDegree());
			}
		}else{
			matrix.setRotate(-getPreviewDegree());
		}


		// Scaling is applied after rotation and shrinks each side to 30 percent, so 4000 by 3000
		// becomes about 1200 by 900, with the sides swapped after a 90 degree turn.
		matrix.postScale(0.3f, 0.3f);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return bitmap;
	}


	/** 压缩图片 */
	private  byte[] compressToJpeg(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 质量压缩，每次降低10，直到不超过100KB
		int quality = 100;
		image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Size is counted in whole kilobytes by integer division, so 102399 bytes counts as 99 KB
		// and passes the limit.
		int outSize = baos.toByteArray().length/1024;

		// Each pass lowers quality by 10 and re-encodes from scratch after reset; for example 180
		// KB at 100, then 120 KB at 90, then 95 KB at 80 returns the quality-80 bytes.
		while (outSize > 100) {
			quality -= 10;
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			outSize = baos.toByteArray().length/1024;
		}

		return baos.toByteArray();
	}

	/**获取intruderLongTime*/
	@SuppressLint("SimpleDateFormat")
	private String getLongTime(){
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy/MM/dd");
		return sdf.format(date);
	}

	/**获取intruderShortTime*/
	@SuppressLint("SimpleDateFormat")
	private String getShortTime(){
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat(
				"HH:mm");
		return sdf.format(date);
	}
}
