/*
 * Serializable description of a custom number-lock view, holding indicator entries, number-button
 * entries, cancel and tip text colours, and selection background colours.
 * createDefaultThemeNumberViewInfo builds the default theme's instance: four colour-filtered
 * indicators and ten white, text-drawn buttons with size 60, all with no frame.
 * initNumberBtnsFrames works in place on a button list, filling in missing frames by index on a
 * keypad grid. Button frames therefore exist only after it has run on the list.
 */
package com.brinedor.applock.model;

import android.graphics.Color;

import com.brinedor.locker.Utils.ColorUtils;
import com.brinedor.locker.Utils.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppLockCusotmViewInfo implements Serializable {
	/**
	 * A fixed id keeps previously serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1107595498574813961L;
	
	/**
	 * The initial capacities of 4 and 10 match what the factory adds, and both lists can still
	 * grow beyond them.
	 */
	public List<AppLockCustomIndicatorInfo> indicatorInfos = new ArrayList<AppLockCustomIndicatorInfo>(4);
	public List<AppLockCustomButtonInfo>    numberInfos     = new ArrayList<AppLockCustomButtonInfo>(10);
	public int cancelTextColor;
	public int[] selectBgColor = ColorUtils.getDefaultColors();
	public int tipTextColor;
	
	/**
	 * Every call returns a new instance with separate indicator and button objects, so editing one
	 * entry never changes another. Frames stay null until initNumberBtnsFrames runs on
	 * numberInfos.
	 */
	public static AppLockCusotmViewInfo createDefaultThemeNumberViewInfo(){
		AppLockCusotmViewInfo numberViewInfo = new AppLockCusotmViewInfo();

		numberViewInfo.cancelTextColor = Color.WHITE;
		numberViewInfo.tipTextColor    = Color.WHITE;
		
		AppLockCustomIndicatorInfo indicatorInfo1 = new AppLockCustomIndicatorInfo();
		// All four indicators get the colour-filter flag, and their themeid keeps the int default
		// of 0.
		indicatorInfo1.isColorFilter = true;
		numberViewInfo.indicatorInfos.add(indicatorInfo1);
		
		AppLockCustomIndicatorInfo indicatorInfo2 = new AppLockCustomIndicatorInfo();
		indicatorInfo2.isColorFilter = true;
		numberViewInfo.indicatorInfos.add(indicatorInfo2);
		
		AppLockCustomIndicatorInfo indicatorInfo3 = new AppLockCustomIndicatorInfo();
		indicatorInfo3.isColorFilter = true;
		numberViewInfo.indicatorInfos.add(indicatorInfo3);
		
		AppLockCustomIndicatorInfo indicatorInfo4 = new AppLockCustomIndicatorInfo();
		indicatorInfo4.isColorFilter = true;
		numberViewInfo.indicatorInfos.add(indicatorInfo4);
		
		
		AppLockCustomButtonInfo numInfo1 = new AppLockCustomButtonInfo();
		numInfo1.textColor = Color.WHITE;
		// List position is the button index, and initNumberBtnsFrames later turns that index into
		// a grid slot.
		numInfo1.textSize  = 60;
		numInfo1.isDrawText  = true;
		numberViewInfo.numberInfos.add(numInfo1);
		
		AppLockCustomButtonInfo numInfo2 = new AppLockCustomButtonInfo();
		numInfo2.textColor = Color.WHITE;
		numInfo2.textSize  = 60;
		numInfo2.isDrawText  = true;
		numberViewInfo.numberInfos.add(numInfo2);
		
		AppLockCustomButtonInfo numInfo3 = new AppLockCustomButtonInfo();
		numInfo3.textColor = Color.WHITE;
		numInfo3.textSize  = 60;
		numInfo3.isDrawText  = true;
		numberViewInfo.numberInfos.add(numInfo3);
		
		AppLockCustomButtonInfo numInfo4 = new AppLockCustomButtonInfo();
		numInfo4.textColor = Color.WHITE;
		numInfo4.textSize  = 60;
		numInfo4.isDrawText  = true;
		numberViewInfo.numberInfos.add(numInfo4);
		
		AppLockCustomButtonInfo numInfo5 = new AppLockCustomButtonInfo();
		numInfo5.textColor = Color.WHITE;
		numInfo5.textSize  = 60;
		numInfo5.isDrawText  = true;
		numberViewInfo.numberInfos.add(numInfo5);
		
		AppLockCustomButtonInfo numInfo6 = new AppLockCustomButtonInfo();
		numInfo6.textColor = Color.WHITE;
		numInfo6.textSize  = 60;
		numInfo6.isDrawText  = true;
		numberViewInfo.numberInfos.add(numInfo6);
		
		AppLockCustomButtonInfo numInfo7 = new AppLockCustomButtonInfo();
		numInfo7.textColor = Color.WHITE;
		numInfo7.textSize  = 60;
		numInfo7.isDrawText  = true;
		numberViewInfo.numberInfos.add(numInfo7);
		
		AppLockCustomButtonInfo numInfo8 = new AppLockCustomButtonInfo();
		numInfo8.textColor = Color.WHITE;
		numInfo8.textSize  = 60;
		numInfo8.isDrawText  = true;
		numberViewInfo.numberInfos.add(numInfo8);
		
		AppLockCustomButtonInfo numInfo9 = new AppLockCustomButtonInfo();
		numInfo9.textColor = Color.WHITE;
		numInfo9.textSize  = 60;
		numInfo9.isDrawText  = true;
		numberViewInfo.numberInfos.add(numInfo9);
		
		AppLockCustomButtonInfo numInfo10 = new AppLockCustomButtonInfo();
		numInfo10.textColor = Color.WHITE;
		numInfo10.textSize  = 60;
		numInfo10.isDrawText  = true;
		numberViewInfo.numberInfos.add(numInfo10);
		
		return numberViewInfo;
	}

	/**
	 * Each of the first ten entries whose frame is null or an empty RectF gets a fixed slot, while
	 * existing frames are kept. Entries after index 9 are never touched, and a null list is
	 * ignored.
	 */
	public static void initNumberBtnsFrames(List<AppLockCustomButtonInfo> numberBtnsInfos) {
		if (numberBtnsInfos != null) {
			if (numberBtnsInfos.size() == 0) {
				// Only an empty list is filled with ten defaults. A list of 3 entries is not
				// padded, and only those 3 get frames.
				for (int i = 0; i < 10; i++) {
					AppLockCustomButtonInfo numInfo = new AppLockCustomButtonInfo();
					numInfo.textColor = Color.WHITE;
					numInfo.textSize  = 60;
					numInfo.isDrawText  = true;
					numberBtnsInfos.add(numInfo);
				}
			}

			// Each size check guards the following get() so that shorter lists do not throw.
			if (numberBtnsInfos.size() > 0) {
				AppLockCustomButtonInfo numInfo = numberBtnsInfos.get(0);
				if (numInfo.frame == null || numInfo.frame.isEmpty()) {
					// The slots use x values 70, 180 and 290 and y values 70, 180 and 290, with
					// 110 between neighbours, and 74, 74 for every button. Index 0 goes to (70,
					// 70) and index 2 to (290, 70).
					numInfo.frame = ScreenUtils.createCenteredRect(  70.f, 70.f, 74, 74);
				}
			}

			if (numberBtnsInfos.size() > 1) {
				AppLockCustomButtonInfo numInfo = numberBtnsInfos.get(1);
				if (numInfo.frame == null || numInfo.frame.isEmpty()) {
					numInfo.frame = ScreenUtils.createCenteredRect(180.f, 70.f, 74, 74);
				}
			}
			if (numberBtnsInfos.size() > 2) {
				AppLockCustomButtonInfo numInfo = numberBtnsInfos.get(2);
				if (numInfo.frame == null || numInfo.frame.isEmpty()) {
					numInfo.frame = ScreenUtils.createCenteredRect(290.f, 70.f, 74, 74);
				}
			}

			if (numberBtnsInfos.size() > 3) {
				AppLockCustomButtonInfo numInfo = numberBtnsInfos.get(3);
				if (numInfo.frame == null || numInfo.frame.isEmpty()) {
					numInfo.frame = ScreenUtils.createCenteredRect(70.f, 180.f, 74, 74);
				}
			}

			if (numberBtnsInfos.size() > 4) {
				AppLockCustomButtonInfo numInfo = numberBtnsInfos.get(4);
				if (numInfo.frame == null || numInfo.frame.isEmpty()) {
					numInfo.frame = ScreenUtils.createRect(140f, 140f, 80f, 80f);
					numInfo.frame = ScreenUtils.createCenteredRect(180.f, 180.f, 74, 74);
				}
			}

			if (numberBtnsInfos.size() > 5) {
				AppLockCustomButtonInfo numInfo = numberBtnsInfos.get(5);
				if (numInfo.frame == null || numInfo.frame.isEmpty()) {
					numInfo.frame = ScreenUtils.createCenteredRect(290.f, 180.f, 74, 74);
				}
			}

			if (numberBtnsInfos.size() > 6) {
				AppLockCustomButtonInfo numInfo = numberBtnsInfos.get(6);
				if (numInfo.frame == null || numInfo.frame.isEmpty()) {
					numInfo.frame = ScreenUtils.createCenteredRect(70.f, 290.f, 74, 74);
				}
			}

			if (numberBtnsInfos.size() > 7) {
				AppLockCustomButtonInfo numInfo = numberBtnsInfos.get(7);
				if (numInfo.frame == null || numInfo.frame.isEmpty()) {
					numInfo.frame = ScreenUtils.createCenteredRect(180.f, 290.f, 74, 74);
				}
			}

			if (numberBtnsInfos.size() > 8) {
				AppLockCustomButtonInfo numInfo = numberBtnsInfos.get(8);
				if (numInfo.frame == null || numInfo.frame.isEmpty()) {
					numInfo.frame = ScreenUtils.createCenteredRect(290.f, 290.f, 74, 74);
				}
			}

			if (numberBtnsInfos.size() > 9) {
				AppLockCustomButtonInfo numInfo = numberBtnsInfos.get(9);
				if (numInfo.frame == null || numInfo.frame.isEmpty()) {
					// Index 9 sits alone in a fourth row at y 400 under the middle column (x 180),
					// which is 110 below index 7 at (180, 290).
					numInfo.frame = ScreenUtils.createCenteredRect(180.f, 400.f, 74, 74);
				}
			}

		}
	}
}
