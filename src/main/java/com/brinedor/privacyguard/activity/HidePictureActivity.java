/*
 * Lists hidden-picture folders in a grid behind the password screen that
 * FullscreenNeedPasswordActivity provides. onCreate reads the hidden pictures from SecretAlbumDAO
 * and passes them to loadAlbums. loadAlbums shows a progress dialog and starts HideFolderBuildTask
 * on a background thread. isAppInForeground then checks external storage and starts ImageQueryTask
 * on another thread. The folder maps, bean lists, dialog and handler are non-private fields, and
 * each task and listener is constructed with the activity itself. onRestart empties that state and
 * repeats both loads, so the grid is rebuilt whenever the screen is returned to.
 */
package com.brinedor.privacyguard.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.privacyguard.adapter.GroupItemAdapter;
import com.brinedor.privacyguard.model.ImageBean;
import com.brinedor.privacyguard.picturehide.SecretAlbumDAO;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐藏的图片文件夹列表显示Activity
 */
@SuppressLint("HandlerLeak")
public class HidePictureActivity extends FullscreenNeedPasswordActivity {

	// 加载提示对话框
	protected ProgressDialog loadingDialog;

	// 显示GridView
	protected GridView gridView;
	protected GroupItemAdapter adapter;
	// 将图片文件夹所对应的路径全部存放在该Map中,文件夹为键,每个文件夹对应的所有图片路径为值
	protected HashMap<String, List<String>> folderToPaths = new HashMap<String, List<String>>();
	/**
	 * Cleared together with folderToPaths on every restart, so both maps are empty before each
	 * reload.
	 */
	protected HashMap<String, List<String>> hiddenFolderToPaths = new HashMap<String, List<String>>();

	protected List<ImageBean> imageBeans = new ArrayList<ImageBean>();
	List<ImageBean> folderBeans = new ArrayList<ImageBean>();
	ImageBean currentBean = new ImageBean();

	protected SecretAlbumDAO albumDao;
	protected Handler handler = new HidePictureHandler(this);

	ImageView defaultImage;
	TextView exampleOneText;
	TextView exampleTwoText;

	private boolean isForegroundThread = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.grid_item_view);

		TextView mGridtext = (TextView) findViewById(R.id.tv_basepager_title);
		mGridtext.setText(getResources().getString(R.string.hide_photo));

		defaultImage = (ImageView) findViewById(R.id.the_deafult_id);

		exampleOneText = (TextView) findViewById(R.id.photo_hide_example_one);
		exampleTwoText = (TextView) findViewById(R.id.photo_hide_example_two);

		ImageView mBasepagerBack = (ImageView) findViewById(R.id.image_hide_picture_activity);
		mBasepagerBack.setOnClickListener(new HidePictureCloseListener(this));

		albumDao = new SecretAlbumDAO(this);
		List<HashMap<String, String>> listPictures = albumDao.listPictures();

		gridView = (GridView) findViewById(R.id.hidepicture_grid);

		loadAlbums(listPictures);

		isAppInForeground();

		gridView.setOnItemClickListener(new HideFolderItemClickListener(this));

		Button buAddPicture = (Button) findViewById(R.id.bu_access_system_photo);
		buAddPicture.setOnClickListener(new HidePictureOpenListener(this));
	}

	/**
	 * The list must actually be an ArrayList because it is cast for the "data" extra; any other
	 * List type throws ClassCastException here.
	 */
	final void openImageList(List<String> imagePaths) {
		Intent intent = new Intent(this, ShowHideImageActivity.class);
		intent.putStringArrayListExtra("data", (ArrayList<String>) imagePaths);
		startActivity(intent);
		overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
	}

	protected void loadAlbums(List<HashMap<String, String>> pictures) {
		// The dialog is kept in a field and is not dismissed here; a new one is shown on every
		// call, including each restart.
		loadingDialog = ProgressDialog.show(this, null, getResources().getString(R.string.photo_to_load));
        new Thread(new HideFolderBuildTask(this, pictures)).start();
	}

	/**
	 * Makes one ImageBean per folder, holding its name, its number of paths and its first path as
	 * the cover. For example, {"Camera" -> [a.jpg, b.jpg]} gives one bean with count 2 and cover
	 * a.jpg. An empty map returns null rather than an empty list. Every list must hold at least
	 * one path, or get(0) throws. Bean order follows HashMap iteration, not insertion order.
	 */
	List<ImageBean> buildFolderBeans(
			HashMap<String, List<String>> folderMap) {
		if (folderMap.size() == 0) {
			return null;
		}

		List<ImageBean> fb = new ArrayList<ImageBean>();

		String folderName;
		String topImagePath;
		List<String> value;
		ImageBean temp;
		for (Map.Entry<String, List<String>> entry : folderMap.entrySet()) {
			temp = new ImageBean();
			folderName = entry.getKey();
			value = entry.getValue();

			temp.setFolderName(folderName);
			temp.setImageCounts(value.size());
			temp.setTopImagePath(value.get(0));

			fb.add(temp);
		}

		return fb;
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		 Log.i("kxl", "onRestart");

		try {
			// Clearing before loadAlbums runs keeps the restart from adding folders on top of the
			// ones found earlier.
			if (folderToPaths != null & folderToPaths.size() > 0) {
				folderToPaths.clear();
			}
			if (hiddenFolderToPaths != null & hiddenFolderToPaths.size() > 0) {
				hiddenFolderToPaths.clear();
			}
			if (imageBeans.size() > 0 && imageBeans != null) {
				imageBeans.clear();
				// The adapter is notified at once so the grid stops showing the removed beans;
				// this relies on the adapter being set whenever the list is non-empty.
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		loadAlbums(albumDao.listPictures());

		isAppInForeground();
	}

	/**
	 * When external storage is not mounted, this shows a short toast and skips the query;
	 * otherwise ImageQueryTask runs on a new thread with this activity.
	 */
	private void isAppInForeground() {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, getResources().getString(R.string.photo_not_sd), Toast.LENGTH_SHORT)
					.show();
		} else {
			new Thread(new ImageQueryTask(this)).start();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super so the finishing activity uses the hold and fade-out animations
		// instead of the default transition.
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}
}
