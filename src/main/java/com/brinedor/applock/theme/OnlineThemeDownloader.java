/*
 * Keeps one shared downloader that starts theme zip downloads and tracks each in-flight HTTP
 * client so they can be cancelled together. download creates a fresh client per theme, adds it to
 * the list and passes it to a ThemeDownloadHandler. That handler reports to the listener and calls
 * removeRequest when the request ends, while cancelAll aborts and forgets every tracked client.
 */
package com.brinedor.applock.theme;

import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

public class OnlineThemeDownloader
{
  private static OnlineThemeDownloader instance = null;
  /**
   * One client per active download; stays null until the first download call.
   */
  private ArrayList<AsyncHttpClient> requests;
  
  public static OnlineThemeDownloader getInstance()
  {
    if (instance == null) {
      synchronized (OnlineThemeDownloader.class)
      {
        if (instance == null) {
          instance = new OnlineThemeDownloader();
        }
      }
    }
    return instance;
  }
  
  private OnlineThemeDownloader() {}
  
  /**
   * Cancels every tracked client, allowing running requests to be interrupted, then empties the
   * list; does nothing before any download.
   */
  public void cancelAll()
  {
    if (this.requests != null)
    {
      int i = 0;
      while (i < this.requests.size())
      {
        this.requests.get(i).cancelAllRequests(true);
        i += 1;
      }
      this.requests.clear();
    }
  }
  
  /**
   * A null or empty zipUrl returns without any listener callback.
   */
  public void download(AppLockNumThemeInfo themeInfo, DownloadListener listener)
  {
    String str = themeInfo.zipUrl;
    if ((str == null) || (str.length() == 0)) {
      return;
    }
    AsyncHttpClient request = new AsyncHttpClient();
    if (this.requests == null) {
      this.requests = new ArrayList(3);
    }
    this.requests.add(request);
    request.get(str, new ThemeDownloadHandler(this, listener, themeInfo, request));
  }
  
  final void removeRequest(AsyncHttpClient request)
  {
    if ((request == null) || (this.requests == null) || (this.requests.size() <= 0) || (!this.requests.contains(request))) {
      return;
    }
    this.requests.remove(request);
  }
  
  public static abstract interface DownloadListener
  {
    public abstract void onDownloadStart(AppLockNumThemeInfo themeInfo);
    
    public abstract void onDownloadProgress(AppLockNumThemeInfo themeInfo, float progress);
    
    public abstract void onDownloadSuccess(AppLockNumThemeInfo themeInfo);
    
    public abstract void onDownloadFailure(AppLockNumThemeInfo themeInfo);
  }
}
