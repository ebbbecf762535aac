/*
 * Custom view for one lock-screen keypad key. It draws a background, either the theme's selected
 * or default bitmap when both exist or a filled circle only while selected, and then centered
 * label text, where the theme's textValue overrides the numeric value. Position and size are kept
 * as a base frame from setButtonFrame; applyLayout grows the FrameLayout params around that frame
 * by the current scale, and the scale-up and scale-down animators hand this view to listener
 * classes. Through setNumberInfo a theme can set text color, whether text is drawn, both bitmaps,
 * the scale factor and the scale-up duration.
 */
package com.brinedor.applock.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.brinedor.applock.model.AppLockNumberButtonInfo;
import com.brinedor.locker.Utils.FontUtils;
import com.brinedor.locker.Utils.ScreenUtils;

public class AppLockNumberButton extends View {

    private Paint fillPaint;

    private boolean drawText = true;
    private String value = "";
    /**
     * Chooses between the selected and default bitmap and enables the circle; animateScaleUp does
     * nothing while it is true.
     */
    boolean selected;
    private int baseWidth;
    private int baseHeight;
    /**
     * Base frame in the parent's coordinates, which applyLayout grows around.
     */
    private int originX;
    private int originY;
    private Bitmap selectedBitmap;
    private Bitmap defaultBitmap;
    private String text = "";
    private AppLockNumberButtonInfo buttonInfo;

    Paint textPaint;
    boolean isColorFilter;
    float textSize;

    public AppLockNumberButton(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置文字大小
        textPaint.setTextSize(ScreenUtils.dip2px(getContext(), 28));
        textSize = textPaint.getTextSize();
        // 设置字体
        Typeface typeFace = FontUtils.getTypeface(getContext());
        textPaint.setTypeface(typeFace);
        // 设置画笔颜色
        textPaint.setColor(0xffffffff);
    }

    /**
     * A null info leaves previous colors, text and bitmaps in place; an empty bitmap path leaves
     * that bitmap unchanged, which is null on a fresh button.
     */
    public void setNumberInfo(AppLockNumberButtonInfo info) {
        buttonInfo = info;

        if (buttonInfo != null) {//文字内容
            textPaint.setColor(buttonInfo.textColor);

            text = buttonInfo.textValue;

            drawText = buttonInfo.isDrawText;

            isColorFilter = buttonInfo.isColorFilter;
            if (!TextUtils.isEmpty(buttonInfo.defaultbgfilePath)) {
                defaultBitmap = info.getBitmapByFileName(getContext(), buttonInfo.defaultbgfilePath);
            }

            if (!TextUtils.isEmpty(buttonInfo.selectedbgfilePath)) {
                selectedBitmap = info.getBitmapByFileName(getContext(), buttonInfo.selectedbgfilePath);
            }
        }
    }

    public void setButtonFrame(final int originX, final int originY, int width, int height) {
        this.originX = originX;
        this.originY = originY;
        this.baseWidth = width;
        this.baseHeight = height;
    }

    public void setNeedDrawNumber(boolean drawNumber) {
        drawText = drawNumber;
    }

    public void setNumTextColor(int color) {
        if (textPaint != null) {
            textPaint.setColor(color);
        }
    }

    public void setNumTextTypeface(Typeface typeface) {
        if (textPaint != null) {
            textPaint.setTypeface(typeface);
        }
    }

