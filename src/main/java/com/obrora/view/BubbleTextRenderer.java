/*
 * Renders a speech-bubble decoration: a shape bitmap mirrored by the item's flip flags, with a
 * block of centered text clipped to a text area inside the bubble. The constructor calls loadItem,
 * which sizes the bubble from the scaled frame, builds the mirrored drawable and computes the text
 * rectangle, mirroring it the same way. draw moves the canvas to the frame's scaled position and
 * applies the base transform. drawContent then paints the bitmap first and the text on top of it
 * unless the text is hidden.
 */
package com.obrora.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.obrora.FontLoader;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.obrora.enums.BubbleFlipType;
import com.obrora.model.TPhotoComposeInfo;

public class BubbleTextRenderer extends BaseRenderer {

    private String logTag = "TDecorateBubbleTextRender";

    protected BitmapDrawable bitmapDrawable;

    protected String text = "";
    protected StaticLayout textLayout;
    protected TextPaint textPaint;

    protected Rect bounds;
    protected int left;
    protected int top;
    protected int width;
    protected int height;

    public BubbleTextRenderer(ComposeItem cItem) {
        super(cItem);
        loadItem(cItem);
    }

    public void loadItem(ComposeItem bubbleShapeItem) {
        bounds = new Rect();
        // The rectangle is rounded from the scaled frame, then moved to the origin because draw
        // already translates the canvas to the frame position; a scaled frame of (40,60)-(140,110)
        // gives bounds (0,0)-(100,50).
        TPhotoComposeInfo.getScaledRect(bubbleShapeItem.frame).round(bounds);
        bounds.set(0, 0, bounds.width(), bounds.height());

        // Each flip is a negative scale on one axis, and both flags together mirror both axes;
        // createBitmap applies this matrix when it builds the new shape bitmap.
        Matrix matrix = new Matrix();
        if (bubbleShapeItem.flipHorizontal) {
            Matrix scaleHorizontal = new Matrix();
            scaleHorizontal.postScale(-1, 1);
            matrix.postConcat(scaleHorizontal);
        }
        if (bubbleShapeItem.flipVertical) {
            Matrix scaleVerical = new Matrix();
            scaleVerical.postScale(1, -1);
            matrix.postConcat(scaleVerical);
        }
        if (bubbleShapeItem.bitmap != null) {
            Bitmap shapeBitmap = Bitmap.createBitmap(getItem().bitmap, 0, 0, getItem().bitmap.getWidth(), getItem().bitmap.getHeight(), matrix, true);
            bitmapDrawable = new BitmapDrawable(
                    PrivacyguardApplication.appContext.getResources(), shapeBitmap);
            bitmapDrawable.setDither(true);
            bitmapDrawable.setFilterBitmap(true);
            // setBounds stretches the bitmap to the frame size, whatever its pixel size.
            bitmapDrawable.setBounds(bounds);
        }
        text = bubbleShapeItem.text;
        // Without a text frame, left, top, width and height keep their old values (zero on first
        // load), and drawText returns early when width or height is zero.
        if(bubbleShapeItem.textFrame!=null){
            Rect textBound = new Rect();
            TPhotoComposeInfo.getScaledRect(bubbleShapeItem.textFrame).round(textBound);
            left = textBound.left;
            top = textBound.top;
            width = textBound.width();
            height = textBound.height();

            // The text rectangle is mirrored after it is read, so it stays over the same part of
            // the flipped shape; the two flips change different axes, so their order does not
            // matter.
            if (bubbleShapeItem.flipHorizontal) {
                flip(BubbleFlipType.BUBBLE_FLIPTYPE_HORIZOL);
            }
            if (bubbleShapeItem.flipVertical) {
                flip(BubbleFlipType.BUBBLE_FLIPTYPE_VERTICAL);
            }

        }

    }

    public boolean isHidden() {
        // Text is hidden when showText is off, when there is no text frame, or when that frame has
        // zero width.
        return ! getItem().showText || getItem().textFrame == null || getItem().textFrame.width() == 0;
    }

    public void setText(String curText) {
        this.text = curText;
    }

