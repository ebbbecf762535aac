package com.brinedor.locker.theme.views.model;

import android.graphics.Color;
import android.graphics.RectF;

import com.brinedor.locker.Utils.ColorUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lock-screen number keypad of a theme; the locker twin of AppLockNumberViewInfo.
 */
public class ThemeNumberViewInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<ThemeIndicatorInfo> indicatorInfos;
    public List<ThemeNumberInfo> numberInfos;
    public int[] selectBgColor;
    public int cancelTextColor;
    public int tipTextColor;

    public ThemeNumberViewInfo() {
        // Sized for the four indicators and ten keys that the defaults add.
        indicatorInfos = new ArrayList<>(4);
        numberInfos = new ArrayList<>(10);
        // A theme that never sets selectBgColor still has the ColorUtils default colours.
        selectBgColor = ColorUtils.getDefaultColors();
    }

    /**
     * Four colour-filtered indicators and ten white keys with drawn digits, for dark wallpapers.
     */
    public static ThemeNumberViewInfo createDefaultThemeNumberViewInfo() {
        ThemeNumberViewInfo numberViewInfo = new ThemeNumberViewInfo();
        numberViewInfo.cancelTextColor = Color.WHITE;
        numberViewInfo.tipTextColor = Color.WHITE;
        for (int i = 0; i < 4; i++) {
            ThemeIndicatorInfo indicatorInfo = new ThemeIndicatorInfo();
            indicatorInfo.isColorFilter = true;
            numberViewInfo.indicatorInfos.add(indicatorInfo);
        }
        for (int i = 0; i < 10; i++) {
            numberViewInfo.numberInfos.add(createDefaultButton());
        }
        return numberViewInfo;
    }

    private static ThemeNumberInfo createDefaultButton() {
        ThemeNumberInfo btnInfo = new ThemeNumberInfo();
        btnInfo.textColor = Color.WHITE;
        btnInfo.textSize = 60.f;
        btnInfo.isDrawText = true;
        return btnInfo;
    }

    /**
     * Gives each key without a frame its place on the 360-wide grid: 74x74 keys centred on columns
     * 70, 180, 290 and rows 70, 180, 290; index 9 (digit 0) sits at (180, 400). An empty list is
     * first filled with ten default keys.
     */
    public static void initNumberBtnsFrames(List<ThemeNumberInfo> numButtonInfos) {
        // A null list is left alone, and nothing is created.
        if (numButtonInfos == null) {
            return;
        }
        // The list is filled in place, so the caller's own list gains the ten keys.
        if (numButtonInfos.size() == 0) {
            for (int i = 0; i < 10; i++) {
                numButtonInfos.add(createDefaultButton());
            }
        }
        // Only the first ten keys get a slot; any extra key must bring its own frame.
        for (int i = 0; i < numButtonInfos.size() && i < 10; i++) {
            ThemeNumberInfo numberInfo = numButtonInfos.get(i);
            if (numberInfo.frame == null || numberInfo.frame.isEmpty()) {
                // Indexes 0-8 fill a 3x3 grid row by row; index 5 sits in column 5 % 3 = 2 (x 290)
                // and row 5 / 3 = 1 (y 180).
                float cx = i == 9 ? 180.f : 70.f + 110.f * (i % 3);
                float cy = i == 9 ? 400.f : 70.f + 110.f * (i / 3);
                // 37 on each side makes a 74-wide key; a centre of 70 gives 33 to 107.
                numberInfo.frame = new RectF(cx - 37.f, cy - 37.f, cx + 37.f, cy + 37.f);
            }
        }
    }
}
