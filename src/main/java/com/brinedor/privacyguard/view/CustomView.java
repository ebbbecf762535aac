/*
 * Relative layout base for drawn widgets. It paints enabledColor when enabled and a fixed light
 * grey when disabled, and keeps redrawing while a view animation runs.
 */
package com.brinedor.privacyguard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomView extends RelativeLayout {

    boolean animating=false;
    public boolean highlighted=false;
    /**
     * Stays 0, a fully transparent colour, unless a subclass assigns it.
     */
    int enabledColor;
    final int disabledColor= Color.parseColor("#E2E2E2");

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(enabled){
            setBackgroundColor(enabledColor);
        }
        else{
            setBackgroundColor(disabledColor);
        }
        invalidate();
    }


    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        this.animating=true;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        this.animating=false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(animating){
            // Requesting another frame from onDraw keeps the view repainting for the whole
            // animation, until onAnimationEnd clears the flag.
            this.invalidate();
        }
    }
}
