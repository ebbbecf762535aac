package com.brinedor.privacyguard.model;

/**
 * A hidden picture (a row of the picturetable: id, origpath, newpath, imagesname) or a folder of
 * pictures (folder name, its first picture and its picture count).
 */
public class ImageBean {
	/**
	 * A picture entry fills these four public fields; a folder entry fills the three private
	 * fields below.
	 */
	public String id;
	public String origpath;
	public String newpath;
	public String imagesname;
	private String folderName;
	private String topImagePath;
	private int imageCounts;

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getTopImagePath() {
		return topImagePath;
	}

	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}

	public int getImageCounts() {
		return imageCounts;
	}

	public void setImageCounts(int imageCounts) {
		this.imageCounts = imageCounts;
	}
}
