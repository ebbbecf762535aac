/*
 * Starts theme archive downloads, each on its own AsyncHttpClient, and keeps those clients in a
 * list until their response handler removes them. A single shared instance is obtained through
 * getInstance.
 */
package com.brinedor.locker.theme;

import com.brinedor.locker.theme.views.model.ThemeInfo;

import java.util.ArrayList;

public class ThemeDownloadManager {

    private static ThemeDownloadManager instance = null;
    public static ThemeDownloadManager getInstance(){
        if(instance == null){
            // Double-checked creation: the lock is taken only while the instance is still null,
            // and the second check stops two threads from each creating one.
            synchronized (ThemeDownloadManager.class){
                if(instance == null){
                    instance = new ThemeDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Created lazily by the first download; removeRequest tolerates it still being null.
     */
    private ArrayList<com.loopj.android.http.AsyncHttpClient> requests = null;

    private ThemeDownloadManager(){
    }

    final void removeRequest(com.loopj.android.http.AsyncHttpClient request){
        if(request != null && requests != null){
            if(requests.size() > 0 && requests.contains(request)){
                requests.remove(request);
            }
        }
    }


    public void download(final ThemeInfo info, final DownloadCallback callback){
        String url = info.zipUrl;
        // A theme without a zipUrl returns at once without calling any callback method, so a
        // caller's progress dialog never opens.
        if (url == null || url.length() == 0) {
            return;
        }
        com.loopj.android.http.AsyncHttpClient request = new com.loopj.android.http.AsyncHttpClient();

        if(requests == null){
            requests = new ArrayList<com.loopj.android.http.AsyncHttpClient>(3);
        }
        // The client is listed before the request starts, so it is already in the list when the
        // handler removes it.
        requests.add(request);

        DownloadResponseHandler responseHandler = new DownloadResponseHandler(this, callback, info, request);
        request.get(url, responseHandler);
    }



    public static interface DownloadCallback{
        public void onStart(ThemeInfo themeInfo);
        public void onProgress(ThemeInfo themeInfo, float progress);
        public void onFinish(ThemeInfo themeInfo);
        public void onFailure(ThemeInfo themeInfo);
    }
}
