/*
 * Shows a grid of the hidden pictures passed in the "data" extra and lets them be put back where
 * they were hidden from, on a worker thread, or changed in the viewer. onCreate fills paths and
 * hands that list to the grid adapter. It takes the folder title from the former location of the
 * first picture. It also wires the edit box, the three bottom bars, the grid taps and the back
 * arrow to listener objects that are given this activity, whose fields are package-private and so
 * reachable from those listeners. recoverPhoto removes each restored path from paths and then
 * signals the handler with recoverDoneMessage. When the viewer returns with request code 200,
 * onActivityResult replaces paths with the list it sends back, clears the selection and closes
 * once nothing is left.
 */
package com.brinedor.privacyguard.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.privacyguard.adapter.SelectableImageAdapter;
import com.brinedor.privacyguard.model.ImageBean;
import com.brinedor.privacyguard.picturehide.SecretAlbumDAO;
import com.mobilesafe8.xiaoyaorou.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hidden pictures of one folder (extra "data": their hidden paths). The edit box switches to
 * selection, where the selected pictures can be put back or deleted; outside it a tap opens the
 * viewer and the bottom bar puts the whole folder back.
 */
@SuppressLint("HandlerLeak")
public class ShowHideImageActivity extends FullscreenNeedPasswordActivity {

