package com.brinedor.applock;

import com.brinedor.applock.model.AppLockCusotmViewInfo;
import com.brinedor.applock.model.AppLockCustomButtonInfo;
import com.brinedor.applock.model.AppLockCustomIndicatorInfo;
import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.brinedor.locker.Utils.ScreenUtils;
import com.obrora.enums.ImageSourceType;
import com.obrora.model.TPhotoComposeInfo;
import com.obrora.model.TPhotoMaskInfo;

import java.io.File;
import java.util.ArrayList;

public class AppLockThemeManager {
	private static AppLockThemeManager instance = null;
	private ArrayList<AppLockCustomThemeInfo> themeInfos = null;
	public AppLockThemeManager(){
		themeInfos = new ArrayList<AppLockCustomThemeInfo>();
	}
	
	public static AppLockThemeManager getInstance() {
		if (instance == null) {
			synchronized (AppLockThemeManager.class) {
			  if (instance == null) {
			  	instance = new AppLockThemeManager();
			  }
			}
		}
		return instance;
	}
	
	/**
	 * Returns true only when the theme folder exists and all ten digit images are in it. A missing
	 * folder or any single missing file returns false.
	 */
	public boolean hasNumberImages() {
		String folderName = ThemeFileUtils.getThemeCache().getDirectory() + "/" + AppLockCustomThemeInfo.getFolderName(-1);
		
		File file = new File(folderName);
		if(file.exists()) {
			for(int i = 0; i < 10;i++) {
				String filename = "";
				// Loop index 0..8 maps to num_1..num_9 and index 9 maps to num_0. This is the same
				// digit order the button lists use, where digit 0 comes last.
				if(i < 9) {
					filename = "num_"+ (i + 1) + ".png";
				} else if(i == 9){
					filename = "num_0" + ".png";
				}
				String fullfilePath = folderName + "/" + filename;
				file = new File(fullfilePath);
				if(!file.exists()) {
					return false;
				}
			}
		}
		else {
			// A missing folder counts as having no images, so the per-file check is skipped.
			return false;
		}
		return true;
	}
	
	/**
	 * Maps the four selectable ids 8, 9, 10 and 11 to compose layouts 100 to 103. Any other id,
	 * including negative ones, falls back to layout 100, so this never returns null.
	 */
	public TPhotoComposeInfo getComposeInfo( int resId ) {
		
		TPhotoComposeInfo composeInfo = null;
		if(resId==8) {
			composeInfo = buildComposeInfo100();
		}
		else if( resId == 9 ) {
			composeInfo = buildComposeInfo101();
		}
		else if( resId == 10 ) {
			composeInfo = buildComposeInfo102();
		}
		else if( resId == 11 ) {
			composeInfo = buildComposeInfo103();
		}
		else {
			composeInfo = buildComposeInfo100();
		}
		return composeInfo;
	}

	/**
	 * Uses the same id mapping as getComposeInfo. 9 pairs with 101 (72 px), 10 with 102 (75 px)
	 * and 11 with 103 (70 px). Both methods must take the same id so the buttons match the
	 * composed image. Unknown ids fall back to the default view.
	 */
	public AppLockCusotmViewInfo getViewInfo(int resType) {
		AppLockCusotmViewInfo viewInfo = null;
		if(resType == 8) {
			viewInfo = createDefaultViewInfo();
		} else if(resType == 9) {
			viewInfo = createFramedViewInfo();
		} else if(resType == 10) {
			viewInfo = createFramedViewInfoSet1();
		} else if(resType == 11) {
			viewInfo = createFramedViewInfoSet2();
		} else {
			viewInfo = createDefaultViewInfo();
		}
		return viewInfo;
	}
	
	/**
	 * Builds the layout on a 360x640 canvas that holds ten 80x80 cells. It has three columns at
	 * x=30, 140 and 250, which is a 110 step leaving a 30 gap. It has rows at y=190, 300 and 410,
	 * with a tenth cell centred below at 140,520. That last cell spans 140..220, so its centre at
	 * 180 is half the width. imageCount must match the list size.
	 */
	public TPhotoComposeInfo buildComposeInfo100()
	{
		TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
		composeInfo.resId = 100;
		composeInfo.backgroundColor = 0xff000000;
		composeInfo.imageCount = 10;
		composeInfo.width = 360;
		composeInfo.height = 640;
		
		ArrayList<TPhotoMaskInfo> photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
		TPhotoMaskInfo photoMaskInfo1 = new TPhotoMaskInfo();
		photoMaskInfo1.resType = ImageSourceType.ASSET;
		photoMaskInfo1.maskImagePath = "password/mask_01.png";
		photoMaskInfo1.foregroundImagePath = "password/frame_01.png";
		// foregroundFrame and innerFrame are local to the cell, starting at 0,0. Only
		// backgroundFrame places the cell on the canvas.
		photoMaskInfo1.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo1.backgroundFrame = ScreenUtils.createRect(30f, 190f, 80f, 80f);
		photoMaskInfo1.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo1.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo1);
		
