package com.brinedor.privacyguard.picturehide;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the phone's images from the media store as maps with the keys imageID, data and
 * imageName, the keys SecretAlbumDAO.hidePicture reads.
 */
public class ImageService {

	private Context context;

	public ImageService(Context context) {
		this.context = context;
	}

	public List<HashMap<String, String>> getImageList() {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		ContentResolver cr = context.getContentResolver();
		String[] projection = { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME };
		// Newest first by modification date, so recently changed pictures head the list.
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// A null cursor gives an empty list, not an error.
		if (cursor == null) {
			return list;
		}
		while (cursor.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Columns are read by position, so the projection above must stay in the order _ID,
			// DATA, DISPLAY_NAME.
			map.put("imageID", cursor.getString(0));
			map.put("data", cursor.getString(1));
			map.put("imageName", cursor.getString(2));
			list.add(map);
		}
		cursor.close();
		return list;
	}
}
