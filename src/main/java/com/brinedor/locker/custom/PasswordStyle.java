/*
 * Serializable record for one password style: its id and the URLs of its icon, mask and frame
 * images.
 */
package com.brinedor.locker.custom;

import java.io.Serializable;

public class PasswordStyle implements Serializable {
	private static final long serialVersionUID = -5612969555785193906L;

	public int styleId;
	
	public String iconUrl;
	public String maskUrl;
	public String frameUrl;
}