    /**
     * Empty or null values are ignored, so a button keeps its last non-empty value, initially the
     * empty string.
     */
    public void setValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            this.value = value;
        }
    }

    public String getValue() {
        return value;
    }

    public Paint getPaint() {
        return fillPaint;
    }

    public int getButtonColor() {
        return fillPaint != null ? fillPaint.getColor() : Color.WHITE;
    }

    /**
     * Each bitmap is recycled at most once and its field nulled, so afterwards hasBitmaps is false
     * and onDraw falls back to the circle background instead of drawing a recycled bitmap.
     */
    public void recycleBitmaps() {
        if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
            selectedBitmap.recycle();
            selectedBitmap = null;
        }

        if (defaultBitmap != null && !defaultBitmap.isRecycled()) {
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
    }

    /**
     * Both bitmaps are needed; a theme that supplies only one draws as if it supplied none.
     */
    private boolean hasBitmaps() {
        return selectedBitmap != null && defaultBitmap != null;
    }

    /**
     * 缩放的大小
     */
    private float getScaleValue() {
        // Default 1.06; a theme scaleValue above 1 wins, otherwise bitmap themes get 1.11. A
        // scaleValue of 0.9, for example, is ignored and the button scales to 1.06 or 1.11.
        float scal = 1.06f;

        if (buttonInfo != null) {
            if (buttonInfo.scaleValue != 0 && buttonInfo.scaleValue > 1f) {//存在值就直接取值
                scal = buttonInfo.scaleValue;
            } else if (hasBitmaps()) {
                scal = 1.11f;
            }
        }

        return scal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Unselected buttons without bitmaps draw no background, only text.
        if (selected) {
            if (hasBitmaps()) {
                drawBitmapBackground(canvas);
            } else {
                drawCircleBackground(canvas);
            }
        } else {
            if (hasBitmaps()) {
                drawBitmapBackground(canvas);
            }
        }

        if (drawText) {
            drawNumberText(canvas);
        }
    }

    private void drawCircleBackground(Canvas canvas) {
        canvas.save();

        final int px = getWidth() / 2;
        final int py = getHeight() / 2;

        // Radius is half the width, centered in the view.
        canvas.drawCircle(px, py, px, fillPaint);
        canvas.restore();
    }

    private void drawBitmapBackground(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        canvas.save();
        if (selected) {
            RectF rect = new RectF(0, 0, width, height);
            canvas.drawBitmap(selectedBitmap, null, rect, null);
        } else {
            RectF rect = new RectF(0, 0, width, height);
            canvas.drawBitmap(defaultBitmap, null, rect, null);
        }
        canvas.restore();

    }

    private void drawNumberText(Canvas canvas) {
        canvas.save();

        int width = getWidth();
        int height = getHeight();

        Rect rt = new Rect(0, 0, width, height);
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // Centers the font's top-to-bottom box vertically: for height 100, fmi.top -30 and
        // fmi.bottom 8, (100 - 8 - 30) / 2 = 31, plus 30 gives baseline 61, so the box spans 31 to
        // 69 around the center at 50.
        int baseline = rt.top
                + ((rt.bottom - rt.top - fmi.bottom + fmi.top) / 2)
                - fmi.top;
        textPaint.setTextAlign(Paint.Align.CENTER);
        String drawText;
        if (TextUtils.isEmpty(text)) {
            drawText = value;
        } else {
            drawText = text;
        }
        canvas.drawText(drawText, rt.centerX(), baseline, textPaint);

        canvas.restore();
    }

    /**
     * Current scale factor, 1 at rest, read by applyLayout.
     */
    float scale = 1f;

    /**
     * Expects FrameLayout params, as the keypad container provides. Growth is split evenly:
     * baseWidth 100 at scale 1.1 gives width 110 and leftadd 5, so leftMargin moves 5 left and the
     * button stays centered on its base frame.
     */
    final void applyLayout() {
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) getLayoutParams();
        int leftadd = (int) (baseWidth * (scale - 1) / 2f);
        int topadd = (int) (baseHeight * (scale - 1) / 2f);

        param.width = (int) (baseWidth * scale);
        param.height = (int) (baseHeight * scale);

        param.leftMargin = originX - leftadd;
        param.topMargin = originY - topadd;

        setLayoutParams(param);
    }


    public void animateScaleUp() {
        if (!selected) {

            ValueAnimator animator = ValueAnimator.ofFloat(1f, getScaleValue());

            animator.addUpdateListener(
                    new AppLockNumberButtonAnimatorListener(this));

            // 300ms unless the theme sets a positive scaleDuration; bitmap themes get a stronger
            // overshoot, tension 4 instead of 2.
            long duration = 300;
            if (buttonInfo != null && buttonInfo.scaleDuration > 0) {
                duration = buttonInfo.scaleDuration;
            }

            animator.setDuration(duration);

            float tension = 2f;
            if (hasBitmaps()) {
                tension = 4f;
            }
            animator.setInterpolator(new OvershootInterpolator(tension));

            animator.start();
            animator.addListener(
                    new AppLockNumberButtonAnimationEndListener(this));

        }
    }

    public void animateScaleDown() {

        // Runs from the same peak getScaleValue gives back to 1 in a fixed 100ms, whatever the
        // theme's duration, and is not guarded by selected.
        ValueAnimator animator = ValueAnimator.ofFloat(getScaleValue(), 1f);

        animator.addUpdateListener(new AppLockNumberButtonShrinkListener(this));

        animator.addListener(new ButtonReleaseEndListener(this));

        animator.setDuration(100);
        animator.start();
    }
}
