/*
 * Parses the category JSON requested by WallpaperManager.loadCates into the manager's shared cates
 * list and reports the outcome through CatesCallback. On a 200 response with a body, the "data"
 * array is read; a missing or empty array or a JSON error reports false, and a network failure
 * reports false through onFailure.
 */
package com.brinedor.locker.wallpaper;

import com.brinedor.locker.wallpaper.model.CateModel;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class CatesResponseHandler extends JsonHttpResponseHandler {
	final WallpaperManager manager;
	private final WallpaperManager.CatesCallback callback;

	CatesResponseHandler(WallpaperManager manager, WallpaperManager.CatesCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
			if(statusCode == 200 && response != null)
			{
				boolean sucessful = false;
				try
				{
					JSONArray array = response.getJSONArray("data");
					if(null != array && array.length()>0)
					{
						sucessful = true;
						// The old categories are cleared only once a non-empty array has arrived,
						// and entries that CateModel.parse returns as null are skipped.
						manager.cates.clear();
						
				        for (int index=0; index < array.length(); index++) {
				        	CateModel cate = CateModel.parse(array.getJSONObject(index));
				        	if(cate != null)
				        	{
				        		manager.cates.add(cate);
				        	}
				        }
					}
				}
				catch(Exception e)
				{
					sucessful = false;
				}
				
				if(null != callback)
				{
					callback.onCatesLoaded(sucessful);
				}
			}					 
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		if(null != callback)
		{
			callback.onCatesLoaded(false);
		}
	}
}
