package com.obrora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay shown while a photo is dragged from one mask to another: it draws the dragged cell
 * following the finger and marks the mask under the finger, which becomes the target.
 */
public class ImagesMovingView extends View {

    /**
     * Receives the touches of a mask while its photo is being dragged.
     */
    public interface MovingViewListener {
        void onMaskTouch(MotionEvent event);
    }

    private List<Rect> targetRects = new ArrayList<Rect>();
    private MovingViewListener delegate;
    private Rect startRect;
    private Rect targetRect;
    private final Rect movingRect = new Rect();
    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint();

    public ImagesMovingView(Context context) {
        this(context, null);
    }

    public ImagesMovingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.argb(120, 255, 255, 255));
        strokePaint.setColor(Color.rgb(255, 160, 0));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4f);
    }

    public void setTargetRects(List<Rect> rects) {
        // A null list becomes empty, so the lookup loop needs no null check.
        targetRects = rects != null ? rects : new ArrayList<Rect>();
    }

    public void setDelegate(MovingViewListener delegate) {
        this.delegate = delegate;
    }

    public Rect getStartRect() {
        return startRect;
    }

    public Rect getTargetRect() {
        return targetRect;
    }

    /**
     * start is the cell being dragged, target the cell it would land on; nulls end the drag.
     */
    public void setMovingRects(Rect start, Rect target) {
        startRect = start;
        targetRect = target;
        if (start != null) {
            // On a null start, movingRect keeps its last value, but it is not drawn because
            // startRect is null.
            movingRect.set(start);
        }
        invalidate();
    }

    /**
     * dx, dy: how far the finger moved since it went down; x, y: where it is now, in the same
     * coordinates as the target rects.
     */
    public void updateMovingPosition(int dx, int dy, int x, int y) {
        if (startRect == null) {
            return;
        }
        // dx and dy are totals since the finger went down, so the cell is rebuilt from startRect
        // each time instead of being moved again.
        movingRect.set(startRect);
        movingRect.offset(dx, dy);
        targetRect = null;
        // If target rects overlap, the first one in the list that holds the point wins. No match
        // clears the target.
        for (Rect rect : targetRects) {
            if (rect.contains(x, y)) {
                // The list's own Rect instance is kept, so getTargetRect returns that same object.
                targetRect = rect;
                break;
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are taken only during a drag that has a listener; otherwise they pass to the
        // views below.
        if (delegate != null && startRect != null) {
            delegate.onMaskTouch(event);
            return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The target outline is drawn first, so the dragged cell covers it where they overlap.
        if (targetRect != null) {
            canvas.drawRect(targetRect, strokePaint);
        }
        if (startRect != null) {
            canvas.drawRect(movingRect, fillPaint);
            canvas.drawRect(movingRect, strokePaint);
        }
    }
}
