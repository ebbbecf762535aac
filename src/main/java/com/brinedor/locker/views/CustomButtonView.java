/*
 * View that draws a decoded bitmap stretched to its own size, and animates a press by scaling its
 * RelativeLayout params around a fixed origin. Position and base size come from setBounds, which
 * the constructor runs with originX 0. The animators hand their updates to listener classes
 * constructed with this view. applyLayout turns the current scale into width, height and margins.
 */
package com.brinedor.locker.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.brinedor.locker.Utils.ScreenUtils;

public class CustomButtonView extends View {

    private int originX;
    private int originY;
    private int baseWidth;
    private int baseHeight;

    float scale = 1.0f;

    // 按钮背景
    private Bitmap background;

    public CustomButtonView(Context context) {
        super(context);
        init();
    }

    public CustomButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBounds(0, 0, 0, 0);

    }

    /**
     * 设置按钮位置，宽高和上边距为固定值
     *
     * @param left
     *            未使用
     * @param originX
     *            按钮的左X坐标
     * @param right
     *            未使用
     * @param bottom
     *            未使用
     */
    public void setBounds(int left, int originX, int right, int bottom) {
        // Top margin, width and height are fixed in dp and converted to pixels for the current
        // screen, so only originX comes from the caller.
        originY = ScreenUtils.dip2px(getContext(), 10.0F);
        this.originX = originX;
        baseWidth = ScreenUtils.dip2px(getContext(), 70.0F);
        baseHeight = ScreenUtils.dip2px(getContext(), 70.0F);
    }

    public void setNumBackground(int drawableId) {
        // Decodes the raw resource stream into a bitmap at its stored size, without density
        // scaling.
        background = BitmapFactory.decodeStream(getResources()
                .openRawResource(drawableId));
    }

    private float getPressScale() {
        // 放大比例
        return 1.06f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景
        drawBackground(canvas);

    }

    private void drawBackground(Canvas canvas) {
        if (background != null) {
            // 获取图标的宽高
            int imgWidth = getWidth();
            int imgHeight = getHeight();
            canvas.save();
            // 计算图标绘制边界
            float left = (getWidth() - imgWidth) / 2.0F;
            float top = (getHeight() - imgHeight) / 2.0F;
            // The target rect equals the view's own size, so left and top work out to 0 and the
            // bitmap is stretched to fill the whole view.
            RectF rectF = new RectF(left, top, imgWidth + left, imgHeight + top);
            canvas.drawBitmap(background, null, rectF, null);
            canvas.restore();
        }
    }

    final void applyLayout() {
        // Casts to RelativeLayout params, so the view must sit inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();

        // Half of the size growth is taken off each margin so the button grows evenly around its
        // centre. For example, baseWidth 210 px at scale 1.06 gives width 222 and a left shift of
        // 6 px.
        float widthAdj = baseWidth * (scale - 1) / 2;
        float heightAdj = baseHeight * (scale - 1) / 2;

        params.width = (int) (baseWidth * scale);
        params.height = (int) (baseHeight * scale);
        params.leftMargin = originX - (int) widthAdj;
        params.topMargin = originY - (int) heightAdj;

        setLayoutParams(params);
    }

    boolean animating = false;

    public void animateDown() {
        // A press is ignored while animating is true.
        if (!animating) {
            ValueAnimator anim = ValueAnimator.ofFloat(1.f, getPressScale());
            anim.addUpdateListener(new CustomButtonValueListener(this));
            anim.setDuration(300);
            // The overshoot tension of 6 makes the scale swing past 1.06 before settling.
            anim.setInterpolator(new OvershootInterpolator(6));
            anim.start();
            anim.addListener(new CustomButtonAnimatorListener(this));
        }
    }

    public void animateUp() {

        // Release runs with no animating check and shrinks back from 1.06 to 1 in half the press
        // duration.
        ValueAnimator anim = ValueAnimator.ofFloat(getPressScale(), 1.f);
        anim.addUpdateListener(new CustomButtonAnimUpdateListener(this));
        anim.addListener(new ReleaseEndListener(this));
        anim.setDuration(150);
        anim.start();
    }

}
