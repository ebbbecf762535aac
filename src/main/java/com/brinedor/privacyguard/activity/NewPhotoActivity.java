package com.brinedor.privacyguard.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.privacyguard.adapter.SelectableImageAdapter;
import com.brinedor.privacyguard.picturehide.ImageService;
import com.brinedor.privacyguard.picturehide.SecretAlbumDAO;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The phone's pictures, to choose some and hide them: each chosen picture is copied into the
 * secret album and removed from the phone's gallery.
 */
@SuppressLint("HandlerLeak")
public class NewPhotoActivity extends FullscreenNeedPasswordActivity implements View.OnClickListener {

	List<String> photoPaths = new ArrayList<String>();
	/**
	 * These are grid positions, which are indexes into photoPaths. selectedCount counts the same
	 * choices.
	 */
	List<Integer> selectedPositions = new ArrayList<Integer>();
	List<HashMap<String, String>> albumName;
	SecretAlbumDAO dbHelper;
	int selectedCount = 0;
	SelectableImageAdapter adapter;
	private Button hideButton;

	/**
	 * Message 1 follows a finished hide. It clears the selection and sets RESULT_OK for the
	 * caller.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				selectedCount = 0;
				selectedPositions = new ArrayList<Integer>();
				adapter.notifyDataSetChanged();
				refreshView();
				setResult(RESULT_OK);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_photo);

		dbHelper = new SecretAlbumDAO(this);
		albumName = new ImageService(this).getImageList();
		for (HashMap<String, String> image : albumName) {
			// photoPaths follows albumName's order, so one grid position indexes both lists.
			photoPaths.add(image.get("data"));
		}

		GridView gridView = (GridView) findViewById(R.id.gv_new_photo);
		adapter = new SelectableImageAdapter(this, photoPaths, gridView);
		// Checkboxes show while the adapter's edit mode is off.
		adapter.setEditMode(false);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new NewPhotoItemClickListener(this));

		hideButton = (Button) findViewById(R.id.btn_new_photo_hide);
		hideButton.setOnClickListener(this);
		findViewById(R.id.iv_new_photo_back).setOnClickListener(this);
		refreshView();
	}

	final void refreshView() {
		hideButton.setEnabled(selectedCount > 0);
		hideButton.setText(selectedCount > 0 ? getResources().getString(R.string.hide_photo_action) + "(" + selectedCount + ")"
				: getResources().getString(R.string.hide_photo_action));
		((TextView) findViewById(R.id.tv_new_photo_empty)).setVisibility(photoPaths.size() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_new_photo_back) {
			onBackPressed();
			return;
		}
		// There is nothing to confirm without a selection.
		if (selectedPositions.size() == 0) {
			return;
		}
		// This is a shared dialog layout. Only its message text is replaced.
		View dialogView = View.inflate(this, R.layout.dialog_wifi_scan, null);
		((TextView) dialogView.findViewById(R.id.tv_dialog_message)).setText(R.string.hide_photo_confirm);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
		((Button) dialogView.findViewById(R.id.btn_ok)).setOnClickListener(new NewPhotoDeleteConfirmListener(this, dialog));
		((Button) dialogView.findViewById(R.id.btn_cancel)).setOnClickListener(new NewPhotoCancelListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}
}
