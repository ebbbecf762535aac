/*
 * Builds and hands out the built-in password keypad looks: a catalog of four preview images keyed
 * by style ids 3 to 6, a compose description per style made of ten masked image slots on a black
 * 360×640 canvas, and a ThemeNumberViewInfo per style that sets the images, text and positions of
 * the ten digit keys. getNumberViewInfo reads the saved style preference and chooses between the
 * active theme's own keypad, one of the built-in layouts, or the library default. The two by-style
 * methods route an id to its builder and fall back to style 3 for any other id. A shared manager
 * comes from getInstance, while every builder returns new objects on each call, so a caller may
 * change a result without affecting later calls.
 */
package com.brinedor.locker.custom;

import android.graphics.Color;

import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.views.model.ThemeIndicatorInfo;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.locker.theme.views.model.ThemeNumberInfo;
import com.brinedor.locker.theme.views.model.ThemeNumberViewInfo;
import com.obrora.enums.ImageSourceType;
import com.obrora.model.TPhotoComposeInfo;
import com.obrora.model.TPhotoMaskInfo;

import java.util.ArrayList;

/**
 * 密码样式管理
 */
public class KeypadStyleManager {
    /**
     * Stays null until the first getInstance call creates the manager; every later call returns
     * that same object.
     */
    private static KeypadStyleManager instance = null;
    /**
     * Catalog of selectable built-in styles, each pairing a style id with a preview image URL.
     * initStyles fills it from the constructor, and getStyles hands out this same list object, so
     * callers share it rather than getting a copy.
     */
    private ArrayList<StyleImage> styles = null;

    /**
     * Public, so besides the shared instance from getInstance a caller can build an independent
     * manager, which gets its own freshly seeded catalog.
     */
    public KeypadStyleManager() {
        styles = new ArrayList<StyleImage>();
        // The list has to exist before this call: initStyles does nothing when styles is null, and
        // hasStyle reads the same field.
        initStyles();
    }

