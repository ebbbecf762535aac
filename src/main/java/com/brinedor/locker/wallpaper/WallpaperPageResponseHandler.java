/*
 * Parses one page of wallpapers for a category from a JSON response. It adds the items to the
 * manager's per-category list and reports the result through a paged callback. For page 0 it
 * replaces the category list before adding. Items flagged chineseOnly are kept only when TCommUtil
 * reports a Chinese locale. On success the callback receives page plus the item count as the next
 * position, and the meta mixid, or 0.
 */
package com.brinedor.locker.wallpaper;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.wallpaper.model.WallpaperItem;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class WallpaperPageResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {

	final WallpaperManager manager;
	private final WallpaperManager.PagedWallpaperCallback callback;
	private final int categoryId;
	private final int page;

	WallpaperPageResponseHandler(WallpaperManager manager, int categoryId, int page, WallpaperManager.PagedWallpaperCallback callback) {
		this.manager = manager;
		this.categoryId = categoryId;
		this.page = page;
		this.callback = callback;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

		try {
			// A non-200 status or a null response falls through with no callback at all.
			if (statusCode == 200 && response != null) {
				JSONArray dataArray = response.getJSONArray("data");
				if (dataArray != null && dataArray.length() > 0) {
					int count = dataArray.length();
					String key = manager.getCateKey(categoryId);
					// Only page 0 starts a fresh list; later pages add to the existing one under
					// the same key.
					if (page == 0) {
						manager.wallpapersByCate.put(key, new ArrayList<WallpaperItem>());
					}

					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject temp = dataArray.getJSONObject(i);
						WallpaperItem item = WallpaperItem.parse(temp);
						if (item != null) {
							// Skipped items still count toward count, since count is the raw array
							// length.
							if (item.chineseOnly) {
								if (TCommUtil.WTIsChinese()) {
									manager.addWallpaper(item, key);
								}
							} else {
								manager.addWallpaper(item, key);
							}
						}
					}

					// A missing meta object leaves mixid at 0.
					JSONObject meta = cn.trinea.android.common.util.JSONUtils.getJSONObject(response, "meta", (JSONObject) null);
					long mixid = 0;
					if (meta != null) {
						mixid = cn.trinea.android.common.util.JSONUtils.getLong(meta, "mixid", 0L);
					}
					if (callback != null) {
						// Example: page 20 with 10 array items reports 30, so the page value is an
						// item offset rather than a page index.
						callback.onPageLoaded(true, categoryId, page + count, mixid);
					}
					return;
				}
				// An empty data array is reported as a failure with zeros.
				if (callback != null) {
					callback.onPageLoaded(false, categoryId, 0, 0);
				}
			}

		} catch (Exception e) {
			// A missing "data" key makes getJSONArray throw, which ends up here as a failure.
			if (callback != null) {
				callback.onPageLoaded(false, categoryId, 0, 0);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
		// HTTP or parse failures from the library report failure with zero position and mixid.
		if (callback != null) {
			callback.onPageLoaded(false, categoryId, 0, 0);
		}
	}

}
