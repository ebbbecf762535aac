/*
 * Serializable model pairing a style id with the image URL shown for it.
 */
package com.brinedor.locker.custom;

import java.io.Serializable;

public class StyleImage implements Serializable{
	private static final long serialVersionUID = -7736436585201693867L;

	public int styleId;
	public String imageUrl;
}
