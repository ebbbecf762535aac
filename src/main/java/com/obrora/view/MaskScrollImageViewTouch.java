package com.obrora.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The photo inside a compose mask: it fills the mask and the user moves it with one finger,
 * zooms it with two, or double-taps to zoom in and back. Scrolling can be switched off while the
 * photos are being swapped by drag.
 */
public class MaskScrollImageViewTouch extends ImageViewTouchBase {

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean scrollEnabled = true;

    public MaskScrollImageViewTouch(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (scrollEnabled) {
                    // zoomTo clamps the product, so pinching past 1 or maxZoom has no effect
                    // beyond the limit.
                    zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // GestureDetector delivers scrolls and taps only after onDown returns true.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scrolls are skipped during a pinch and with more than one finger, so a zoom does
                // not also pan the picture.
                if (scrollEnabled && e2.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    // The distance is the previous position minus the current one, so it is
                    // negated to move the picture with the finger.
                    scrollBy(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scrollEnabled) {
                    // A zoomed-in picture goes back to 1. Otherwise it zooms to 2, or to maxZoom
                    // if that is lower, over 200 ms around the tap.
                    zoomTo(getScale() > 1f ? 1f : Math.min(maxZoom, 2f), e.getX(), e.getY(), 200f);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
        gestureDetector.setIsLongpressEnabled(true);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. Returning true keeps the rest of the gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
