/*
 * Handles the bottom tool panel's callbacks for a TLockerView, reading and writing that view's
 * fields directly. A tool action expands the panel. Completion slides the panel off screen, hides
 * the mask, clears the wallpaper blur if page 1 is showing, updates the theme view's alphas and
 * returns the pager to page 0. A range change shows a tip with the difference between the two
 * numbers, and a HideMemoryTextTask hides it one second later.
 */
package com.brinedor.locker.theme.views;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.locker.views.TBottomToolView;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * BottomToolHandler处理底部操作面板行为
 */
class BottomToolHandler implements TBottomToolView.ToolClickListener {
    final TLockerView locker;

    BottomToolHandler(TLockerView locker) {
        this.locker = locker;
    }

    @Override
    public void onToolAction() {
        this.locker.expandBottomPanel();
    }

    @Override
    public void onActionCompleted() {
        if (this.locker.bottomActionLayout != null && this.locker.maskLayout != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.locker.bottomActionLayout.getLayoutParams();
            // A negative margin equal to the panel height pushes the panel fully below the bottom
            // edge. For example, a height of 300 gives a margin of -300.
            layoutParams.bottomMargin = -this.locker.bottomPanelHeight;
            this.locker.bottomActionLayout.setLayoutParams(layoutParams);
            this.locker.maskLayout.setAlpha(0.0F);
            this.locker.maskLayout.setVisibility(View.GONE);
        }

        if (this.locker.wallPaperView != null && this.locker.pager != null && this.locker.pager.getCurrentItem() == 1) {
            this.locker.wallPaperView.setBlurAlpha(0.0F);
        }

        // A failure while updating alphas is only printed, so the mask reset and page change below
        // still run.
        try {
            if (this.locker.themeView != null)
                this.locker.themeView.updateViewAlphas(Boolean.valueOf(true), Boolean.valueOf(this.locker.isUnlockPending));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.locker.maskLayout != null) {
            FrameLayout.LayoutParams maskParams = (FrameLayout.LayoutParams) this.locker.maskLayout.getLayoutParams();
            maskParams.bottomMargin = 0;
            this.locker.maskLayout.setLayoutParams(maskParams);
        }

        if (this.locker.pager != null)
            this.locker.pager.setCurrentItem(0);


    }


    @Override
    public void onRangeChanged(long rangeNumber, long finialNumber) {
        // For example, 200 and 350 give 150, which is above 10 and shows the formatted count,
        // while a result of 5 shows the best-state text instead.
        long number = finialNumber - rangeNumber;
        this.locker.memoryClearTipLayout.setVisibility(View.VISIBLE);
        try {
            if (number > 10) {
                String clearanceTip = this.locker.getResources().getString(R.string.memory_clear_number);
                // The placeholder's index is taken before the replacement, so the style span
                // starts where the number begins and runs to the end of the text.
                int tipIndex = clearanceTip.indexOf("N");
                String formatedTip = clearanceTip.replace("N", number + "");
                SpannableString spanableString = new SpannableString(formatedTip);
                int style = R.style.clear_memeory_number;
                TextAppearanceSpan span = new TextAppearanceSpan(this.locker.getContext(), style);
                spanableString.setSpan(span, tipIndex, formatedTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.locker.memoryNumberText.setText(spanableString);
            } else {
                String acceleration_best = this.locker.getResources().getString(R.string.acceleration_best);
                this.locker.memoryNumberText.setText(acceleration_best);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.locker.memoryClearTipLayout.setVisibility(View.GONE);
        }

        // The hide is posted even when the tip was already hidden by the catch block above.
        new Handler().postDelayed(new HideMemoryTextTask(this), 1000);
    }


}
