/*
 * Describes a number-keypad lock theme: four indicator entries, ten number-button entries, a
 * cancel button frame and image paths, and text and highlight colors, all serializable so a theme
 * can be stored and read back. The two static factories fill the lists with identical entries that
 * differ only in text color (black versus white) and in whether the cancel image paths are set.
 * Neither factory sets any frame. Positions come only from initNumberBtnsFrames, which can run on
 * any instance: it creates ten buttons when the list is empty, then gives every button or cancel
 * frame that is null or empty a fixed spot on a three-column grid.
 */
package com.brinedor.applock.model;

import android.graphics.Color;
import android.graphics.RectF;

import com.brinedor.locker.Utils.ColorUtils;
import com.brinedor.locker.Utils.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格主题信息
 */
public class AppLockNumberViewInfo implements  Serializable{
	/**
	 * Fixed serialization id; changing it makes previously serialized instances of this class fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1107595498574813961L;

    /**
     * Both factories add exactly four entries here, and initNumberBtnsFrames never touches this
     * list.
     */
    public List<AppLockNumberIndicatorInfo> indicatorInfos; //密码框信息
    public List<AppLockNumberButtonInfo> numberInfos;	    //数字按钮信息
    /**
     * Null after the constructor and after both factories; initNumberBtnsFrames fills it when it
     * is null or empty.
     */
    public RectF cancelBtnframe;                           //取消按钮坐标

    public String cancelNormalfilePath;                    //取消按钮，默认图片路径
    public String cancelPressfilePath;                     //取消按钮，按下图片路径
    /**
     * Seeded in the constructor from the ColorUtils default colors; neither factory changes it.
     */
    public int[]  selectBgColor;                                    //数字按钮选中状态背景色
    public int    cancelTextColor;                                  //取消按钮文字颜色
    public int    tipTextColor;                                     //提示文字颜色


    /**
     * Creates empty lists sized for the four indicators and ten buttons the factories add; the
     * initial capacity only avoids resizing and does not limit the lists.
     */
    public AppLockNumberViewInfo()
    {
        indicatorInfos = new ArrayList<>(4);
        numberInfos = new ArrayList<>(10);
        selectBgColor = ColorUtils.getDefaultColors();
    };