    /**
     * Double-checked locking: the first null test keeps later calls free of the lock, and the
     * second test inside the synchronized block stops two threads that both saw null from each
     * creating a manager.
     */
    public static KeypadStyleManager getInstance() {
        if (null == instance) {
            synchronized (KeypadStyleManager.class) {
                if (null == instance) {
                    instance = new KeypadStyleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Seeds the catalog with style ids 3, 4, 5 and 6 in that order, each pointing at a bundled
     * preview image; id n uses password_style_(n−2), so id 5 gets password_style_3.jpg. Each add
     * is guarded by hasStyle, so a second call on a filled list adds nothing, while on the empty
     * list the constructor provides every guard passes and all four are added.
     */
    private void initStyles() {
        if (null != styles) {
            // Ids 1 and 2 never enter this catalog; getNumberViewInfo treats 1 as the theme's own
            // keypad and lets 2 end at the default keypad.
            if (!hasStyle(3)) {
                StyleImage clockInfo = new StyleImage();
                clockInfo.styleId = 3;
                clockInfo.imageUrl = "assets://password/password_style_1.jpg";
                styles.add(clockInfo);
            }
            if (!hasStyle(4)) {
                StyleImage clockInfo = new StyleImage();
                clockInfo.styleId = 4;
                clockInfo.imageUrl = "assets://password/password_style_2.jpg";
                styles.add(clockInfo);
            }
            if (!hasStyle(5)) {
                StyleImage clockInfo = new StyleImage();
                clockInfo.styleId = 5;
                clockInfo.imageUrl = "assets://password/password_style_3.jpg";
                styles.add(clockInfo);
            }
            if (!hasStyle(6)) {
                StyleImage clockInfo = new StyleImage();
                clockInfo.styleId = 6;
                clockInfo.imageUrl = "assets://password/password_style_4.jpg";
                styles.add(clockInfo);
            }
        }
    }

    /**
     * Returns the live catalog list, so anything a caller adds or removes changes what every other
     * user of this manager sees and what hasStyle reports afterwards.
     */
    public ArrayList<StyleImage> getStyles() {
        return styles;
    }


    /**
     * 此样式是否在样式列表存在
     */
    private boolean hasStyle(int styleId) {
        // Linear scan by id. A null or empty list reports false without looping, and the loop
        // stops at the first match, so duplicate ids cannot change the answer.
        boolean has = false;
        if (null != styles && styles.size() > 0) {
            for (int i = 0; i < styles.size(); i++) {
                StyleImage info = styles.get(i);
                if (info.styleId == styleId) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }

    /**
     * 根据当前设置的风格获取数字键盘样式
     */
    public ThemeNumberViewInfo getNumberViewInfo(ThemeInfo themeInfo) {
        ThemeNumberViewInfo numberViewInfo = null;
        if (null != themeInfo) {
            // Saved style choice, read on every call; it is 0 when never set, which matches
            // neither branch below and so ends at the default keypad.
            int style = PrefsHelper.getInt(PrefKeys.PASSWORD_STYLE_KEY, 0);
            if (1 == style) {//主题自带风格
                // Style 1 returns the theme's own keypad directly and skips the null fallback at
                // the end, so a theme whose numberInfo is null yields null here rather than the
                // default.
                return themeInfo.numberInfo;
            } else if (style > 2) {//内置风格
                // Any id above 2 goes to the by-style builder, including ids with no layout of
                // their own such as 9, which that method maps to style 3. Because every builder
                // returns a new object, this branch never reaches the default fallback below.
                numberViewInfo = getNumberViewInfoByStyle(style);
            }
        }
        // Reached with null when themeInfo is null, whatever the preference says, or when the
        // style is 0, 2 or negative; for example style 2 matches neither branch above and lands
        // here.
        if (null == numberViewInfo) {//默认
            numberViewInfo = ThemeNumberViewInfo.createDefaultThemeNumberViewInfo();
        }
        return numberViewInfo;
    }

    /**
     * Maps a style id to a freshly built compose description. Ids 3 to 6 select their own builder,
     * and any other id, such as 0 or 7, gets style 3's layout.
     */
    public TPhotoComposeInfo getComposeInfoByStyle(int styleId) {
        TPhotoComposeInfo composeInfo = null;
        if (3 == styleId) {
            composeInfo = buildComposeStyle3();
        } else if (4 == styleId) {
            composeInfo = buildComposeStyle4();
        } else if (5 == styleId) {
            composeInfo = buildComposeStyle5();
        } else if (6 == styleId) {
            composeInfo = buildComposeStyle6();
        } else {
            composeInfo = buildComposeStyle3();//默认
        }
        return composeInfo;
    }

    /**
     * Counterpart of getComposeInfoByStyle for the key layout, with the same id mapping and the
     * same style 3 fallback; getNumberViewInfo calls it for every saved style above 2.
     */
    public ThemeNumberViewInfo getNumberViewInfoByStyle(int styleId) {
        ThemeNumberViewInfo numberViewInfo = null;
        if (3 == styleId) {
            numberViewInfo = buildNumberStyle3();
        } else if (4 == styleId) {
            numberViewInfo = buildNumberStyle4();
        } else if (5 == styleId) {
            numberViewInfo = buildNumberStyle5();
        } else if (6 == styleId) {
            numberViewInfo = buildNumberStyle6();
        } else {
            numberViewInfo = buildNumberStyle3();//默认
        }
        return numberViewInfo;
    }

    /**
     * Style 3 compose: a black 360×640 canvas with ten 80×80 masked image slots, all using mask_01
     * and frame_01 from the assets. The slots form three rows of three plus a single tenth slot
     * below the middle column, the same grid shape as a phone keypad.
     */
    public TPhotoComposeInfo buildComposeStyle3() {
        TPhotoComposeInfo photoComposeInfo = new TPhotoComposeInfo();
        // resId runs 100, 101, 102 and 103 for styles 3 to 6, that is styleId + 97, so each
        // compose description carries its own value.
        photoComposeInfo.resId = 100;
        photoComposeInfo.backgroundColor = Color.BLACK;
        // Slot count; it matches the ten TPhotoMaskInfo entries added below, and the same holds in
        // each of the four compose builders.
        photoComposeInfo.imageCount = 10;

        // Size of the box that all slot coordinates below are measured in; every compose builder
        // uses the same 360×640.
        float w = 360;
        float h = 640;
        photoComposeInfo.width = w;
        photoComposeInfo.height = h;

        // Slot size shared by the foreground, background and inner frames, so the frame overlay,
        // the mask area and the inner image all come out 80×80.
        float w2 = 80, h2 = 80;

        photoComposeInfo.photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
        TPhotoMaskInfo info1 = new TPhotoMaskInfo();

        info1.resType = ImageSourceType.ASSET;
        info1.maskImagePath = "password/mask_01.png";
        info1.foregroundImagePath = "password/frame_01.png";

        // foregroundFrame and innerFrame start at the slot's own origin, while backgroundFrame
        // carries the slot's place on the canvas; the same split is used for every slot in all
        // four compose builders.
        info1.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // Reading the first two arguments as the top-left corner, the columns at x = 30, 140 and
        // 250 leave 30-unit gaps between slots (30 + 80 = 110, next at 140) and 30 units free on
        // both sides (250 + 80 = 330, and 360 − 330 = 30).
        info1.backgroundFrame = ScreenUtils.createRect(30, 190, w2, h2);
        info1.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info1.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info1);

        TPhotoMaskInfo info2 = new TPhotoMaskInfo();
        info2.resType = ImageSourceType.ASSET;
        info2.maskImagePath = "password/mask_01.png";
        info2.foregroundImagePath = "password/frame_01.png";
        info2.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info2.backgroundFrame = ScreenUtils.createRect(140, 190, w2, h2);
        info2.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info2.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info2);

        TPhotoMaskInfo info3 = new TPhotoMaskInfo();
        info3.resType = ImageSourceType.ASSET;
        info3.maskImagePath = "password/mask_01.png";
        info3.foregroundImagePath = "password/frame_01.png";
        info3.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info3.backgroundFrame = ScreenUtils.createRect(250, 190, w2, h2);
        info3.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info3.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info3);

        TPhotoMaskInfo info4 = new TPhotoMaskInfo();
        info4.resType = ImageSourceType.ASSET;
        info4.maskImagePath = "password/mask_01.png";
        info4.foregroundImagePath = "password/frame_01.png";
        info4.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // Second row: the same three columns, 110 units lower than the first (190 to 300), which
        // matches the 110-unit horizontal pitch.
        info4.backgroundFrame = ScreenUtils.createRect(30, 300, w2, h2);
        info4.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info4.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info4);

        TPhotoMaskInfo info5 = new TPhotoMaskInfo();
        info5.resType = ImageSourceType.ASSET;
        info5.maskImagePath = "password/mask_01.png";
        info5.foregroundImagePath = "password/frame_01.png";
        info5.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info5.backgroundFrame = ScreenUtils.createRect(140, 300, w2, h2);
        info5.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info5.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info5);

        TPhotoMaskInfo info6 = new TPhotoMaskInfo();
        info6.resType = ImageSourceType.ASSET;
        info6.maskImagePath = "password/mask_01.png";
        info6.foregroundImagePath = "password/frame_01.png";
        info6.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info6.backgroundFrame = ScreenUtils.createRect(250, 300, w2, h2);
        info6.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info6.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info6);

        TPhotoMaskInfo info7 = new TPhotoMaskInfo();
        info7.resType = ImageSourceType.ASSET;
        info7.maskImagePath = "password/mask_01.png";
        info7.foregroundImagePath = "password/frame_01.png";
        info7.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // Third row at y = 410, again 110 below the previous row.
        info7.backgroundFrame = ScreenUtils.createRect(30, 410, w2, h2);
        info7.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info7.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info7);

