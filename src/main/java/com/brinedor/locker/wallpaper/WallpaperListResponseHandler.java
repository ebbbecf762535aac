/*
 * Parses the first wallpaper page requested by WallpaperManager.loadFirstPage into the manager's
 * shared wallpapers list and reports the outcome through WallpaperListCallback. On a 200 response,
 * a non-empty "data" array replaces the list and reports true. An empty array reports false and
 * keeps the old entries; a JSON error or a network failure also reports false.
 */
package com.brinedor.locker.wallpaper;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.wallpaper.model.WallpaperItem;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class WallpaperListResponseHandler extends JsonHttpResponseHandler {
	final WallpaperManager manager;
	private final WallpaperManager.WallpaperListCallback callback;
	
	WallpaperListResponseHandler(WallpaperManager manager, WallpaperManager.WallpaperListCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
				try {
					if(statusCode == 200 && response != null)
					{
						boolean sucessful = false;
						JSONArray array = response.getJSONArray("data");
						if(null != array && array.length()>0)
						{
							sucessful  = true;
							
							// Items that WallpaperItem.parse returns as null are skipped.
							manager.wallpapers.clear();
							
							final int len = array.length() ;
							for(int index = 0;index < len;index++ )
							{
								WallpaperItem item = WallpaperItem.parse(array.getJSONObject(index));							
								if(null != item)
								{
									// Items flagged chineseOnly are kept only when
									// TCommUtil.WTIsChinese returns true; unflagged items are
									// always kept.
									if(item.chineseOnly)
									{
										if (TCommUtil.WTIsChinese()) {
											manager.wallpapers.add(item);
										}
									}else
									{
										manager.wallpapers.add(item);
									}
								}
							}
						
						}
						if(null != callback)
						{
							callback.onLoaded(sucessful);
						}
						
					}
					
					
				} catch (Exception e) {
					 if(null!=callback)
					 {
					 callback.onLoaded(false);
					 }				 
				}
	}
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {			 
			 if(null != callback)
			 {
				 callback.onLoaded(false);
			 }			 
	}
}
