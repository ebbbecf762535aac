package com.brinedor.privacyguard.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app in the uninstall list; appSize is what the list shows, the three parts are
 * what the package manager reports.
 */
public class AppInfo {
	private Drawable appIcon;
	private String appName;
	private String packName;
	/**
	 * catchSize, dataSize and codeSize have setters only. The list reads appSize, which is set on
	 * its own and not derived from them here.
	 */
	private long catchSize;
	private long dataSize;
	private long codeSize;
	private long appSize;

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	public void setCatchSize(long catchSize) {
		this.catchSize = catchSize;
	}

	public void setDataSize(long dataSize) {
		this.dataSize = dataSize;
	}

	public void setCodeSize(long codeSize) {
		this.codeSize = codeSize;
	}

	public long getAppSize() {
		return appSize;
	}

	public void setAppSize(long appSize) {
		this.appSize = appSize;
	}
}
