/*
 * Process-wide holder of a fixed list of seven PasswordStyle entries, each pointing at icon, mask
 * and frame images under the assets password folder. getInstance creates the shared instance
 * lazily with double-checked locking, and the constructor fills the list through loadStyles.
 */
package com.brinedor.locker.custom;

import com.brinedor.locker.theme.ThemeManager;

import java.util.ArrayList;

public class PasswordStyleManager {
	public ArrayList<PasswordStyle> styles;

	private static PasswordStyleManager instance = null;
	
	public static PasswordStyleManager getInstance() {
		if (instance == null) {
			// The lock is taken on ThemeManager.class, so it is shared with any other code that
			// synchronizes on that class.
			synchronized (ThemeManager.class) {
				if (instance == null) {
					instance = new PasswordStyleManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * The constructor is public, so callers can also create separate instances, each with its own
	 * freshly loaded list.
	 */
	public PasswordStyleManager() {
		this.styles = new ArrayList<PasswordStyle>();
		
		loadStyles();
	}
	
	/**
	 * Each call appends all seven styles again; a second call on a filled list gives 14 entries,
	 * with duplicates.
	 */
	public void loadStyles() {
		PasswordStyle style = new PasswordStyle();
		style.styleId = 101;
		style.iconUrl = "assets://password/icon_01.png";
		style.maskUrl = "assets://password/mask_01.png";
		style.frameUrl = "assets://password/frame_01.png";
		styles.add(style);
		
		// The list order is 101, 107, then 102 to 106, which is the order any index-based consumer
		// sees.
		style = new PasswordStyle();
		style.styleId = 107;
		style.iconUrl = "assets://password/icon_07.png";
		style.maskUrl = "assets://password/mask_07.png";
		style.frameUrl = "assets://password/frame_07.png";
		styles.add(style);
		
		style = new PasswordStyle();
		style.styleId = 102;
		style.iconUrl = "assets://password/icon_02.png";
		style.maskUrl = "assets://password/mask_02.png";
		style.frameUrl = "assets://password/frame_02.png";
		styles.add(style);
		
		style = new PasswordStyle();
		style.styleId = 103;
		style.iconUrl = "assets://password/icon_03.png";
		style.maskUrl = "assets://password/mask_03.png";
		style.frameUrl = "assets://password/frame_03.png";
		styles.add(style);
		
		style = new PasswordStyle();
		style.styleId = 104;
		style.iconUrl = "assets://password/icon_04.png";
		style.maskUrl = "assets://password/mask_04.png";
		style.frameUrl = "assets://password/frame_04.png";
		styles.add(style);
		
		style = new PasswordStyle();
		style.styleId = 105;
		style.iconUrl = "assets://password/icon_05.png";
		style.maskUrl = "assets://password/mask_05.png";
		style.frameUrl = "assets://password/frame_05.png";
		styles.add(style);
		
		style = new PasswordStyle();
		style.styleId = 106;
		style.iconUrl = "assets://password/icon_06.png";
		style.maskUrl = "assets://password/mask_06.png";
		style.frameUrl = "assets://password/frame_06.png";
		styles.add(style);
	}
}