    // Mirrors the text area inside the bubble frame
    private void flip(BubbleFlipType bubbleFlipTypeBubbleFlipType) {
        if (bubbleFlipTypeBubbleFlipType == BubbleFlipType.BUBBLE_FLIPTYPE_HORIZOL) {
            // The gap on the right becomes the gap on the left: with frame width 200, text width
            // 80 and left 30, the new left is 200-80-30 = 90.
            left = (int) (getScaledFrame().width() - width - left);
        } else if (bubbleFlipTypeBubbleFlipType == BubbleFlipType.BUBBLE_FLIPTYPE_VERTICAL) {
            top = (int) (getScaledFrame().height() - height - top);
        }

    }

    @Override
    void draw(Canvas canvas) {
        // save and restore also undo the clip and translate applied later in drawText, so they do
        // not leak into other renderers.
        canvas.save();
        canvas.translate(TPhotoComposeInfo.scale * getItem().frame.left,
                TPhotoComposeInfo.scale * getItem().frame.top);
        canvas.concat(getTransform());
        drawContent(canvas);
        canvas.restore();
    }

    protected  void drawContent(Canvas canvas) {

        if (bitmapDrawable != null) {
            bitmapDrawable.draw(canvas);
        }
        if (!isHidden()){
            drawText(canvas);
        }
    }

    /**
     * The paint is built once and cached, so font, colour and size are fixed at first use; the
     * size in pixels is the item's fontSize in dp times the compose scale times the global scale.
     */
    private TextPaint getTextPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            Typeface typeface = FontLoader.getTypeface("PTSans-Narrow", Typeface.NORMAL);
            // PTSans-Narrow is kept when WTIsChinese is true; otherwise Clementine replaces it.
            if (!TCommUtil.WTIsChinese()) {
                typeface = FontLoader
                        .getTypeface("Clementine", Typeface.NORMAL);
            }
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setAntiAlias(true);
            textPaint.setFlags(textPaint.getFlags()
                    | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
            textPaint.setTypeface(typeface);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(TCommUtil.dip2px(
                    PrivacyguardApplication.appContext, getItem().fontSize)
                    * TPhotoComposeInfo.scale * BaseRenderer.getGlobalScale());
        }
        return textPaint;
    }

    protected void drawText(Canvas canvas) {
        if (width == 0 || height == 0) {
            return;
        }
        if (!isHidden()){
            // Clipping to the text area cuts off any lines that overflow it.
            canvas.clipRect(new RectF(left, top, left + width, top + height));

            float fontHeight;
            Paint.FontMetrics fontMetrics = getTextPaint().getFontMetrics();
            fontHeight = fontMetrics.bottom - fontMetrics.top;
            // Lines wrap at the text-area width and are centered horizontally; the spacing
            // arguments set line spacing from fontHeight, the same value used below to count
            // lines.
            textLayout = new StaticLayout(text, getTextPaint(), width, Layout.Alignment.ALIGN_CENTER, 0, fontHeight, false);

            Rect textBonds = new Rect();
            getTextPaint().getTextBounds(text, 0, text.length(), textBonds);
            double singlelineW = textBonds.width();
            // Line count is estimated, not read from the layout: the one-line width divided by the
            // area width, rounded up, capped at the lines that fit. For 250 px of text, width 100,
            // height 120 and fontHeight 30, that gives 3 lines out of 4.
            int maxlineNum = (int) Math.floor(height / fontHeight);
            int pagelineNum = (int) Math.ceil(singlelineW / width);
            int lineNum = pagelineNum < maxlineNum ? pagelineNum : maxlineNum;

            // Center the used lines vertically inside the text area
            float deltV = 0;
            // lineNum is 0 for empty text or when the area is shorter than one line; then no
            // offset is added. In the example above the offset is (120 - 3*30)/2 = 15.
            if (lineNum > 0) {
                deltV = height - lineNum * fontHeight;
                deltV /= 2;
            }

            // The layout draws from its own top-left, so the canvas is moved to the text area plus
            // the vertical centering offset.
            canvas.translate(left, top + deltV);
            textLayout.draw(canvas);
        }

    }

}