    //颜色换肤包主题默认配置
    public static AppLockNumberViewInfo createDefaultThemeNumberColorInfo()
    {
        // Builds the color-skin default with black cancel, tip and digit text, and cancel images
        // from the del_normal and del_press assets; frames stay null until initNumberBtnsFrames
        // runs.
        AppLockNumberViewInfo numberViewInfo = new AppLockNumberViewInfo();
        if( numberViewInfo != null ){
            numberViewInfo.cancelTextColor = Color.BLACK;
            numberViewInfo.tipTextColor = Color.BLACK;

            //主题颜色填充
            AppLockNumberIndicatorInfo indicatorInfo1 = new AppLockNumberIndicatorInfo();
            // Each of the four indicators is built the same way, with isColorFilter set and no
            // other field touched.
            indicatorInfo1.isColorFilter = true;
            numberViewInfo.indicatorInfos.add(indicatorInfo1);

            AppLockNumberIndicatorInfo indicatorInfo2 = new AppLockNumberIndicatorInfo();
            indicatorInfo2.isColorFilter = true;
            numberViewInfo.indicatorInfos.add(indicatorInfo2);

            AppLockNumberIndicatorInfo indicatorInfo3 = new AppLockNumberIndicatorInfo();
            indicatorInfo3.isColorFilter = true;
            numberViewInfo.indicatorInfos.add(indicatorInfo3);

            AppLockNumberIndicatorInfo indicatorInfo4 = new AppLockNumberIndicatorInfo();
            indicatorInfo4.isColorFilter = true;
            numberViewInfo.indicatorInfos.add(indicatorInfo4);

            // Ten identical buttons in list order, black text at size 60 with text drawing on;
            // their position is later decided by list index alone.
            AppLockNumberButtonInfo  btnInfo1 = new AppLockNumberButtonInfo();
            btnInfo1.textColor = Color.BLACK;
            btnInfo1.textSize = 60.f;
            btnInfo1.isDrawText = true;
            numberViewInfo.numberInfos.add(btnInfo1);

            AppLockNumberButtonInfo  btnInfo2 = new AppLockNumberButtonInfo();
            btnInfo2.textColor = Color.BLACK;
            btnInfo2.textSize = 60.f;
            btnInfo2.isDrawText = true;
            numberViewInfo.numberInfos.add(btnInfo2);

            AppLockNumberButtonInfo  btnInfo3 = new AppLockNumberButtonInfo();
            btnInfo3.textColor = Color.BLACK;
            btnInfo3.textSize = 60.f;
            btnInfo3.isDrawText = true;
            numberViewInfo.numberInfos.add(btnInfo3);

            AppLockNumberButtonInfo  btnInfo4 = new AppLockNumberButtonInfo();
            btnInfo4.textColor = Color.BLACK;
            btnInfo4.textSize = 60.f;
            btnInfo4.isDrawText = true;
            numberViewInfo.numberInfos.add(btnInfo4);

            AppLockNumberButtonInfo  btnInfo5 = new AppLockNumberButtonInfo();
            btnInfo5.textColor = Color.BLACK;
            btnInfo5.textSize = 60.f;
            btnInfo5.isDrawText = true;
            numberViewInfo.numberInfos.add(btnInfo5);

            AppLockNumberButtonInfo  btnInfo6 = new AppLockNumberButtonInfo();
            btnInfo6.textColor = Color.BLACK;
            btnInfo6.textSize = 60.f;
            btnInfo6.isDrawText = true;
            numberViewInfo.numberInfos.add(btnInfo6);

            AppLockNumberButtonInfo  btnInfo7 = new AppLockNumberButtonInfo();
            btnInfo7.textColor = Color.BLACK;
            btnInfo7.textSize = 60.f;
            btnInfo7.isDrawText = true;
            numberViewInfo.numberInfos.add(btnInfo7);

            AppLockNumberButtonInfo  btnInfo8 = new AppLockNumberButtonInfo();
            btnInfo8.textColor = Color.BLACK;
            btnInfo8.textSize = 60.f;
            btnInfo8.isDrawText = true;
            numberViewInfo.numberInfos.add(btnInfo8);

            AppLockNumberButtonInfo  btnInfo9 = new AppLockNumberButtonInfo();
            btnInfo9.textColor = Color.BLACK;
            btnInfo9.textSize = 60.f;
            btnInfo9.isDrawText = true;
            numberViewInfo.numberInfos.add(btnInfo9);

            AppLockNumberButtonInfo  btnInfo10 = new AppLockNumberButtonInfo();
            btnInfo10.textColor = Color.BLACK;
            btnInfo10.textSize = 60.f;
            btnInfo10.isDrawText = true;
            numberViewInfo.numberInfos.add(btnInfo10);

            // Only this factory sets the cancel images; the white default leaves both paths null.
            numberViewInfo.cancelNormalfilePath = "assets://del_normal.png";
            numberViewInfo.cancelPressfilePath = "assets://del_press.png";
        }

        return numberViewInfo;
    }

