/*
 * Lazily creates one shared AsyncHttpClient on the first getClient call and returns the same
 * instance afterwards.
 */
package com.brinedor.locker.wallpaper;

public class HttpClientHolder {

	private static com.loopj.android.http.AsyncHttpClient client = null;

	public static com.loopj.android.http.AsyncHttpClient getClient() {
		if (client == null) {
			client = new com.loopj.android.http.AsyncHttpClient();
		}
		return client;
	}
}