        TPhotoMaskInfo info8 = new TPhotoMaskInfo();
        info8.resType = ImageSourceType.ASSET;
        info8.maskImagePath = "password/mask_01.png";
        info8.foregroundImagePath = "password/frame_01.png";
        info8.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info8.backgroundFrame = ScreenUtils.createRect(140, 410, w2, h2);
        info8.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info8.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info8);

        TPhotoMaskInfo info9 = new TPhotoMaskInfo();
        info9.resType = ImageSourceType.ASSET;
        info9.maskImagePath = "password/mask_01.png";
        info9.foregroundImagePath = "password/frame_01.png";
        info9.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info9.backgroundFrame = ScreenUtils.createRect(250, 410, w2, h2);
        info9.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info9.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info9);

        TPhotoMaskInfo info10 = new TPhotoMaskInfo();
        info10.resType = ImageSourceType.ASSET;
        info10.maskImagePath = "password/mask_01.png";
        info10.foregroundImagePath = "password/frame_01.png";
        info10.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // Lone tenth slot in the middle column (x = 140) of a fourth row at y = 520; with height
        // 80 it ends at 600, inside the 640-high canvas.
        info10.backgroundFrame = ScreenUtils.createRect(140, 520, w2, h2);
        info10.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info10.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info10);

        return photoComposeInfo;
    }

    /**
     * Style 4 compose: ten 72×72 slots using mask_05 and frame_05, positioned with
     * createCenteredRect instead of createRect. Nine slots form a loop and the tenth sits inside
     * it on the x = 180 line.
     */
    public TPhotoComposeInfo buildComposeStyle4() {
        TPhotoComposeInfo photoComposeInfo = new TPhotoComposeInfo();
        photoComposeInfo.resId = 101;
        photoComposeInfo.backgroundColor = Color.BLACK;
        photoComposeInfo.imageCount = 10;

        float w = 360;
        float h = 640;
        photoComposeInfo.width = w;
        photoComposeInfo.height = h;

        // Same 72 size as every key frame in buildNumberStyle4, which keeps each slot the same
        // size as its paired key.
        int w2 = 72, h2 = 72;

        photoComposeInfo.photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
        TPhotoMaskInfo info1 = new TPhotoMaskInfo();

        info1.resType = ImageSourceType.ASSET;
        info1.maskImagePath = "password/mask_05.png";
        info1.foregroundImagePath = "password/frame_05.png";

        info1.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // Every slot here sits exactly 160 units lower than the key with the same list position in
        // buildNumberStyle4, at the same x: slot 1 at (253, 274) pairs with key index 0 at (253,
        // 114), and slot 10 at (180, 305) with index 9 at (180, 145). Moving a slot without moving
        // its key breaks that pairing.
        info1.backgroundFrame = ScreenUtils.createCenteredRect(253, 274, w2, h2);
        info1.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info1.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info1);

        TPhotoMaskInfo info2 = new TPhotoMaskInfo();
        info2.resType = ImageSourceType.ASSET;
        info2.maskImagePath = "password/mask_05.png";
        info2.foregroundImagePath = "password/frame_05.png";
        info2.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info2.backgroundFrame = ScreenUtils.createCenteredRect(306, 335, w2, h2);
        info2.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info2.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info2);

        TPhotoMaskInfo info3 = new TPhotoMaskInfo();
        info3.resType = ImageSourceType.ASSET;
        info3.maskImagePath = "password/mask_05.png";
        info3.foregroundImagePath = "password/frame_05.png";
        info3.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info3.backgroundFrame = ScreenUtils.createCenteredRect(296, 411, w2, h2);
        info3.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info3.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info3);

        TPhotoMaskInfo info4 = new TPhotoMaskInfo();
        info4.resType = ImageSourceType.ASSET;
        info4.maskImagePath = "password/mask_05.png";
        info4.foregroundImagePath = "password/frame_05.png";
        info4.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // The x values come in near-mirror pairs about x = 180, half the canvas width: 306 and 55,
        // 296 and 64, 245 and 116, 253 and 106, with slot 5 on the axis at 180.
        info4.backgroundFrame = ScreenUtils.createCenteredRect(245, 475, w2, h2);
        info4.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info4.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info4);

        TPhotoMaskInfo info5 = new TPhotoMaskInfo();
        info5.resType = ImageSourceType.ASSET;
        info5.maskImagePath = "password/mask_05.png";
        info5.foregroundImagePath = "password/frame_05.png";
        info5.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info5.backgroundFrame = ScreenUtils.createCenteredRect(180, 525, w2, h2);
        info5.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info5.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info5);

        TPhotoMaskInfo info6 = new TPhotoMaskInfo();
        info6.resType = ImageSourceType.ASSET;
        info6.maskImagePath = "password/mask_05.png";
        info6.foregroundImagePath = "password/frame_05.png";
        info6.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info6.backgroundFrame = ScreenUtils.createCenteredRect(116, 475, w2, h2);
        info6.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info6.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info6);

        TPhotoMaskInfo info7 = new TPhotoMaskInfo();
        info7.resType = ImageSourceType.ASSET;
        info7.maskImagePath = "password/mask_05.png";
        info7.foregroundImagePath = "password/frame_05.png";
        info7.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info7.backgroundFrame = ScreenUtils.createCenteredRect(64, 411, w2, h2);
        info7.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info7.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info7);

        TPhotoMaskInfo info8 = new TPhotoMaskInfo();
        info8.resType = ImageSourceType.ASSET;
        info8.maskImagePath = "password/mask_05.png";
        info8.foregroundImagePath = "password/frame_05.png";
        info8.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info8.backgroundFrame = ScreenUtils.createCenteredRect(55, 335, w2, h2);
        info8.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info8.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info8);

        TPhotoMaskInfo info9 = new TPhotoMaskInfo();
        info9.resType = ImageSourceType.ASSET;
        info9.maskImagePath = "password/mask_05.png";
        info9.foregroundImagePath = "password/frame_05.png";
        info9.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info9.backgroundFrame = ScreenUtils.createCenteredRect(106, 274, w2, h2);
        info9.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info9.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info9);

        TPhotoMaskInfo info10 = new TPhotoMaskInfo();
        info10.resType = ImageSourceType.ASSET;
        info10.maskImagePath = "password/mask_05.png";
        info10.foregroundImagePath = "password/frame_05.png";
        info10.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // Tenth slot on the axis at x = 180, at y = 305, between the top pair at y = 274 and the
        // next pair at y = 335.
        info10.backgroundFrame = ScreenUtils.createCenteredRect(180, 305, w2, h2);
        info10.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info10.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info10);
        return photoComposeInfo;
    }

    /**
     * Style 5 compose: ten 75×75 slots with mask_02 and frame_02; nine form a loop and the tenth
     * sits inside it.
     */
    public TPhotoComposeInfo buildComposeStyle5() {
        TPhotoComposeInfo photoComposeInfo = new TPhotoComposeInfo();
        photoComposeInfo.resId = 102;
        photoComposeInfo.backgroundColor = Color.BLACK;
        photoComposeInfo.imageCount = 10;

        float w = 360;
        float h = 640;
        photoComposeInfo.width = w;
        photoComposeInfo.height = h;

        int w2 = 75, h2 = 75;

        photoComposeInfo.photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();
        TPhotoMaskInfo info1 = new TPhotoMaskInfo();

        info1.resType = ImageSourceType.ASSET;
        info1.maskImagePath = "password/mask_02.png";
        info1.foregroundImagePath = "password/frame_02.png";

        info1.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // Again 160 below the key with the same list position in buildNumberStyle5: (182, 243)
        // here against (182, 83) there, and every slot in this list keeps that offset.
        info1.backgroundFrame = ScreenUtils.createCenteredRect(182, 243, w2, h2);
        info1.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info1.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info1);

        TPhotoMaskInfo info2 = new TPhotoMaskInfo();
        info2.resType = ImageSourceType.ASSET;
        info2.maskImagePath = "password/mask_02.png";
        info2.foregroundImagePath = "password/frame_02.png";
        info2.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info2.backgroundFrame = ScreenUtils.createCenteredRect(259, 271, w2, h2);
        info2.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info2.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info2);

        TPhotoMaskInfo info3 = new TPhotoMaskInfo();
        info3.resType = ImageSourceType.ASSET;
        info3.maskImagePath = "password/mask_02.png";
        info3.foregroundImagePath = "password/frame_02.png";
        info3.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info3.backgroundFrame = ScreenUtils.createCenteredRect(300, 345, w2, h2);
        info3.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info3.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info3);

        TPhotoMaskInfo info4 = new TPhotoMaskInfo();
        info4.resType = ImageSourceType.ASSET;
        info4.maskImagePath = "password/mask_02.png";
        info4.foregroundImagePath = "password/frame_02.png";
        info4.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info4.backgroundFrame = ScreenUtils.createCenteredRect(286, 423, w2, h2);
        info4.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info4.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info4);

        TPhotoMaskInfo info5 = new TPhotoMaskInfo();
        info5.resType = ImageSourceType.ASSET;
        info5.maskImagePath = "password/mask_02.png";
        info5.foregroundImagePath = "password/frame_02.png";
        info5.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // Slots 5 and 6 share y = 478, the lowest row of the loop, and lie 41 units on either side
        // of x = 182 (223 and 141).
        info5.backgroundFrame = ScreenUtils.createCenteredRect(223, 478, w2, h2);
        info5.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info5.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info5);

        TPhotoMaskInfo info6 = new TPhotoMaskInfo();
        info6.resType = ImageSourceType.ASSET;
        info6.maskImagePath = "password/mask_02.png";
        info6.foregroundImagePath = "password/frame_02.png";
        info6.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info6.backgroundFrame = ScreenUtils.createCenteredRect(141, 478, w2, h2);
        info6.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info6.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info6);

        TPhotoMaskInfo info7 = new TPhotoMaskInfo();
        info7.resType = ImageSourceType.ASSET;
        info7.maskImagePath = "password/mask_02.png";
        info7.foregroundImagePath = "password/frame_02.png";
        info7.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info7.backgroundFrame = ScreenUtils.createCenteredRect(78, 423, w2, h2);
        info7.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info7.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info7);

        TPhotoMaskInfo info8 = new TPhotoMaskInfo();
        info8.resType = ImageSourceType.ASSET;
        info8.maskImagePath = "password/mask_02.png";
        info8.foregroundImagePath = "password/frame_02.png";
        info8.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info8.backgroundFrame = ScreenUtils.createCenteredRect(64, 345, w2, h2);
        info8.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info8.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info8);

        TPhotoMaskInfo info9 = new TPhotoMaskInfo();
        info9.resType = ImageSourceType.ASSET;
        info9.maskImagePath = "password/mask_02.png";
        info9.foregroundImagePath = "password/frame_02.png";
        info9.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info9.backgroundFrame = ScreenUtils.createCenteredRect(105, 271, w2, h2);
        info9.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info9.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info9);

        TPhotoMaskInfo info10 = new TPhotoMaskInfo();
        info10.resType = ImageSourceType.ASSET;
        info10.maskImagePath = "password/mask_02.png";
        info10.foregroundImagePath = "password/frame_02.png";
        info10.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // Tenth slot at (182, 359), inside the loop and 160 below key index 9 at (182, 199).
        info10.backgroundFrame = ScreenUtils.createCenteredRect(182, 359, w2, h2);
        info10.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info10.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info10);
        return photoComposeInfo;
    }

    /**
     * Style 6 compose: ten 70×70 slots with mask_06 and frame_06 in a stepped triangle, with rows
     * of two, three and four slots and the tenth alone above them.
     */
    public TPhotoComposeInfo buildComposeStyle6() {
        TPhotoComposeInfo photoComposeInfo = new TPhotoComposeInfo();
        photoComposeInfo.resId = 103;
        photoComposeInfo.backgroundColor = Color.BLACK;
        photoComposeInfo.imageCount = 10;

        float w = 360;
        float h = 640;
        photoComposeInfo.width = w;
        photoComposeInfo.height = h;

        int w2 = 70, h2 = 70;

        photoComposeInfo.photoMaskInfoArray = new ArrayList<TPhotoMaskInfo>();

        TPhotoMaskInfo info1 = new TPhotoMaskInfo();

        info1.resType = ImageSourceType.ASSET;
        info1.maskImagePath = "password/mask_06.png";
        info1.foregroundImagePath = "password/frame_06.png";

        info1.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // The two top-row slots are 80 apart (140 and 220) with 70-unit slots, and the rows below
        // step down 69 units each (352, 421, 490).
        info1.backgroundFrame = ScreenUtils.createCenteredRect(140, 352, w2, h2);
        info1.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info1.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info1);

        TPhotoMaskInfo info2 = new TPhotoMaskInfo();
        info2.resType = ImageSourceType.ASSET;
        info2.maskImagePath = "password/mask_06.png";
        info2.foregroundImagePath = "password/frame_06.png";
        info2.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info2.backgroundFrame = ScreenUtils.createCenteredRect(220, 352, w2, h2);
        info2.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info2.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info2);

        TPhotoMaskInfo info3 = new TPhotoMaskInfo();
        info3.resType = ImageSourceType.ASSET;
        info3.maskImagePath = "password/mask_06.png";
        info3.foregroundImagePath = "password/frame_06.png";
        info3.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // The three-slot row is shifted half a pitch to the left (100, 180, 260), so it is centred
        // on x = 180 just like the two-slot row above: (140 + 220) / 2 = 180.
        info3.backgroundFrame = ScreenUtils.createCenteredRect(100, 421, w2, h2);
        info3.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info3.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info3);

        TPhotoMaskInfo info4 = new TPhotoMaskInfo();
        info4.resType = ImageSourceType.ASSET;
        info4.maskImagePath = "password/mask_06.png";
        info4.foregroundImagePath = "password/frame_06.png";
        info4.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info4.backgroundFrame = ScreenUtils.createCenteredRect(180, 421, w2, h2);
        info4.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info4.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info4);

        TPhotoMaskInfo info5 = new TPhotoMaskInfo();
        info5.resType = ImageSourceType.ASSET;
        info5.maskImagePath = "password/mask_06.png";
        info5.foregroundImagePath = "password/frame_06.png";
        info5.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info5.backgroundFrame = ScreenUtils.createCenteredRect(260, 421, w2, h2);
        info5.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info5.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info5);

        TPhotoMaskInfo info6 = new TPhotoMaskInfo();
        info6.resType = ImageSourceType.ASSET;
        info6.maskImagePath = "password/mask_06.png";
        info6.foregroundImagePath = "password/frame_06.png";
        info6.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // Widest row at x = 60, 140, 220 and 300, again centred on 180 since (60 + 300) / 2 = 180.
        info6.backgroundFrame = ScreenUtils.createCenteredRect(60, 490, w2, h2);
        info6.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info6.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info6);

        TPhotoMaskInfo info7 = new TPhotoMaskInfo();
        info7.resType = ImageSourceType.ASSET;
        info7.maskImagePath = "password/mask_06.png";
        info7.foregroundImagePath = "password/frame_06.png";
        info7.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info7.backgroundFrame = ScreenUtils.createCenteredRect(140, 490, w2, h2);
        info7.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info7.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info7);

        TPhotoMaskInfo info8 = new TPhotoMaskInfo();
        info8.resType = ImageSourceType.ASSET;
        info8.maskImagePath = "password/mask_06.png";
        info8.foregroundImagePath = "password/frame_06.png";
        info8.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info8.backgroundFrame = ScreenUtils.createCenteredRect(220, 490, w2, h2);
        info8.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info8.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info8);

        TPhotoMaskInfo info9 = new TPhotoMaskInfo();
        info9.resType = ImageSourceType.ASSET;
        info9.maskImagePath = "password/mask_06.png";
        info9.foregroundImagePath = "password/frame_06.png";
        info9.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info9.backgroundFrame = ScreenUtils.createCenteredRect(300, 490, w2, h2);
        info9.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info9.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info9);

        TPhotoMaskInfo info10 = new TPhotoMaskInfo();
        info10.resType = ImageSourceType.ASSET;
        info10.maskImagePath = "password/mask_06.png";
        info10.foregroundImagePath = "password/frame_06.png";
        info10.foregroundFrame = ScreenUtils.createRect(0, 0, w2, h2);
        // Tenth slot above the triangle at (180, 283), one 69-unit row step above the first row at
        // 352, and 160 below key index 9 at (180, 123) in buildNumberStyle6.
        info10.backgroundFrame = ScreenUtils.createCenteredRect(180, 283, w2, h2);
        info10.innerFrame = ScreenUtils.createRect(0, 0, w2, h2);
        info10.backgroundColor = Color.TRANSPARENT;
        photoComposeInfo.photoMaskInfoArray.add(info10);
        return photoComposeInfo;
    }

    /**
     * Style 3 keypad: ten keys in the order digits 1 to 9 then 0, each with its num_ image for
     * both states, white text of size 50 drawn, and four indicator entries. Unlike styles 4 to 6,
     * no frame is assigned to any key here.
     */
    public ThemeNumberViewInfo buildNumberStyle3() {

        ThemeNumberViewInfo newNumberViewInfo = new ThemeNumberViewInfo();
        newNumberViewInfo.cancelTextColor = Color.WHITE;
        newNumberViewInfo.tipTextColor = Color.WHITE;
        // The loop fills list indices 0 to 8 with digits 1 to 9, and digit 0 is appended
        // afterwards, so index = digit − 1 for 1 to 9 and index 9 holds 0; the other three number
        // builders use the same order.
        for (int i = 1; i <= 9; i++) {
            ThemeNumberInfo number = new ThemeNumberInfo();
            number.themeid = -1;
            // File names come from the loop counter, so i = 7 gives num_7.png; the default and
            // selected paths are identical, so both states use one image.
            number.defaultbgfilePath = "num_" + i + ".png";
            number.selectedbgfilePath = "num_" + i + ".png";
            // Text drawing is on in styles 3, 5 and 6 and turned off only in style 4.
            number.isDrawText = true;
            number.textColor = Color.WHITE;
            number.textSize = 50;
            newNumberViewInfo.numberInfos.add(number);
        }

        {//0
            // Digit 0 is added last so that it lands at index 9, the position the frame lists in
            // the other builders place apart from the group of nine.
            ThemeNumberInfo number = new ThemeNumberInfo();
            number.themeid = -1;
            number.defaultbgfilePath = "num_0.png";
            number.selectedbgfilePath = "num_0.png";

            number.textColor = Color.WHITE;
            number.textSize = 50;
            number.isDrawText = true;
            newNumberViewInfo.numberInfos.add(number);
        }

        {
            // Each indicator entry uses the same pair of asset images for its normal and selected
            // state; this builder adds four such entries, while the builders for styles 4 to 6 add
            // none.
            ThemeIndicatorInfo indicator = new ThemeIndicatorInfo();
            indicator.defaultbgfilePath = "assets://password/password_bg.png";
            indicator.selectedbgfilePath = "assets://password/password_selected.png";
            newNumberViewInfo.indicatorInfos.add(indicator);
        }

        {
            ThemeIndicatorInfo indicator = new ThemeIndicatorInfo();
            indicator.defaultbgfilePath = "assets://password/password_bg.png";
            indicator.selectedbgfilePath = "assets://password/password_selected.png";
            newNumberViewInfo.indicatorInfos.add(indicator);
        }

        {
            ThemeIndicatorInfo indicator = new ThemeIndicatorInfo();
            indicator.defaultbgfilePath = "assets://password/password_bg.png";
            indicator.selectedbgfilePath = "assets://password/password_selected.png";
            newNumberViewInfo.indicatorInfos.add(indicator);
        }

        {
            ThemeIndicatorInfo indicator = new ThemeIndicatorInfo();
            indicator.defaultbgfilePath = "assets://password/password_bg.png";
            indicator.selectedbgfilePath = "assets://password/password_selected.png";
            newNumberViewInfo.indicatorInfos.add(indicator);
        }
        return newNumberViewInfo;
    }

    /**
     * Style 4 keypad: the same ten keys as style 3 but with isDrawText false, so only the num_
     * images show each digit, and every key gets a 72×72 frame on a loop; no indicator entries are
     * added.
     */
    public ThemeNumberViewInfo buildNumberStyle4() {

        ThemeNumberViewInfo newNumberViewInfo = new ThemeNumberViewInfo();
        newNumberViewInfo.cancelTextColor = Color.WHITE;
        newNumberViewInfo.tipTextColor = Color.WHITE;
        for (int i = 1; i <= 9; i++) {
            ThemeNumberInfo number = new ThemeNumberInfo();
            number.themeid = -1;
            number.defaultbgfilePath = "num_" + i + ".png";
            number.selectedbgfilePath = "num_" + i + ".png";
            // With text off, the textColor and textSize set below still get values, but only the
            // images show the digit.
            number.isDrawText = false;
            number.textColor = Color.WHITE;
            number.textSize = 50;
            newNumberViewInfo.numberInfos.add(number);
        }

        {//0
            ThemeNumberInfo number = new ThemeNumberInfo();
            number.themeid = -1;
            number.defaultbgfilePath = "num_0.png";
            number.selectedbgfilePath = "num_0.png";

            number.textColor = Color.WHITE;
            number.textSize = 50;
            number.isDrawText = false;
            newNumberViewInfo.numberInfos.add(number);
        }

        // index must walk 0 to 9 over exactly the ten entries added above, in the same order;
        // reordering the adds shifts every position, and with fewer than ten entries get throws
        // IndexOutOfBoundsException.
        int index = 0;
        // Key index 0 (digit 1) at (253, 114); the keys then run clockwise around the loop down to
        // (180, 365) at the bottom and back up to index 8 (digit 9) at (106, 114), near-mirrored
        // about x = 180.
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(253, 114, 72, 72);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(306, 175, 72, 72);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(296, 251, 72, 72);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(245, 315, 72, 72);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(180, 365, 72, 72);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(116, 315, 72, 72);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(64,  251,  72, 72);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(55,  175,  72, 72);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(106, 114, 72, 72);
        // Digit 0 (index 9) sits on the x = 180 line inside the loop; its compose slot in
        // buildComposeStyle4 is at y = 145 + 160 = 305.
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(180, 145, 72, 72);

        return newNumberViewInfo;
    }

    /**
     * Style 5 keypad: text-drawn keys as in style 3, placed on 75×75 frames whose positions are
     * buildComposeStyle5's slots moved up by 160; no indicator entries are added.
     */
    public ThemeNumberViewInfo buildNumberStyle5() {

        ThemeNumberViewInfo newNumberViewInfo = new ThemeNumberViewInfo();
        newNumberViewInfo.cancelTextColor = Color.WHITE;
        newNumberViewInfo.tipTextColor = Color.WHITE;
        for (int i = 1; i <= 9; i++) {
            ThemeNumberInfo number = new ThemeNumberInfo();
            number.themeid = -1;
            number.defaultbgfilePath = "num_" + i + ".png";
            number.selectedbgfilePath = "num_" + i + ".png";
            number.isDrawText = true;
            number.textColor = Color.WHITE;
            number.textSize = 50;
            newNumberViewInfo.numberInfos.add(number);
        }

        {//0
            ThemeNumberInfo number = new ThemeNumberInfo();
            number.themeid = -1;
            number.defaultbgfilePath = "num_0.png";
            number.selectedbgfilePath = "num_0.png";

            number.textColor = Color.WHITE;
            number.textSize = 50;
            number.isDrawText = true;
            newNumberViewInfo.numberInfos.add(number);
        }

        // Digit 1 at the top of the loop (182, 83), then clockwise on screen through (300, 185) on
        // the right and (223, 318) and (141, 318) along the bottom to digit 9 at (105, 111).
        int index = 0;
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(182, 83, 75, 75);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(259, 111, 75, 75);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(300, 185, 75, 75);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(286, 263, 75, 75);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(223, 318, 75, 75);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(141, 318, 75, 75);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(78,  263,  75, 75);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(64,  185,  75, 75);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(105, 111, 75, 75);
        // Digit 0 at (182, 199), inside the loop, whose top and bottom rows are at y = 83 and y =
        // 318.
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(182, 199, 75, 75);

        return newNumberViewInfo;
    }

    /**
     * Style 6 keypad: text-drawn keys on 70×70 frames in a stepped triangle, with digits 1 and 2,
     * then 3 to 5, then 6 to 9 per row, and 0 alone on top; no indicator entries are added.
     */
    public ThemeNumberViewInfo buildNumberStyle6() {

        ThemeNumberViewInfo newNumberViewInfo = new ThemeNumberViewInfo();
        newNumberViewInfo.cancelTextColor = Color.WHITE;
        newNumberViewInfo.tipTextColor = Color.WHITE;
        for (int i = 1; i <= 9; i++) {
            ThemeNumberInfo number = new ThemeNumberInfo();
            number.themeid = -1;
            number.defaultbgfilePath = "num_" + i + ".png";
            number.selectedbgfilePath = "num_" + i + ".png";
            number.isDrawText = true;
            number.textColor = Color.WHITE;
            number.textSize = 50;
            number.isDrawText = true;
            newNumberViewInfo.numberInfos.add(number);
        }

        {//0
            ThemeNumberInfo number = new ThemeNumberInfo();
            number.themeid = -1;
            number.defaultbgfilePath = "num_0.png";
            number.selectedbgfilePath = "num_0.png";

            number.textColor = Color.WHITE;
            number.textSize = 50;
            number.isDrawText = true;
            newNumberViewInfo.numberInfos.add(number);
        }

        // Same ordering rule as the other frame lists: index 0 is digit 1 and index 9 is digit 0,
        // so the ten adds above must stay in that order.
        int index = 0;
        // Rows step down 69 units (192, 261, 330) and keys sit 80 apart across; each row is
        // centred on x = 180, for example (140 + 220) / 2 = 180 and (60 + 300) / 2 = 180.
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(140, 192, 70, 70);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(220, 192, 70, 70);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(100, 261, 70, 70);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(180, 261, 70, 70);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(260, 261, 70, 70);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(60,  330, 70, 70);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(140, 330, 70, 70);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(220, 330, 70, 70);
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(300, 330, 70, 70);
        // Digit 0 above the triangle at y = 123, one 69-unit row step above the first row at 192.
        newNumberViewInfo.numberInfos.get(index++).frame = ScreenUtils.createCenteredRect(180, 123, 70, 70);

        return newNumberViewInfo;
    }
}