    /**
     * Builds the plain default theme: the same four color-filtered indicators and ten size-60 text
     * buttons as the color-skin factory, but with white text and no cancel image paths, so
     * cancelNormalfilePath and cancelPressfilePath stay null.
     */
    public static AppLockNumberViewInfo createDefaultThemeNumberViewInfo()
    {
        AppLockNumberViewInfo numberViewInfo = new AppLockNumberViewInfo();
        numberViewInfo.cancelTextColor = Color.WHITE;
        numberViewInfo.tipTextColor = Color.WHITE;

        AppLockNumberIndicatorInfo indicatorInfo1 = new AppLockNumberIndicatorInfo();
        indicatorInfo1.isColorFilter = true;
        numberViewInfo.indicatorInfos.add(indicatorInfo1);

        AppLockNumberIndicatorInfo indicatorInfo2 = new AppLockNumberIndicatorInfo();
        indicatorInfo2.isColorFilter = true;
        numberViewInfo.indicatorInfos.add(indicatorInfo2);

        AppLockNumberIndicatorInfo indicatorInfo3 = new AppLockNumberIndicatorInfo();
        indicatorInfo3.isColorFilter = true;
        numberViewInfo.indicatorInfos.add(indicatorInfo3);

        AppLockNumberIndicatorInfo indicatorInfo4 = new AppLockNumberIndicatorInfo();
        indicatorInfo4.isColorFilter = true;
        numberViewInfo.indicatorInfos.add(indicatorInfo4);

        // These entries match what initNumberBtnsFrames creates for an empty list, so either route
        // yields ten white size-60 buttons.
        AppLockNumberButtonInfo  btnInfo1 = new AppLockNumberButtonInfo();
        btnInfo1.textColor = Color.WHITE;
        btnInfo1.textSize = 60.f;
        btnInfo1.isDrawText = true;
        numberViewInfo.numberInfos.add(btnInfo1);

        AppLockNumberButtonInfo  btnInfo2 = new AppLockNumberButtonInfo();
        btnInfo2.textColor = Color.WHITE;
        btnInfo2.textSize = 60.f;
        btnInfo2.isDrawText = true;
        numberViewInfo.numberInfos.add(btnInfo2);

        AppLockNumberButtonInfo  btnInfo3 = new AppLockNumberButtonInfo();
        btnInfo3.textColor = Color.WHITE;
        btnInfo3.textSize = 60.f;
        btnInfo3.isDrawText = true;
        numberViewInfo.numberInfos.add(btnInfo3);

        AppLockNumberButtonInfo  btnInfo4 = new AppLockNumberButtonInfo();
        btnInfo4.textColor = Color.WHITE;
        btnInfo4.textSize = 60.f;
        btnInfo4.isDrawText = true;
        numberViewInfo.numberInfos.add(btnInfo4);

        AppLockNumberButtonInfo  btnInfo5 = new AppLockNumberButtonInfo();
        btnInfo5.textColor = Color.WHITE;
        btnInfo5.textSize = 60.f;
        btnInfo5.isDrawText = true;
        numberViewInfo.numberInfos.add(btnInfo5);

        AppLockNumberButtonInfo  btnInfo6 = new AppLockNumberButtonInfo();
        btnInfo6.textColor = Color.WHITE;
        btnInfo6.textSize = 60.f;
        btnInfo6.isDrawText = true;
        numberViewInfo.numberInfos.add(btnInfo6);

        AppLockNumberButtonInfo  btnInfo7 = new AppLockNumberButtonInfo();
        btnInfo7.textColor = Color.WHITE;
        btnInfo7.textSize = 60.f;
        btnInfo7.isDrawText = true;
        numberViewInfo.numberInfos.add(btnInfo7);

        AppLockNumberButtonInfo  btnInfo8 = new AppLockNumberButtonInfo();
        btnInfo8.textColor = Color.WHITE;
        btnInfo8.textSize = 60.f;
        btnInfo8.isDrawText = true;
        numberViewInfo.numberInfos.add(btnInfo8);

        AppLockNumberButtonInfo  btnInfo9 = new AppLockNumberButtonInfo();
        btnInfo9.textColor = Color.WHITE;
        btnInfo9.textSize = 60.f;
        btnInfo9.isDrawText = true;
        numberViewInfo.numberInfos.add(btnInfo9);

        AppLockNumberButtonInfo  btnInfo10 = new AppLockNumberButtonInfo();
        btnInfo10.textColor = Color.WHITE;
        btnInfo10.textSize = 60.f;
        btnInfo10.isDrawText = true;
        numberViewInfo.numberInfos.add(btnInfo10);


        // Frames are still null here; positions come only from initNumberBtnsFrames.
        return numberViewInfo;
    }

