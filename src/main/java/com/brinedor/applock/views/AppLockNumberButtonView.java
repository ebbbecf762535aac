/*
 * Builds a themed numeric keypad inside an inner FrameLayout, contentLayout, centered horizontally
 * in this view. setData stores the theme's button list and optional digit colors, then calls
 * layoutButtons. That method sizes the keypad from the screen width, scales each button's frame
 * from 360-unit design coordinates, and assigns digits and fill colors by index. It also adds a
 * cancel button drawn from theme files. Click listeners receive this view and the pressed button;
 * an ExplosionField attached to contentLayout lets explodeButtonByValue animate a key away, and
 * removeButtons recycles the button bitmaps and drops the container.
 */
package com.brinedor.applock.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.model.AppLockNumberButtonInfo;
import com.brinedor.applock.model.AppLockNumberViewInfo;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.ColorUtils;
import com.brinedor.locker.prefs.PrefsHelper;

import java.util.List;

import tyrantgit.explosionfield.ExplosionField;

public class AppLockNumberButtonView extends FrameLayout {

    private List<AppLockNumberButtonInfo> buttonInfos;
    /**
     * Fill colors by digit slot; replaced only by arrays with at least 9 entries.
     */
    private int[] numberColors = ColorUtils.getDefaultColors();
    // 键盘容器
    FrameLayout contentLayout;
    ExplosionField explosionField;

    public interface ItemClickListener {
		void onNumberClick(String str, int index);
        void onCancel();
    }

    ItemClickListener itemClickListener;
    private boolean tactileFeedbackEnabled = true;

    boolean clickExplosionEnabled = false;

    public AppLockNumberButtonView(Context context) {
        super(context);

        initViews();
    }

    public AppLockNumberButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppLockNumberButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("NewApi")
    public void initViews() {

        contentLayout = new FrameLayout(getContext());

        // Read once when the views are built, so a later preference change takes effect only in a
        // new view.
        clickExplosionEnabled = PrefsHelper.getBoolean("CLickPasswordExplosion", false);
        explosionField = ExplosionField.attach(contentLayout, getContext());

        addView(contentLayout);
    }

    private void layoutButtons(AppLockNumberViewInfo viewInfo) {
        if (viewInfo == null) {
            return;
        }

        List<AppLockNumberButtonInfo> numberInfos = viewInfo.numberInfos;
        // buttonInfos was set from this same viewInfo by setData, so this also rejects a null
        // numberInfos.
        if (buttonInfos == null) {
            return;
        }
        AppLockNumberViewInfo.initNumberBtnsFrames(viewInfo);
        // Ends up holding the tag of the last button processed and is used to load the cancel
        // drawables; it stays empty when there are no buttons.
        String themeTag = "";
        // Width is 260dp, or 300dp on screens wider than 720px, then 3/5 of the screen if the
        // screen is more than twice that. On a 1080px screen at density 3, 300dp is 900px and 1080
        // is not above 1800, so the width stays 900.
        int keyboardwidth = TCommUtil.dip2px(getContext(), 260);
        int screenWidth = TCommUtil.screenWidth(getContext());
        if (screenWidth > 720) {
            keyboardwidth = TCommUtil.dip2px(getContext(), 300);
        }

        if (screenWidth > keyboardwidth * 2) {
            keyboardwidth = screenWidth * 3 / 5;
        }

    // Height is 4/3 of the width, 1200px in the 900px example.
    LayoutParams layoutParams = new LayoutParams(keyboardwidth, (int) (keyboardwidth / 3F * 4F));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentLayout.setLayoutParams(layoutParams);
        // Frames are in 360-wide design units: 900 / 360 = 2.5, so a frame left of 120 lands at
        // 300px.
        float rate = keyboardwidth / 360f;
        for (int i = 0; i < numberInfos.size(); i++) {
            AppLockNumberButtonInfo nfInfo = numberInfos.get(i);

            themeTag = "theme_" + String.valueOf(nfInfo.themeid);
            AppLockNumberButton numberButton = new AppLockNumberButton(getContext());

            // A button with no frame is created but never added to the layout.
            if (nfInfo.frame != null) {
                //按比例换算实际位置和大小
                int btnleft = (int) (nfInfo.frame.left * rate);
                int btntop = (int) (nfInfo.frame.top * rate);
                int btnwidth = (int) (nfInfo.frame.width() * rate);
                int btnheight = (int) (nfInfo.frame.height() * rate);

        LayoutParams lp = new LayoutParams(btnwidth, btnheight);

                lp.leftMargin = btnleft;
                lp.topMargin = btntop;

                contentLayout.addView(numberButton, lp);

                numberButton.setNumberInfo(nfInfo);

                // The base frame lets the button scale around its own position when animated.
                numberButton.setButtonFrame(btnleft, btntop, btnwidth, btnheight);

                // Index 0-8 gives digits 1-9 and index 9 gives 0, so themes must list keys in this
                // order. Index 9 reads numberColors[9] only when present, as setData accepts arrays
                // of only 9 colors.
                if ( i>= 0 && i<= 8 ){
                    numberButton.getPaint().setColor(numberColors[i]);
                    numberButton.setValue(String.valueOf(i+1));

                }else if( i==9 ){
                    if (numberColors.length > 9) {
                        numberButton.getPaint().setColor(numberColors[9]);
                    }
                    numberButton.setValue("0");

                }

                numberButton.setOnClickListener(new AppLockNumberButtonClickListener(this,numberButton));
            }


        }

        if (viewInfo.cancelBtnframe != null) {
            int btnleft = (int) (viewInfo.cancelBtnframe.left * rate);
            int btntop = (int) (viewInfo.cancelBtnframe.top * rate);
            int btnwidth = (int) (viewInfo.cancelBtnframe.width() * rate);
            int btnheight = (int) (viewInfo.cancelBtnframe.height() * rate);

            LayoutParams cancelLp = new LayoutParams(btnwidth, btnheight);

            cancelLp.leftMargin = btnleft;
            cancelLp.topMargin = btntop;
            Button cancelBtn = new Button(getContext());
            contentLayout.addView(cancelBtn, cancelLp);

            final String normalfilePath = viewInfo.cancelNormalfilePath;
            final String pressfilePath = viewInfo.cancelPressfilePath;
            // Without both images the cancel area is transparent and gets no click listener; the
            // return ends layout, which is already the last step.
            if (TextUtils.isEmpty(normalfilePath) || TextUtils.isEmpty(pressfilePath)) {


                cancelBtn.setBackgroundColor(Color.TRANSPARENT);
                return;
            }

            cancelBtn.setOnClickListener(new AppLockNumberButtonViewClickListener(this));

            Drawable cancelBtnNormalDraw = ThemeFileUtils
                    .loadThemeDrawable(getContext(), themeTag, normalfilePath);

            Drawable cancelBtnPressDraw = ThemeFileUtils
                    .loadThemeDrawable(getContext(), themeTag, pressfilePath);

            // Pressed, focused and selected states all use the pressed image.
            cancelBtn.setBackgroundDrawable(createStateDrawable(cancelBtnNormalDraw, cancelBtnPressDraw, cancelBtnPressDraw));
        }

    }

