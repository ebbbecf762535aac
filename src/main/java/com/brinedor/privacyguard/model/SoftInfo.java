/*
 * A serializable record of one installed app: package name, label, size, selection flag, SD-card
 * and system flags, and APK path.
 */
package com.brinedor.privacyguard.model;

import java.io.Serializable;

public class SoftInfo implements Serializable {

	private static final long serialVersionUID = -6189333496515367080L;

	public String packageName;

	public String appName;

	public boolean isSelected; // 标记是否被选中

	public long size;

	// 添加判断app是不是安装在sd卡
	public boolean isInSd;

	// 判断app是不是系统安装的
	public boolean isSystemApp;

	/**
	 * Defaults to an empty string rather than null. toString leaves out this field and isSelected.
	 */
	public String apkPath = "";

	@Override
	public String toString() {
		return "SoftInfo [packageName=" + packageName + ", appName=" + appName
				+ ", size=" + size + ", isInSd=" + isInSd + ", isSystemApp="
				+ isSystemApp + "]";
	}

}
