package com.brinedor.privacyguard.picturehide;

import java.util.HashMap;

/**
 * Process-wide map from a grid position (as a string) to the image path shown there.
 */
public class PictureHideManager {

	private static PictureHideManager instance = new PictureHideManager();

	/**
	 * Keys are grid positions as strings; putting the same position again replaces its path.
	 */
	private HashMap<String, String> paths = new HashMap<String, String>();

	public static PictureHideManager getInstance() {
		return instance;
	}

	public void putPath(String pos, String path) {
		paths.put(pos, path);
	}
}