	ProgressDialog progressDialog;
	/**
	 * The same list object is handed to the adapter and stored in folderMap; onActivityResult
	 * clears and refills it in place rather than assigning a new list.
	 */
	List<String> paths = new ArrayList<String>();
	/**
	 * Receives recoverDoneMessage from the recover thread; ShowHideImageHandler is given this
	 * activity to act on.
	 */
	Handler handler = new ShowHideImageHandler(this);
	/**
	 * Message codes 1 and 2 are distinct so the handler can tell the kinds of finished work apart;
	 * recoverPhoto sends recoverDoneMessage (2) once its loop ends.
	 */
	int deleteDoneMessage = 1;
	int recoverDoneMessage = 2;
	/**
	 * Grid positions picked in selection mode; onActivityResult swaps in an empty list because
	 * positions from before the viewer no longer match the refilled paths.
	 */
	List<Integer> selectedPositions = new ArrayList<Integer>();
	SecretAlbumDAO albumDao;
	/**
	 * Album records from listPictures, passed to every restore, remove and delete call; reloaded
	 * after the viewer returns since the viewer works on the album too.
	 */
	List<HashMap<String, String>> albumName;
	/**
	 * Shown on the unhide button by refreshView, which resets negatives to 0.
	 */
	int selectedCount = 0;
	TextView hideCountText;
	View hideButton;
	View deleteBar;
	View recoverBar;
	SelectableImageAdapter adapter;
	boolean editMode = true;
	/**
	 * Holds one ImageBean naming the folder; only set when paths is non-empty, otherwise it stays
	 * null.
	 */
	List<ImageBean> selectedImages;
	Map<String, List<String>> folderMap = new HashMap<String, List<String>>();
	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_hide_image);

		albumDao = new SecretAlbumDAO(this);
		albumName = albumDao.listPictures();
		// A missing extra leaves paths empty, so no folder title is set and the grid has nothing
		// to show.
		ArrayList<String> data = getIntent().getStringArrayListExtra("data");
		if (data != null) {
			paths.addAll(data);
		}
		if (paths.size() > 0) {
			// The folder is the one the first picture was hidden from.
			String origPath = albumDao.getHiddenName(paths.get(0));
			ImageBean folder = new ImageBean();
			// A null former path gives an empty folder name; otherwise the name of the parent
			// directory is used, e.g. /sdcard/DCIM/Camera/a.jpg gives Camera.
			folder.setFolderName(origPath == null ? "" : new File(origPath).getParentFile().getName());
			folderMap.put(folder.getFolderName(), paths);
			selectedImages = new ArrayList<ImageBean>();
			selectedImages.add(folder);
			((TextView) findViewById(R.id.tv_show_hide_title)).setText(folder.getFolderName());
		}

		gridView = (GridView) findViewById(R.id.gv_show_hide);
		adapter = new SelectableImageAdapter(this, paths, gridView);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ShowHideItemClickListener(this));

		hideCountText = (TextView) findViewById(R.id.tv_show_hide_count);
		hideButton = findViewById(R.id.ll_show_hide_recover);
		deleteBar = findViewById(R.id.ll_show_hide_delete);
		recoverBar = findViewById(R.id.ll_show_hide_recover_all);
		hideButton.setOnClickListener(new ShowHideRecoverClickListener(this));
		deleteBar.setOnClickListener(new ShowHideDeleteClickListener(this));
		recoverBar.setOnClickListener(new ShowHideFolderClickListener(this));
		((CheckBox) findViewById(R.id.cb_show_hide_edit))
				.setOnCheckedChangeListener(new ShowHideCheckedChangeListener(this));
		findViewById(R.id.iv_show_hide_back).setOnClickListener(new ShowHideImageBackListener(this));
		// selectedCount starts at 0, so the button first shows the plain label.
		refreshView();
	}

	/**
	 * Puts every given picture back where it was hidden from, on a worker thread.
	 */
	final void recoverPhoto(List<String> list) {
		// Null or empty input returns before the dialog is created, so no spinner is shown with no
		// thread to end it.
		if (list == null || list.size() == 0) {
			return;
		}
		// Copied so the loop is not iterating the list it edits: if the caller passes paths
		// itself, paths.remove inside the loop would otherwise throw
		// ConcurrentModificationException.
		final List<String> recover = new ArrayList<String>(list);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so the back key can't dismiss the spinner while files are being moved.
		progressDialog.setCancelable(false);
		progressDialog.setTitle(getResources().getString(R.string.photo_to_load));
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (String path : recover) {
					if (!albumDao.restoreFile(path, albumName)) {
						continue; // not put back, so it stays hidden
					}
					// The record and the hidden copy are dropped only after restoreFile succeeds,
					// so a picture that could not be put back stays hidden and listed.
					albumDao.removeFromAlbum(path, albumName);
					albumDao.deleteFile(path, albumName);
					// Removal by value, not index, so other paths shifting during the loop does no
					// harm.
					paths.remove(path);
				}
				// Sent once after all paths, even when none were restored.
				handler.sendEmptyMessage(recoverDoneMessage);
			}
		}).start();
	}

	/**
	 * Shows the number of selected pictures on the unhide button.
	 */
	final void refreshView() {
		// Zero or a negative count shows the label alone; a count of 3 shows the label followed by
		// (3).
		if (selectedCount <= 0) {
			selectedCount = 0;
			hideCountText.setText(getResources().getString(R.string.photo_hide_not));
		} else {
			hideCountText.setText(getResources().getString(R.string.photo_hide_not) + "(" + selectedCount + ")");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The viewer hands back the pictures still hidden after its own recover or delete.
		if (requestCode == 200 && data != null && data.getStringArrayListExtra("arrList") != null) {
			// Refilled in place so the entry in folderMap, which holds this same list, stays
			// current.
			paths.clear();
			paths.addAll(data.getStringArrayListExtra("arrList"));
			albumName = albumDao.listPictures();
			adapter = new SelectableImageAdapter(this, paths, gridView);
			gridView.setAdapter(adapter);
			selectedCount = 0;
			selectedPositions = new ArrayList<Integer>();
			refreshView();
			if (paths.size() == 0) {
				// An empty list means every picture of the folder was put back or deleted in the
				// viewer.
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The same animation pair the viewer uses when it closes after its last picture.
		overridePendingTransition(R.anim.photo_hide_recover_out, R.anim.photo_hide_recover_in);
	}
}
