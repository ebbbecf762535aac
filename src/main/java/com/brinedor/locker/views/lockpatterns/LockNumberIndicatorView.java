/*
 * Shows four digit indicators in a single grid row 30 dp high and drives their state for the
 * number lock screen. The grid builds each indicator through the adapter, which also records it in
 * the indicators list so callers can address it by position. Callers light an indicator with a
 * digit and color, clear one or all of them, shake all four after a wrong entry, or free their
 * bitmaps on release. setInfos replaces the theme data and rebuilds the grid children.
 */
package com.brinedor.locker.views.lockpatterns;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.theme.views.model.ThemeIndicatorInfo;
import com.brinedor.locker.views.GridLayout;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

public class LockNumberIndicatorView extends FrameLayout {

    private GridLayout grid;
    /**
     * Filled by the adapter in grid order; every index-based method reads from it.
     */
    private ArrayList<LockNumberIndicator> indicators = null;
    /**
     * Theme data for each indicator, applied only when there are at least four entries.
     */
    private List<ThemeIndicatorInfo> infos;

    class IndicatorGridAdapter implements GridLayout.GridAdapter {

        @Override
        public int getCount() {
            // Fixed at four, matching the four-digit code and the four shake calls.
            return 4;
        }

        @Override
        public View getView(int index) {
            LockNumberIndicator indicator = new LockNumberIndicator(getContext());
            // With fewer than four infos, every indicator keeps its default look, so a partial
            // theme list is ignored as a whole rather than applied in part.
            if (infos != null && infos.size()>= 4) {
                indicator.setIndicatorInfo(infos.get(index));
            }

            if (!indicators.contains(indicator)) {

                // Inserted at its grid index, so the list position matches the position the other
                // methods use.
                indicators.add(index, indicator);
            }

            return indicator;
        }
    }

    public LockNumberIndicatorView(Context context) {
        super(context);
        init();
    }

    public LockNumberIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LockNumberIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        indicators = new ArrayList<LockNumberIndicator>();
        grid = new GridLayout(getContext());
        grid.setGridAdapter(new IndicatorGridAdapter());
        // Four columns with a four-item adapter put all indicators on one row.
        grid.columnCount = 4;
        grid.spacing = 2;

        // 30 dp converted to pixels for the current screen density, used as the row height.
        int height = TCommUtil.dip2px(getContext(), 30);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.NO_GRAVITY;

        addView(grid, params);
    }

    /**
     * Only frees each indicator's bitmaps; the views stay in the grid and in the list.
     */
    public void resetAll() {
        if (grid != null) {
            int n = grid.getChildCount();
            for (int i = 0; i < n; i++) {
                View v = grid.getChildAt(i);
                if (v instanceof LockNumberIndicator) {
                    ((LockNumberIndicator) v).recycleBitmaps();
                }
            }
        }
    }

    /**
     * Does nothing before init has created the grid; otherwise it clears the old children and
     * installs a fresh adapter that reads the new infos.
     */
    public void setInfos(List<ThemeIndicatorInfo> infos) {
        if (grid != null) {
            this.infos = infos;
            grid.removeAllViews();
            grid.setGridAdapter(new IndicatorGridAdapter());
        }
    }

    @SuppressLint("NewApi")
    public void startShakeAnimations() {//抖动效果

        ObjectAnimator shakeAnimator;

        // Expects four indicators in the list. Each one gets its own animator, so all four shake
        // together.
        shakeAnimator = createShakeAnimator(indicators.get(0));
        // A repeat count of 0 plays each shake exactly once.
        shakeAnimator.setRepeatCount(0);
        shakeAnimator.start();

        shakeAnimator = createShakeAnimator(indicators.get(1));
        shakeAnimator.setRepeatCount(0);
        shakeAnimator.start();

        shakeAnimator = createShakeAnimator(indicators.get(2));
        shakeAnimator.setRepeatCount(0);
        shakeAnimator.start();

        shakeAnimator = createShakeAnimator(indicators.get(3));
        shakeAnimator.setRepeatCount(0);
        shakeAnimator.start();
    }

    public void setIndicatorValue(int index, String value, int color) {
        // Out-of-range indexes are ignored; for example, index 4 with four indicators does
        // nothing.
        if (indicators != null && indicators.size() > index) {
            indicators.get(index).highlight(value, color);
        }
    }

    /**
     * Clears the indicator's value; the number view calls this when a digit is deleted.
     */
    public void activateIndicator(int index) {
        if (indicators != null && indicators.size() > index) {
            indicators.get(index).clearValue();
        }
    }

    /**
     * Clears every recorded indicator; reset() uses this once an entry is finished.
     */
    public void activateAll() {
        if (indicators != null) {
            for (int i = 0; i < indicators.size(); i++) {
                indicators.get(i).clearValue();
            }
        }

    }

    @SuppressLint("NewApi")
    public static ObjectAnimator createShakeAnimator(View view) {

        Resources res = view.getResources();
        // Shake amplitude in pixels, read from a dimension resource.
        final int xva = res.getDimensionPixelOffset(R.dimen.spacing_medium);
        final float dur = 0.1f, off1 = 0.16f, off2 = 0.16f;
        // The keyframe fractions 0, 0.1, 0.26, 0.42, 0.58, 0.74, 0.9 and 1 alternate between -xva
        // and +xva. Over 250 ms the view swings at 25, 65, 105, 145, 185 and 225 ms and settles
        // back at 0.
        PropertyValuesHolder xHolder = PropertyValuesHolder.ofKeyframe(TRANSLATION_X,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(dur, -xva),
                Keyframe.ofFloat(dur + off1, xva),
                Keyframe.ofFloat(dur + off1 + off2, -xva),
                Keyframe.ofFloat(dur + 2 * off1 + off2, xva),
                Keyframe.ofFloat(dur + 2 * off1 + 2 * off2, -xva),
                Keyframe.ofFloat(dur + 3 * off1 + 2 * off2, xva),
                Keyframe.ofFloat(1, 0));

        ObjectAnimator shakeAnim = ObjectAnimator.ofPropertyValuesHolder(view, xHolder);
        shakeAnim.setDuration(250);

        return shakeAnim;
    }

}