    //创建默认按钮信息
    public static void initNumberBtnsFrames(AppLockNumberViewInfo numberViewInfo)
    {
        // A null info is ignored; otherwise only missing pieces are filled, so calling this again
        // leaves existing frames as they are.
        if (numberViewInfo == null)
            return;

        List<AppLockNumberButtonInfo> numButtonInfos = numberViewInfo.numberInfos;
        if (numButtonInfos != null) {

            // An empty list gets ten white size-60 text buttons so the layout below has entries to
            // place; a list that is only partly filled is not topped up.
            if (numButtonInfos.size() == 0) {
                for(int i=0 ;i<10; i++) {
                    AppLockNumberButtonInfo  btnInfo = new AppLockNumberButtonInfo();
                    btnInfo.textColor = Color.WHITE;
                    btnInfo.textSize = 60.f;
                    btnInfo.isDrawText = true;
                    numButtonInfos.add(btnInfo);
                }
            }

            // Each index gets a frame only if the list reaches it and its frame is null or empty,
            // so frames supplied by a theme survive. Indices 0 to 8 form a three-by-three grid in
            // row order: the first argument steps 70, 180, 290 across columns and the second steps
            // 70, 180, 290 down rows. For example, index 5 is the third column of the second row
            // and gets (290, 180). Every button passes 74 and 74 as the last two arguments.
            if (numButtonInfos.size() > 0) {
                AppLockNumberButtonInfo numberInfo = numButtonInfos.get(0);
                // RectF.isEmpty is true when left is not below right or top is not below bottom,
                // so a zero-size rect from a theme is also replaced.
                if (numberInfo.frame == null || numberInfo.frame.isEmpty()) {
                    numberInfo.frame = ScreenUtils.createCenteredRect(70.f, 70.f, 74, 74);
                }
            }

            if (numButtonInfos.size() > 1) {
                AppLockNumberButtonInfo numberInfo = numButtonInfos.get(1);
                if (numberInfo.frame == null || numberInfo.frame.isEmpty()) {
                    numberInfo.frame = ScreenUtils.createCenteredRect(180.f, 70.f, 74, 74);
                }
            }

            if (numButtonInfos.size() > 2) {
                AppLockNumberButtonInfo numberInfo = numButtonInfos.get(2);
                if (numberInfo.frame == null || numberInfo.frame.isEmpty()) {
                    numberInfo.frame = ScreenUtils.createCenteredRect(290.f, 70.f, 74, 74);
                }
            }

            if (numButtonInfos.size() > 3) {
                AppLockNumberButtonInfo numberInfo = numButtonInfos.get(3);
                if (numberInfo.frame == null || numberInfo.frame.isEmpty()) {
                    // The second row starts here: the second argument moves from 70 to 180 while
                    // the first repeats 70, 180, 290.
                    numberInfo.frame = ScreenUtils.createCenteredRect(70.f, 180, 74, 74);
                }
            }
            if (numButtonInfos.size() > 4) {
                AppLockNumberButtonInfo numberInfo = numButtonInfos.get(4);
                if (numberInfo.frame == null || numberInfo.frame.isEmpty()) {
                    numberInfo.frame = ScreenUtils.createRect(140.f, 140.f, 80.f, 80.f);
                    numberInfo.frame = ScreenUtils.createCenteredRect(180.f, 180, 74, 74);
                }
            }
            if (numButtonInfos.size() > 5) {
                AppLockNumberButtonInfo numberInfo = numButtonInfos.get(5);
                 if (numberInfo.frame == null || numberInfo.frame.isEmpty()) {
                    numberInfo.frame = ScreenUtils.createCenteredRect(290, 180, 74, 74);
                }
            }
            if (numButtonInfos.size() > 6) {
                AppLockNumberButtonInfo numberInfo = numButtonInfos.get(6);
                 if (numberInfo.frame == null || numberInfo.frame.isEmpty()) {
                    numberInfo.frame = ScreenUtils.createCenteredRect(70, 290, 74, 74);
                }
            }
            if (numButtonInfos.size() > 7) {
                AppLockNumberButtonInfo numberInfo = numButtonInfos.get(7);
                 if (numberInfo.frame == null || numberInfo.frame.isEmpty()) {
                    numberInfo.frame = ScreenUtils.createCenteredRect(180, 290, 74, 74);
                }
            }
            if (numButtonInfos.size() > 8) {
                AppLockNumberButtonInfo numberInfo = numButtonInfos.get(8);
                 if (numberInfo.frame == null || numberInfo.frame.isEmpty()) {
                    numberInfo.frame = ScreenUtils.createCenteredRect(290, 290, 74, 74);
                }
            }
            // The tenth entry sits alone in a fourth row at (180, 400), under the middle column;
            // entries past index 9 get no frame here.
            if (numButtonInfos.size() > 9) {
                AppLockNumberButtonInfo numberInfo = numButtonInfos.get(9);
                 if (numberInfo.frame == null || numberInfo.frame.isEmpty()) {
                    numberInfo.frame = ScreenUtils.createCenteredRect(180, 400, 74, 74);
                }
            }
        }

        // The cancel button takes the remaining fourth-row slot at (290, 400), to the right of the
        // tenth button; this step runs even when numberInfos is null.
        if (numberViewInfo.cancelBtnframe == null || numberViewInfo.cancelBtnframe.isEmpty()) {
            numberViewInfo.cancelBtnframe = ScreenUtils.createCenteredRect(290, 400, 74, 74);
        }
    }
}