    /**
     * StateListDrawable uses the first entry whose states all match, so the specific enabled
     * combinations come before plain enabled, and the empty set catches everything else last.
     */
    public Drawable createStateDrawable(Drawable normal, Drawable select, Drawable press) {
        StateListDrawable stateList = new StateListDrawable();
        // The order is important.
        stateList.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, press);
        stateList.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, press);
        stateList.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}, select);
        stateList.addState(new int[]{android.R.attr.state_enabled}, normal);
        stateList.addState(new int[]{android.R.attr.state_focused}, select);
        stateList.addState(new int[]{}, normal);
        return stateList;
    }



    /**
     * Only keypad buttons hold bitmaps to recycle; the cancel button is just removed with the
     * container. Afterwards contentLayout is null, so explodeButtonByValue does nothing.
     */
    public void removeButtons() {
        if (contentLayout == null) {
            return;
        }

        final int count = contentLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = contentLayout.getChildAt(i);
            if (view instanceof AppLockNumberButton) {
                AppLockNumberButton nfb = (AppLockNumberButton) view;
                nfb.recycleBitmaps();
            }
        }

        removeView(contentLayout);
        contentLayout = null;
    }

    /**
     * Explodes only the first button whose value matches, such as "0" for index 9; nothing happens
     * when no button matches or there is no explosion field.
     */
    void explodeButtonByValue(String value) {
        if (contentLayout == null) {
            return;
        }

        if (TextUtils.isEmpty(value)) {
            return;
        }

        final int count = contentLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = contentLayout.getChildAt(i);
            if (view instanceof AppLockNumberButton) {
                AppLockNumberButton nfb = (AppLockNumberButton) view;
                if (nfb.getValue().equals(value)) {
                    if (explosionField != null) {
                        explosionField.explode(nfb);
                        return;
                    }
                }
            }
        }
    }



    public boolean isTactileFeedbackEnabled() {
        return tactileFeedbackEnabled;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public void setData(AppLockNumberViewInfo viewInfo, int[] numberColors) {
        buttonInfos = viewInfo.numberInfos;
        // A null or shorter array keeps the current colors.
        if( numberColors!=null && numberColors.length>=9  ){
            this.numberColors = numberColors;
        }

        // Without numberInfos nothing is laid out.
        if (buttonInfos != null) {
            layoutButtons(viewInfo);
        }
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
