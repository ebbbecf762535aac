/*
 * Handles a WallPaperDragView's callbacks for the locker reached through a BottomActionListener.
 * Closing re-enables swiping, shows the pager and removes the drag view from the root layout.
 * Applying a wallpaper reloads the wallpaper view from the ThemeManager path, and any failure in
 * either callback is only printed.
 */
package com.brinedor.locker.theme.views;

import android.view.View;

import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.wallpaper.WallPaperDragView;

class WallPaperDragHandler implements WallPaperDragView.WallpaperListener {
	final BottomActionListener owner;
	private final   WallPaperDragView dragView;
	
	WallPaperDragHandler(BottomActionListener owner, WallPaperDragView dragView) {
		this.owner = owner;
		this.dragView = dragView;
	}
	
	@Override
	public void onClose() {
		// Restores swiping and the pager before detaching the drag view, so the locker is usable
		// again once the view is closed.
		try {
			this.owner.lockerView.canSwipe = true;
			this.owner.lockerView.pager.setVisibility(View.VISIBLE);
			this.owner.lockerView.rootLayout.removeView(this.dragView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onWallpaperApplied() {
		try {
			String vWallpaperPath = ThemeManager.getInstance().getWallpaperPath();
			// With theme info, the theme's blur and foreground mask color are used. Without it, a
			// fixed blur of 18 is passed and the mask color is left unchanged.
			if (this.owner.lockerView.themeInfo != null) {
				this.owner.lockerView.wallPaperView.loadWallpaper(vWallpaperPath, this.owner.lockerView.themeInfo.blur);
				this.owner.lockerView.wallPaperView.setForeMaskColor(this.owner.lockerView.themeInfo.foreMaskColor);
			} else {
				this.owner.lockerView.wallPaperView.loadWallpaper(vWallpaperPath, 18);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