		TPhotoMaskInfo photoMaskInfo2 = new TPhotoMaskInfo();
		photoMaskInfo2.resType = ImageSourceType.ASSET;
		photoMaskInfo2.maskImagePath = "password/mask_01.png";
		photoMaskInfo2.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo2.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo2.backgroundFrame = ScreenUtils.createRect(140f, 190f, 80f, 80f);
		photoMaskInfo2.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo2.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo2);
		
		TPhotoMaskInfo photoMaskInfo3 = new TPhotoMaskInfo();
		photoMaskInfo3.resType = ImageSourceType.ASSET;
		photoMaskInfo3.maskImagePath = "password/mask_01.png";
		photoMaskInfo3.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo3.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo3.backgroundFrame = ScreenUtils.createRect(250f, 190f, 80f, 80f);
		photoMaskInfo3.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo3.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo3);
		
		TPhotoMaskInfo photoMaskInfo4 = new TPhotoMaskInfo();
		photoMaskInfo4.resType = ImageSourceType.ASSET;
		photoMaskInfo4.maskImagePath = "password/mask_01.png";
		photoMaskInfo4.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo4.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo4.backgroundFrame = ScreenUtils.createRect(30f, 300f, 80f, 80f);
		photoMaskInfo4.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo4.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo4);
		
		TPhotoMaskInfo photoMaskInfo5 = new TPhotoMaskInfo();
		photoMaskInfo5.resType = ImageSourceType.ASSET;
		photoMaskInfo5.maskImagePath = "password/mask_01.png";
		photoMaskInfo5.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo5.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo5.backgroundFrame = ScreenUtils.createRect(140f, 300f, 80f, 80f);
		photoMaskInfo5.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo5.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo5);
		
		TPhotoMaskInfo photoMaskInfo6 = new TPhotoMaskInfo();
		photoMaskInfo6.resType = ImageSourceType.ASSET;
		photoMaskInfo6.maskImagePath = "password/mask_01.png";
		photoMaskInfo6.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo6.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo6.backgroundFrame = ScreenUtils.createRect(250f, 300f, 80f, 80f);
		photoMaskInfo6.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo6.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo6);
		
		TPhotoMaskInfo photoMaskInfo7 = new TPhotoMaskInfo();
		photoMaskInfo7.resType = ImageSourceType.ASSET;
		photoMaskInfo7.maskImagePath = "password/mask_01.png";
		photoMaskInfo7.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo7.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo7.backgroundFrame = ScreenUtils.createRect(30f, 410f, 80f, 80f);
		photoMaskInfo7.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo7.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo7);
		
		TPhotoMaskInfo photoMaskInfo8 = new TPhotoMaskInfo();
		photoMaskInfo8.resType = ImageSourceType.ASSET;
		photoMaskInfo8.maskImagePath = "password/mask_01.png";
		photoMaskInfo8.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo8.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo8.backgroundFrame = ScreenUtils.createRect(140f, 410f, 80f, 80f);
		photoMaskInfo8.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo8.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo8);
		
		TPhotoMaskInfo photoMaskInfo9 = new TPhotoMaskInfo();
		photoMaskInfo9.resType = ImageSourceType.ASSET;
		photoMaskInfo9.maskImagePath = "password/mask_01.png";
		photoMaskInfo9.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo9.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo9.backgroundFrame = ScreenUtils.createRect(250f, 410f, 80f, 80f);
		photoMaskInfo9.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo9.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo9);
		
		TPhotoMaskInfo photoMaskInfo10 = new TPhotoMaskInfo();
		photoMaskInfo10.resType = ImageSourceType.ASSET;
		photoMaskInfo10.maskImagePath = "password/mask_01.png";
		photoMaskInfo10.foregroundImagePath = "password/frame_01.png";
		photoMaskInfo10.foregroundFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		// The tenth entry is the last in the list, matching digit 0 at index 9 in the button
		// lists.
		photoMaskInfo10.backgroundFrame = ScreenUtils.createRect(140f, 520f, 80f, 80f);
		photoMaskInfo10.innerFrame = ScreenUtils.createRect(0f, 0f, 80f, 80f);
		photoMaskInfo10.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo10);
		composeInfo.photoMaskInfoArray = photoMaskInfoArray;
		
		return composeInfo;
	}

	/**
	 * The ten 72-sized cells are placed on a ring. Left and right entries mirror around x=180, so
	 * 253 and 106 are each 73-74 from the centre, and 306 and 55 are each about 125 from it. The
	 * tenth cell sits in the middle at 180,305.
	 */
	public TPhotoComposeInfo buildComposeInfo101()
	{
		TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
		composeInfo.resId = 101;
		composeInfo.backgroundColor = 0xff000000;
		composeInfo.imageCount = 10;
		composeInfo.width = 360;
		composeInfo.height = 640;
		
		ArrayList<TPhotoMaskInfo> photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
		TPhotoMaskInfo photoMaskInfo1 = new TPhotoMaskInfo();
		photoMaskInfo1.resType = ImageSourceType.ASSET;
		photoMaskInfo1.maskImagePath = "password/mask_05.png";
		photoMaskInfo1.foregroundImagePath = "password/frame_05.png";
		// makeSizedRect and makeCenteredRect take integer sizes here, while buildComposeInfo100
		// passes floats to makeRect.
		photoMaskInfo1.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo1.backgroundFrame = ScreenUtils.createCenteredRect(253f, 274f, 72, 72);
		photoMaskInfo1.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo1.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo1);
		
		TPhotoMaskInfo photoMaskInfo2 = new TPhotoMaskInfo();
		photoMaskInfo2.resType = ImageSourceType.ASSET;
		photoMaskInfo2.maskImagePath = "password/mask_05.png";
		photoMaskInfo2.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo2.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo2.backgroundFrame = ScreenUtils.createCenteredRect(306f, 335f, 72, 72);
		photoMaskInfo2.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo2.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo2);
		
		TPhotoMaskInfo photoMaskInfo3 = new TPhotoMaskInfo();
		photoMaskInfo3.resType = ImageSourceType.ASSET;
		photoMaskInfo3.maskImagePath = "password/mask_05.png";
		photoMaskInfo3.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo3.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo3.backgroundFrame = ScreenUtils.createCenteredRect(296f, 411f, 72, 72);
		photoMaskInfo3.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo3.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo3);
		
		TPhotoMaskInfo photoMaskInfo4 = new TPhotoMaskInfo();
		photoMaskInfo4.resType = ImageSourceType.ASSET;
		photoMaskInfo4.maskImagePath = "password/mask_05.png";
		photoMaskInfo4.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo4.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo4.backgroundFrame = ScreenUtils.createCenteredRect(245f, 475f, 72, 72);
		photoMaskInfo4.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo4.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo4);
		
		TPhotoMaskInfo photoMaskInfo5 = new TPhotoMaskInfo();
		photoMaskInfo5.resType = ImageSourceType.ASSET;
		photoMaskInfo5.maskImagePath = "password/mask_05.png";
		photoMaskInfo5.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo5.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo5.backgroundFrame = ScreenUtils.createCenteredRect(180f, 525f, 72, 72);
		photoMaskInfo5.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo5.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo5);
		
		TPhotoMaskInfo photoMaskInfo6 = new TPhotoMaskInfo();
		photoMaskInfo6.resType = ImageSourceType.ASSET;
		photoMaskInfo6.maskImagePath = "password/mask_05.png";
		photoMaskInfo6.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo6.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo6.backgroundFrame = ScreenUtils.createCenteredRect(116f, 475f, 72, 72);
		photoMaskInfo6.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo6.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo6);
		
		TPhotoMaskInfo photoMaskInfo7 = new TPhotoMaskInfo();
		photoMaskInfo7.resType = ImageSourceType.ASSET;
		photoMaskInfo7.maskImagePath = "password/mask_05.png";
		photoMaskInfo7.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo7.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo7.backgroundFrame = ScreenUtils.createCenteredRect(64f, 411f, 72, 72);
		photoMaskInfo7.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo7.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo7);
		
		TPhotoMaskInfo photoMaskInfo8 = new TPhotoMaskInfo();
		photoMaskInfo8.resType = ImageSourceType.ASSET;
		photoMaskInfo8.maskImagePath = "password/mask_05.png";
		photoMaskInfo8.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo8.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo8.backgroundFrame = ScreenUtils.createCenteredRect(55f, 335f, 72, 72);
		photoMaskInfo8.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo8.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo8);
		
		TPhotoMaskInfo photoMaskInfo9 = new TPhotoMaskInfo();
		photoMaskInfo9.resType = ImageSourceType.ASSET;
		photoMaskInfo9.maskImagePath = "password/mask_05.png";
		photoMaskInfo9.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo9.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo9.backgroundFrame = ScreenUtils.createCenteredRect(106f, 274f, 72, 72);
		photoMaskInfo9.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo9.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo9);
		
		TPhotoMaskInfo photoMaskInfo10 = new TPhotoMaskInfo();
		photoMaskInfo10.resType = ImageSourceType.ASSET;
		photoMaskInfo10.maskImagePath = "password/mask_05.png";
		photoMaskInfo10.foregroundImagePath = "password/frame_05.png";
		photoMaskInfo10.foregroundFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo10.backgroundFrame = ScreenUtils.createCenteredRect(180f, 305f, 72, 72);
		photoMaskInfo10.innerFrame = ScreenUtils.createRect(0f, 0f, 72, 72);
		photoMaskInfo10.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo10);
		composeInfo.photoMaskInfoArray = photoMaskInfoArray;
		return composeInfo;
	}
	
	
	/**
	 * Ten 75-sized cells on a ring that mirrors around x=180 (259 and 105, 300 and 64, 286 and 78,
	 * 223 and 141). The tenth cell is at 182,359.
	 */
	public TPhotoComposeInfo buildComposeInfo102()
	{
		TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();

		composeInfo.resId = 102;
		composeInfo.backgroundColor = 0xff000000;
		composeInfo.imageCount = 10;
		composeInfo.width = 360;
		composeInfo.height = 640;
		
		ArrayList<TPhotoMaskInfo> photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
		
		TPhotoMaskInfo photoMaskInfo1 = new TPhotoMaskInfo();
		photoMaskInfo1.resType = ImageSourceType.ASSET;
		photoMaskInfo1.maskImagePath = "password/mask_02.png";
		photoMaskInfo1.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo1.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo1.backgroundFrame = ScreenUtils.createCenteredRect(182f, 243f, 75, 75);
		photoMaskInfo1.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo1.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo1);
		
		TPhotoMaskInfo photoMaskInfo2 = new TPhotoMaskInfo();
		photoMaskInfo2.resType = ImageSourceType.ASSET;
		photoMaskInfo2.maskImagePath = "password/mask_02.png";
		photoMaskInfo2.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo2.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo2.backgroundFrame = ScreenUtils.createCenteredRect(259f, 271f, 75, 75);
		photoMaskInfo2.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo2.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo2);
		
		TPhotoMaskInfo photoMaskInfo3 = new TPhotoMaskInfo();
		photoMaskInfo3.resType = ImageSourceType.ASSET;
		photoMaskInfo3.maskImagePath = "password/mask_02.png";
		photoMaskInfo3.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo3.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo3.backgroundFrame = ScreenUtils.createCenteredRect(300f, 345f, 75, 75);
		photoMaskInfo3.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo3.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo3);
		
		TPhotoMaskInfo photoMaskInfo4 = new TPhotoMaskInfo();
		photoMaskInfo4.resType = ImageSourceType.ASSET;
		photoMaskInfo4.maskImagePath = "password/mask_02.png";
		photoMaskInfo4.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo4.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo4.backgroundFrame = ScreenUtils.createCenteredRect(286f, 423f, 75, 75);
		photoMaskInfo4.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo4.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo4);
		
		TPhotoMaskInfo photoMaskInfo5 = new TPhotoMaskInfo();
		photoMaskInfo5.resType = ImageSourceType.ASSET;
		photoMaskInfo5.maskImagePath = "password/mask_02.png";
		photoMaskInfo5.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo5.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo5.backgroundFrame = ScreenUtils.createCenteredRect(223f, 478f, 75, 75);
		photoMaskInfo5.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo5.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo5);
		
		TPhotoMaskInfo photoMaskInfo6 = new TPhotoMaskInfo();
		photoMaskInfo6.resType = ImageSourceType.ASSET;
		photoMaskInfo6.maskImagePath = "password/mask_02.png";
		photoMaskInfo6.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo6.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo6.backgroundFrame = ScreenUtils.createCenteredRect(141f, 478f, 75, 75);
		photoMaskInfo6.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo6.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo6);
		
		TPhotoMaskInfo photoMaskInfo7 = new TPhotoMaskInfo();
		photoMaskInfo7.resType = ImageSourceType.ASSET;
		photoMaskInfo7.maskImagePath = "password/mask_02.png";
		photoMaskInfo7.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo7.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo7.backgroundFrame = ScreenUtils.createCenteredRect(78f, 423f, 75, 75);
		photoMaskInfo7.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo7.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo7);
		
		TPhotoMaskInfo photoMaskInfo8 = new TPhotoMaskInfo();
		photoMaskInfo8.resType = ImageSourceType.ASSET;
		photoMaskInfo8.maskImagePath = "password/mask_02.png";
		photoMaskInfo8.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo8.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo8.backgroundFrame = ScreenUtils.createCenteredRect(64f, 345f, 75, 75);
		photoMaskInfo8.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo8.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo8);
		
		TPhotoMaskInfo photoMaskInfo9 = new TPhotoMaskInfo();
		photoMaskInfo9.resType = ImageSourceType.ASSET;
		photoMaskInfo9.maskImagePath = "password/mask_02.png";
		photoMaskInfo9.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo9.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo9.backgroundFrame = ScreenUtils.createCenteredRect(105f, 271f, 75, 75);
		photoMaskInfo9.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo9.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo9);
		
		TPhotoMaskInfo photoMaskInfo10 = new TPhotoMaskInfo();
		photoMaskInfo10.resType = ImageSourceType.ASSET;
		photoMaskInfo10.maskImagePath = "password/mask_02.png";
		photoMaskInfo10.foregroundImagePath = "password/frame_02.png";
		photoMaskInfo10.foregroundFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo10.backgroundFrame = ScreenUtils.createCenteredRect(182f, 359f, 75, 75);
		photoMaskInfo10.innerFrame = ScreenUtils.createRect(0f, 0f, 75, 75);
		photoMaskInfo10.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo10);
		
		composeInfo.photoMaskInfoArray = photoMaskInfoArray;
		
		return composeInfo;
		
	}
	
	/**
	 * Ten 70-sized cells in rows of 2, 3 and 4 at y=352, 421 and 490, with an 80 px column step.
	 * The tenth cell sits above the rows at 180,283.
	 */
	public TPhotoComposeInfo buildComposeInfo103()
	{
		TPhotoComposeInfo composeInfo = new TPhotoComposeInfo();
		composeInfo.resId = 103;
		composeInfo.backgroundColor = 0xff000000;
		composeInfo.imageCount = 10;
		composeInfo.width= 360;
		composeInfo.height = 640;
		
		ArrayList<TPhotoMaskInfo> photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
		
		TPhotoMaskInfo photoMaskInfo1 = new TPhotoMaskInfo();
		photoMaskInfo1.resType = ImageSourceType.ASSET;
		photoMaskInfo1.maskImagePath = "password/mask_06.png";
		photoMaskInfo1.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo1.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo1.backgroundFrame = ScreenUtils.createCenteredRect(140f, 352f, 70, 70);
		photoMaskInfo1.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo1.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo1);
		
		
		TPhotoMaskInfo photoMaskInfo2 = new TPhotoMaskInfo();
		photoMaskInfo2.resType = ImageSourceType.ASSET;
		photoMaskInfo2.maskImagePath = "password/mask_06.png";
		photoMaskInfo2.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo2.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo2.backgroundFrame = ScreenUtils.createCenteredRect(220f, 352f, 70, 70);
		photoMaskInfo2.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo2.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo2);
		
		
		TPhotoMaskInfo photoMaskInfo3 = new TPhotoMaskInfo();
		photoMaskInfo3.resType = ImageSourceType.ASSET;
		photoMaskInfo3.maskImagePath = "password/mask_06.png";
		photoMaskInfo3.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo3.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo3.backgroundFrame = ScreenUtils.createCenteredRect(100f, 421f, 70, 70);
		photoMaskInfo3.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo3.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo3);
		
		TPhotoMaskInfo photoMaskInfo4 = new TPhotoMaskInfo();
		photoMaskInfo4.resType = ImageSourceType.ASSET;
		photoMaskInfo4.maskImagePath = "password/mask_06.png";
		photoMaskInfo4.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo4.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo4.backgroundFrame = ScreenUtils.createCenteredRect(180f, 421f, 70, 70);
		photoMaskInfo4.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo4.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo4);
		
		TPhotoMaskInfo photoMaskInfo5 = new TPhotoMaskInfo();
		photoMaskInfo5.resType = ImageSourceType.ASSET;
		photoMaskInfo5.maskImagePath = "password/mask_06.png";
		photoMaskInfo5.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo5.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo5.backgroundFrame = ScreenUtils.createCenteredRect(260f, 421f, 70, 70);
		photoMaskInfo5.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo5.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo5);
		
		TPhotoMaskInfo photoMaskInfo6 = new TPhotoMaskInfo();
		photoMaskInfo6.resType = ImageSourceType.ASSET;
		photoMaskInfo6.maskImagePath = "password/mask_06.png";
		photoMaskInfo6.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo6.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo6.backgroundFrame = ScreenUtils.createCenteredRect(60f, 490f, 70, 70);
		photoMaskInfo6.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo6.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo6);
		
		TPhotoMaskInfo photoMaskInfo7 = new TPhotoMaskInfo();
		photoMaskInfo7.resType = ImageSourceType.ASSET;
		photoMaskInfo7.maskImagePath = "password/mask_06.png";
		photoMaskInfo7.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo7.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo7.backgroundFrame = ScreenUtils.createCenteredRect(140f, 490f, 70, 70);
		photoMaskInfo7.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo7.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo7);
		
		TPhotoMaskInfo photoMaskInfo8 = new TPhotoMaskInfo();
		photoMaskInfo8.resType = ImageSourceType.ASSET;
		photoMaskInfo8.maskImagePath = "password/mask_06.png";
		photoMaskInfo8.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo8.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo8.backgroundFrame = ScreenUtils.createCenteredRect(220f, 490f, 70, 70);
		photoMaskInfo8.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo8.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo8);
		
		TPhotoMaskInfo photoMaskInfo9 = new TPhotoMaskInfo();
		photoMaskInfo9.maskImagePath = "password/mask_06.png";
		photoMaskInfo9.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo9.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo9.backgroundFrame = ScreenUtils.createCenteredRect(300f, 490f, 70, 70);
		photoMaskInfo9.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo9.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo9);
		
		TPhotoMaskInfo photoMaskInfo10 = new TPhotoMaskInfo();
		photoMaskInfo10.resType = ImageSourceType.ASSET;
		photoMaskInfo10.maskImagePath = "password/mask_06.png";
		photoMaskInfo10.foregroundImagePath = "password/frame_06.png";
		photoMaskInfo10.foregroundFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo10.backgroundFrame = ScreenUtils.createCenteredRect(180f, 283f, 70, 70);
		photoMaskInfo10.innerFrame = ScreenUtils.createRect(0f, 0f, 70, 70);
		photoMaskInfo10.backgroundColor = 0;
		photoMaskInfoArray.add(photoMaskInfo10);
		
		composeInfo.photoMaskInfoArray= photoMaskInfoArray;
		return composeInfo;
	}

	/**
	 * Digits 1 to 9 fill indices 0 to 8 and digit 0 goes last at index 9. Other code indexing
	 * numberInfos by position depends on this order. Text drawing is on, and no frame is set here.
	 */
	public AppLockCusotmViewInfo createDefaultViewInfo() {
		AppLockCusotmViewInfo viewInfo = new AppLockCusotmViewInfo();

		viewInfo.cancelTextColor = 0xFFFFFFFF;
		viewInfo.tipTextColor = 0xFFFFFFFF;
		
		for(int i = 1; i <=9; i++)
		{
			AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
			// A themeid of -1 matches the AppLockCustomThemeInfo.getFolderName(-1) folder that
			// hasNumberImages checks for these same num_ file names.
			buttonInfo.themeid = -1;
			buttonInfo.defaultbgfilePath = "num_" + i + ".png";
			buttonInfo.selectedbgfilePath="num_" + i + ".png";
			buttonInfo.isDrawText = true;
			buttonInfo.textColor = 0xFFFFFFFF;
			buttonInfo.textSize = 50.0f;
			viewInfo.numberInfos.add(buttonInfo);
		}
		AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
		buttonInfo.themeid = -1;
		buttonInfo.defaultbgfilePath = "num_" + 0 + ".png";
		buttonInfo.selectedbgfilePath= "num_" + 0 + ".png";
		buttonInfo.textColor = 0xFFFFFFFF;
		buttonInfo.textSize= 50.0f;
		buttonInfo.isDrawText = true;
		viewInfo.numberInfos.add(buttonInfo);
		
		// Four indicator entries are added, all with the same pair of asset images. The count of
		// indicators equals the number of entries added here.
		AppLockCustomIndicatorInfo indicatorInfo = new AppLockCustomIndicatorInfo();
		
		indicatorInfo.defaultbgfilePath ="assets://password/password_bg.png";
		indicatorInfo.selectedbgfilePath = "assets://password/password_selected.png";
		
		viewInfo.indicatorInfos.add(indicatorInfo);
		
	
		AppLockCustomIndicatorInfo indicatorInfo1 = new AppLockCustomIndicatorInfo();
		
		indicatorInfo1.defaultbgfilePath = "assets://password/password_bg.png";
		indicatorInfo1.selectedbgfilePath = "assets://password/password_selected.png";
		
		viewInfo.indicatorInfos.add(indicatorInfo1);
		
		AppLockCustomIndicatorInfo indicatorInfo2 = new AppLockCustomIndicatorInfo();
		
		indicatorInfo2.defaultbgfilePath = "assets://password/password_bg.png";
		indicatorInfo2.selectedbgfilePath = "assets://password/password_selected.png";

		viewInfo.indicatorInfos.add(indicatorInfo2);
		
		AppLockCustomIndicatorInfo indicatorInfo3 = new AppLockCustomIndicatorInfo();
		
		indicatorInfo3.defaultbgfilePath = "assets://password/password_bg.png";
		indicatorInfo3.selectedbgfilePath = "assets://password/password_selected.png";

		viewInfo.indicatorInfos.add(indicatorInfo3);
	
		return viewInfo;
	}
	
	/**
	 * Same button list as createDefaultViewInfo, but isDrawText is false for every digit, so only
	 * the images show. Frames are assigned by index afterwards, which is why all ten buttons must
	 * be added first.
	 */
	public AppLockCusotmViewInfo createFramedViewInfo() {
		AppLockCusotmViewInfo viewInfo = new AppLockCusotmViewInfo();

		viewInfo.cancelTextColor = 0xFFFFFFFF;
		viewInfo.tipTextColor = 0xFFFFFFFF;
		
		for(int i = 1; i <=9; i++)
		{
			AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
			buttonInfo.themeid = -1;
			buttonInfo.defaultbgfilePath = "num_" + i + ".png";
			buttonInfo.selectedbgfilePath="num_" + i + ".png";
			buttonInfo.isDrawText = false;
			buttonInfo.textColor = 0xFFFFFFFF;
			buttonInfo.textSize = 50.0f;
			viewInfo.numberInfos.add(buttonInfo);
		}
		AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
		buttonInfo.themeid = -1;
		buttonInfo.defaultbgfilePath = "num_" + 0 + ".png";
		buttonInfo.selectedbgfilePath= "num_" + 0 + ".png";
		buttonInfo.textColor = 0xFFFFFFFF;
		buttonInfo.textSize= 50.0f;
		buttonInfo.isDrawText = false;
		viewInfo.numberInfos.add(buttonInfo);
		
		
		//set frame
		viewInfo.numberInfos.get(0).frame = ScreenUtils.createCenteredRect(253f, 114f, 72, 72);
		viewInfo.numberInfos.get(1).frame = ScreenUtils.createCenteredRect(306f, 175f, 72, 72);
		viewInfo.numberInfos.get(2).frame = ScreenUtils.createCenteredRect(296f, 251f, 72, 72);
		viewInfo.numberInfos.get(3).frame = ScreenUtils.createCenteredRect(245f, 315f, 72, 72);
		viewInfo.numberInfos.get(4).frame = ScreenUtils.createCenteredRect(180f, 365f, 72, 72);
		viewInfo.numberInfos.get(5).frame = ScreenUtils.createCenteredRect(116f, 315f, 72, 72);
		viewInfo.numberInfos.get(6).frame = ScreenUtils.createCenteredRect(64f, 251f, 72, 72);
		viewInfo.numberInfos.get(7).frame = ScreenUtils.createCenteredRect(55f, 175f, 72, 72);
		viewInfo.numberInfos.get(8).frame = ScreenUtils.createCenteredRect(106f, 114f, 72, 72);
		viewInfo.numberInfos.get(9).frame = ScreenUtils.createCenteredRect(180f, 145f, 72, 72);
		
		return viewInfo;
	}
	
	/**
	 * Digits are drawn as text on top of the framed images, unlike createFramedViewInfo.
	 */
	public AppLockCusotmViewInfo createFramedViewInfoSet1() {
		AppLockCusotmViewInfo viewInfo = new AppLockCusotmViewInfo();

		viewInfo.cancelTextColor = 0xFFFFFFFF;
		viewInfo.tipTextColor = 0xFFFFFFFF;
		
		for(int i = 1; i <=9; i++)
		{
			AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
			buttonInfo.themeid = -1;
			buttonInfo.defaultbgfilePath = "num_" + i + ".png";
			buttonInfo.selectedbgfilePath="num_" + i + ".png";
			buttonInfo.isDrawText = true;
			buttonInfo.textColor = 0xFFFFFFFF;
			buttonInfo.textSize = 50.0f;
			viewInfo.numberInfos.add(buttonInfo);
		}
		AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
		buttonInfo.themeid = -1;
		buttonInfo.defaultbgfilePath = "num_" + 0 + ".png";
		buttonInfo.selectedbgfilePath= "num_" + 0 + ".png";
		buttonInfo.textColor = 0xFFFFFFFF;
		buttonInfo.textSize= 50.0f;
		buttonInfo.isDrawText = true;
		viewInfo.numberInfos.add(buttonInfo);
		
		
		//set frame
		viewInfo.numberInfos.get(0).frame = ScreenUtils.createCenteredRect(182f, 83f, 75, 75);
		viewInfo.numberInfos.get(1).frame = ScreenUtils.createCenteredRect(259f, 111f, 75, 75);
		viewInfo.numberInfos.get(2).frame = ScreenUtils.createCenteredRect(300f, 185f, 75, 75);
		viewInfo.numberInfos.get(3).frame = ScreenUtils.createCenteredRect(286f, 263f, 75, 75);
		viewInfo.numberInfos.get(4).frame = ScreenUtils.createCenteredRect(223f, 318f, 75, 75);
		viewInfo.numberInfos.get(5).frame = ScreenUtils.createCenteredRect(141f, 318f, 75, 75);
		viewInfo.numberInfos.get(6).frame = ScreenUtils.createCenteredRect(78f, 263f, 75, 75);
		viewInfo.numberInfos.get(7).frame = ScreenUtils.createCenteredRect(64f, 185f, 75, 75);
		viewInfo.numberInfos.get(8).frame = ScreenUtils.createCenteredRect(105f, 111f, 75, 75);
		viewInfo.numberInfos.get(9).frame = ScreenUtils.createCenteredRect(182f, 199f, 75, 75);
		
		return viewInfo;
	}
	
	/**
	 * Digits are drawn as text. Frames are assigned by index after all ten buttons have been
	 * added.
	 */
	public AppLockCusotmViewInfo createFramedViewInfoSet2() {
		AppLockCusotmViewInfo viewInfo = new AppLockCusotmViewInfo();

		viewInfo.cancelTextColor = 0xFFFFFFFF;
		viewInfo.tipTextColor = 0xFFFFFFFF;
		
		for(int i = 1; i <=9; i++)
		{
			AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
			buttonInfo.themeid = -1;
			buttonInfo.defaultbgfilePath = "num_" + i + ".png";
			buttonInfo.selectedbgfilePath="num_" + i + ".png";
			buttonInfo.isDrawText = true;
			buttonInfo.textColor = 0xFFFFFFFF;
			buttonInfo.textSize = 50.0f;
			buttonInfo.isDrawText = true;
			viewInfo.numberInfos.add(buttonInfo);
		}
		AppLockCustomButtonInfo buttonInfo = new AppLockCustomButtonInfo();
		buttonInfo.themeid = -1;
		buttonInfo.defaultbgfilePath = "num_" + 0 + ".png";
		buttonInfo.selectedbgfilePath= "num_" + 0 + ".png";
		buttonInfo.textColor = 0xFFFFFFFF;
		buttonInfo.textSize= 50.0f;
		buttonInfo.isDrawText = true;
		viewInfo.numberInfos.add(buttonInfo);
		
		
		//set frame
		viewInfo.numberInfos.get(0).frame = ScreenUtils.createCenteredRect(140f, 192f, 70, 70);
		viewInfo.numberInfos.get(1).frame = ScreenUtils.createCenteredRect(220f, 192f, 70, 70);
		viewInfo.numberInfos.get(2).frame = ScreenUtils.createCenteredRect(100f, 261f, 70, 70);
		viewInfo.numberInfos.get(3).frame = ScreenUtils.createCenteredRect(180f, 261f, 70, 70);
		viewInfo.numberInfos.get(4).frame = ScreenUtils.createCenteredRect(260f, 261f, 70, 70);
		viewInfo.numberInfos.get(5).frame = ScreenUtils.createCenteredRect(60f, 330f, 70, 70);
		viewInfo.numberInfos.get(6).frame =  ScreenUtils.createCenteredRect(140f, 330f, 70, 70);
		viewInfo.numberInfos.get(7).frame =  ScreenUtils.createCenteredRect(220f, 330f, 70, 70);
		viewInfo.numberInfos.get(8).frame =  ScreenUtils.createCenteredRect(300f, 330f, 70, 70);
		viewInfo.numberInfos.get(9).frame = ScreenUtils.createCenteredRect(180f, 123f, 70, 70);
		
		return viewInfo;
	}
	
}
