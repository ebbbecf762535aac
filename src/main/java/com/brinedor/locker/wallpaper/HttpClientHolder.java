package com.brinedor.locker.wallpaper;

/**
 * Lazily creates one shared HTTP client; the check is not synchronized, so first use should stay
 * on one thread.
 */
public class HttpClientHolder {

	private static com.loopj.android.http.b_2 client = null;

	public static com.loopj.android.http.b_2 getClient() {
		if (client == null) {
			client = new com.loopj.android.http.b_2();
		}
		return client;
	}
}
