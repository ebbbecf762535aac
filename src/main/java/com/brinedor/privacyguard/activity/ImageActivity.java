/*
 * Pages through hidden images in a ViewPager, using the paths from the "listData" extra and
 * starting at the "currentItem" extra. For each path it asks SecretAlbumDAO for a hidden name and
 * a display name, and the title shows the display name of the current page. The recover and delete
 * buttons each open a non-cancelable confirmation dialog. The buttons of those dialogs are handled
 * by listener classes built with this activity. Pressing back returns the path list to the caller
 * under "arrList" with result code 200.
 */
package com.brinedor.privacyguard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.applock.views.CustomStyleBigDialog;
import com.brinedor.privacyguard.adapter.ViewPagerAdapter;
import com.brinedor.privacyguard.picturehide.SecretAlbumDAO;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends FullscreenNeedPasswordActivity implements
		View.OnClickListener {

	private ArrayList<String> initialPaths = null;
	ViewPagerAdapter pagerAdapter;
	private Button recoverButton;
	private Button deleteButton;
	private int currentItem;
	ArrayList<String> paths;

	int pageIndex = 0;

	SecretAlbumDAO albumDao;

	ViewPager viewPager;
	TextView titleText;
	List<String> hiddenNames;
	List<String> displayNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_message);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// These two lists run parallel to paths: index i in each list refers to the same image.
		hiddenNames = new ArrayList<String>();
		displayNames = new ArrayList<String>();

		albumDao = new SecretAlbumDAO(this);

		paths = new ArrayList<>();

		Intent intent = getIntent();
		// This local variable shadows the field of the same name and is copied into it on the next
		// line.
		int currentItem = intent.getIntExtra("currentItem", 0);
		this.currentItem = currentItem;

		ArrayList<String> temp = intent.getStringArrayListExtra("listData");
		// The "listData" extra must be present; if the list is missing, addAll throws.
		paths.addAll(temp);

		for (int i = 0; i < paths.size(); i++) {
			Log.i("kxl", "  初始化：：：rrList" + paths.get(i));
			hiddenNames.add(albumDao.getHiddenName(paths.get(i)));
			displayNames.add(albumDao.getDisplayName(paths.get(i)));
		}

		ImageView view_id_main = (ImageView) findViewById(R.id.image_view_activity_main);
		view_id_main.setOnClickListener(new ImageReturnClickListener(this));

		titleText = (TextView) findViewById(R.id.tv_activity_image_title);

		recoverButton = (Button) findViewById(R.id.bu_recover_hide_photo);

		deleteButton = (Button) findViewById(R.id.browse_delete);
		deleteButton.setOnClickListener(this);

		recoverButton.setOnClickListener(this);

		// The adapter receives the same paths list, so later changes to paths are seen by the
		// pager once it is notified.
		pagerAdapter = new ViewPagerAdapter(paths, this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Keeps one page on each side of the visible page alive.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setCurrentItem(currentItem);

		viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));

		// Needs at least one path and a start position within range, or get throws.
		titleText.setText(displayNames.get(viewPager.getCurrentItem()));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 恢复 图片
		case R.id.bu_recover_hide_photo:
			try {
				CustomStyleBigDialog.Builder resultDialog = new CustomStyleBigDialog.Builder(
						ImageActivity.this);
				resultDialog
						.setMessage(getResources().getString(R.string.is_photo_hide));
				resultDialog.setMessageTextSize(16);
				resultDialog.setNegativeButton(getResources().getString(R.string.photo_cancel),
						new ImageDismissDialogListener(this));

				resultDialog.setPositiveButton(getResources().getString(R.string.photo_ensure),
						new ImageDeleteConfirmListener(this));

				CustomStyleBigDialog resultMsgDialog = resultDialog.create();
				// With cancel disabled, the dialog can only be closed through one of its two
				// buttons.
				resultMsgDialog.setCancelable(false);

				resultMsgDialog.show();
			} catch (Exception e) {
				Log.e("ImageAcitivity_recover", "" + e);
				e.printStackTrace();
			}
			break;

		// 删除功能
		case R.id.browse_delete:
			try {
				CustomStyleBigDialog.Builder resultDialog = new CustomStyleBigDialog.Builder(
						ImageActivity.this);
				resultDialog.setMessage(getResources().getString(
						R.string.is_delete_photo_hide));
				resultDialog.setMessageTextSize(16);
				resultDialog.setNegativeButton(getResources().getString(R.string.photo_cancel),
						new ImageCancelDialogListener(this));

				resultDialog.setPositiveButton(getResources().getString(R.string.photo_ensure),
						new ImageDeleteListener(this));

				CustomStyleBigDialog resultMsgDialog = resultDialog.create();
				// Same rule as the recover dialog: only its buttons can close it.
				resultMsgDialog.setCancelable(false);

				resultMsgDialog.show();
			} catch (Exception e) {
				Log.e("ImageAcitivity_delete", "" + e);
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Makes the pager query its adapter again, so it reflects the current paths after the
		// activity is restarted.
		pagerAdapter.notifyDataSetChanged();
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Only the first back event is handled, so holding the key does not send the result twice;
		// every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("arrList", paths);
			// The result is set before finish so the caller receives it; returning true marks the
			// back key as consumed.
			this.setResult(200, intent);
			finish();
			overridePendingTransition(R.anim.photo_hide_recover_out,
					R.anim.photo_hide_recover_in);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
