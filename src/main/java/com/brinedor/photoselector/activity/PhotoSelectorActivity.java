package com.brinedor.photoselector.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.photoselector.uicomp.PhotoSelectorItemView;
import com.mobilesafe8.xiaoyaorou.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the phone's photos, newest first, and lets the user pick between minSelectCount and
 * maxSelectCount of them. The pickers built on it act in onSelectionConfirmed, which the next
 * button calls.
 */
public class PhotoSelectorActivity extends FragmentActivity {

	private static final String TAG = "PhotoSelectorActivity";

	/** The picked photos' uris, in the order they were picked. */
	protected ArrayList<String> selectedList = new ArrayList<String>();

	/**
	 * Uri strings of the photos in grid order, so an index here is also a grid position.
	 */
	private final ArrayList<String> photos = new ArrayList<String>();

	/**
	 * Both counts are 1 by default, so a picker that sets neither allows exactly one photo.
	 * Pickers read the minimum through getMinSelectCount.
	 */
	private int minSelectCount = 1;

	private int maxSelectCount = 1;

	/**
	 * Shown as a toast when a pick would go past maxSelectCount. It stays empty until
	 * setMaxSelectTip.
	 */
	private String maxSelectTip = "";

	private TextView tipView;

	private PhotoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_selector);

		tipView = (TextView) findViewById(R.id.select_tip);
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextBtnClicked(v);
			}
		});

		// Filled before the adapter is set, so the grid's first layout shows every photo. onCreate
		// does not reload it.
		loadPhotos();
		GridView grid = (GridView) findViewById(R.id.photo_grid);
		adapter = new PhotoAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onPhotoItemClick(photos.get(position), (PhotoSelectorItemView) view);
			}
		});
	}

	private void loadPhotos() {
		photos.clear();
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				// Rows whose file no longer exists are skipped. The rest are stored as file uris.
				if (path != null && new File(path).exists()) {
					photos.add(Uri.fromFile(new File(path)).toString());
				}
			}
		} catch (Exception e) {
			// After a failed query, the grid shows whatever rows were read before the failure, or
			// nothing.
			Log.w(TAG, "can't list the photos", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Only valid after onCreate, because tipView is found there.
	 */
	public void setSelectTip(String tip) {
		tipView.setText(tip);
	}

	public void setMaxSelectTip(String tip) {
		maxSelectTip = tip;
	}

	public void setMinSelectCount(int count) {
		minSelectCount = count;
	}

	public void setMaxSelectCount(int count) {
		maxSelectCount = count;
	}

	public int getMinSelectCount() {
		return minSelectCount;
	}

	public int getMaxSelectCount() {
		return maxSelectCount;
	}

	/**
	 * Same order as selectedList, which is the order of picking.
	 */
	public ArrayList<Uri> getSelectedUris() {
		ArrayList<Uri> uris = new ArrayList<Uri>(selectedList.size());
		for (String s : selectedList) {
			uris.add(Uri.parse(s));
		}
		return uris;
	}

	/**
	 * A picked photo is put back; another is picked while fewer than maxSelectCount are.
	 */
	public void onPhotoItemClick(String photo, PhotoSelectorItemView itemView) {
		int index = selectedList.indexOf(photo);
		if (index >= 0) {
			// add runs only when indexOf finds nothing, so the list never holds a photo twice.
			onRemoveSelectedItem(Integer.valueOf(index));
		} else if (selectedList.size() < maxSelectCount) {
			selectedList.add(photo);
		} else {
			// At the limit the selection stays as it is; only the tip is shown.
			Toast.makeText(this, maxSelectTip, Toast.LENGTH_SHORT).show();
		}
		// The check mark follows the list in every branch.
		itemView.setChecked(selectedList.contains(photo));
	}

	/**
	 * position: the index in selectedList of the photo to put back.
	 */
	public void onRemoveSelectedItem(Object position) {
		// position must be an Integer, or this throws ClassCastException. A negative index also
		// throws; only an index that is too large is ignored.
		int index = ((Integer) position).intValue();
		if (index < selectedList.size()) {
			selectedList.remove(index);
		}
	}

	public void nextBtnClicked(View v) {
		onSelectionConfirmed();
	}

	/**
	 * The user is done picking; the pickers check the count and go on.
	 */
	public void onSelectionConfirmed() {
		// The base activity only logs and stays open after next; the pickers do the rest.
		Log.v(TAG, "selected " + selectedList.size() + " photos");
	}

	private class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PhotoSelectorItemView itemView = convertView instanceof PhotoSelectorItemView
					? (PhotoSelectorItemView) convertView : new PhotoSelectorItemView(PhotoSelectorActivity.this);
			// The row height is a third of the grid's width: a grid 1080 px wide gives 360 px
			// rows. Before the grid is measured, the height matches the parent.
			int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.MATCH_PARENT;
			itemView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
			String photo = photos.get(position);
			itemView.setPhoto(photo);
			// A recycled view gets its check state set again from selectedList.
			itemView.setChecked(selectedList.contains(photo));
			return itemView;
		}
	}
}
