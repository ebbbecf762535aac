/*
 * Draws an analog clock by painting a face drawable and rotating an hour and a minute hand
 * drawable about the view centre. setDrawables supplies the three drawables and caches the face's
 * density-scaled size, which onMeasure uses to choose a size no larger than the parent allows.
 * While attached, a receiver for time ticks, time changes and time zone changes is registered on
 * this view's handler. updateTime turns the current time into fractional hours and minutes, which
 * onDraw turns into rotation angles, recomputing the drawables' bounds only when boundsDirty is
 * set.
 */
package com.brinedor.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.brinedor.comlib.TCommUtil;

/**
 * Analog clock drawn from a face drawable and hour/minute hand drawables.
 */
public class TAnalogClock extends View {
    /**
     * Null until the view is first attached, so updateTime depends on onAttachedToWindow having
     * run.
     */
    Time time;

    /**
     * Keeps the receiver from being registered twice or unregistered when it was never registered.
     */
    private boolean                  registered;
    /**
     * Fractional values set by updateTime, e.g. 14:30:30 gives minutes 30.5 and hours about 14.51.
     */
    private float                    hours;
    private float                    minutes;
    private final Handler            handler       = new Handler();
    private final BroadcastReceiver timeReceiver   = new TimeTickReceiver(this);
    /**
     * Face size in pixels after density scaling, cached by setDrawables for onMeasure; zero until
     * drawables are set.
     */
    private int                      faceWidth;
    private int                      faceHeight;
    private Drawable                 faceDrawable;
    private Drawable                 hourHand;
    private Drawable                 m_minutehand;
    /**
     * Set on a size or time change so the next onDraw recomputes every drawable's bounds once and
     * then clears it.
     */
    private boolean                  boundsDirty;

    public TAnalogClock(Context context) {
        this(context, null);
    }

    public TAnalogClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TAnalogClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (! registered) {
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            getContext().registerReceiver(timeReceiver, filter, null, handler);
        }

        // A fresh Time is made on each attach and read at once so the hands are current before the
        // first broadcast arrives.
        time = new Time();
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (registered) {
            getContext().unregisterReceiver(timeReceiver);
            registered = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        float hScale = 1.0f;
        float vScale = 1.0f;

        // Shrinks only when the parent imposes a limit below the face size; e.g. a 400 px face
        // with an at-most 200 px width gives hScale 0.5, and the smaller of the two scales is
        // applied to both axes to keep the face's aspect ratio.
        if (widthMode != MeasureSpec.UNSPECIFIED && widthSize < faceWidth) {
            hScale = (float) widthSize / (float) faceWidth;
        }

        if (heightMode != MeasureSpec.UNSPECIFIED && heightSize < faceHeight) {
            vScale = (float) heightSize / (float) faceHeight;
        }

        float scale = Math.min(hScale, vScale);

        setMeasuredDimension(resolveSize((int) (scale * faceWidth), widthMeasureSpec),
                resolveSize((int) (scale * faceHeight), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        boundsDirty = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Local copies keep the null check and the drawing consistent; nothing is drawn until
        // setDrawables has supplied all three.
        Drawable faceDrawable = this.faceDrawable;
        Drawable hourHand = this.hourHand;
        Drawable m_minutehand = this.m_minutehand;
        if (faceDrawable == null || hourHand == null || m_minutehand == null) {
            return;
        }

        boolean changed = boundsDirty;
        if (changed) {
            boundsDirty = false;
        }

        int right = getRight();
        int left = getLeft();
        int top = getTop();
        int bottom = getBottom();

        int width = right - left;
        int height = bottom - top;

        boolean scaled = false;

        int centerX = width / 2;
        int centerY = height / 2;

        int w = getScaledWidth(faceDrawable);
        int h = getScaledHeight(faceDrawable);

        // When the view is smaller than the scaled face, the whole canvas is shrunk about the
        // centre by the tighter ratio; this save is matched by the final restore only when scaled
        // is true.
        if (width < w || height < h) {
            scaled = true;
            float scale = Math.min((float) width / (float) w, (float) height / (float) h);
            canvas.save();
            canvas.scale(scale, scale, centerX, centerY);
        }

        // Bounds are centred on the view and reset only when boundsDirty was set by updateTime or
        // onSizeChanged.
        if (changed) {
            faceDrawable.setBounds(centerX - (w / 2), centerY - (h / 2), centerX + (w / 2), centerY
                    + (h / 2));
        }

        faceDrawable.draw(canvas);
        canvas.save();

        // The hour hand turns 30 degrees per hour, e.g. hours 3.5 gives 105 degrees; values past
        // 12 wrap beyond a full turn. Each hand has its own save and restore so rotations do not
        // add up.
        canvas.rotate(hours / 12.0f * 360.0f, centerX, centerY);

        if (changed) {
            w = getScaledWidth(hourHand);
            h = getScaledHeight(hourHand);
            hourHand.setBounds(centerX - (w / 2), centerY - (h / 2), centerX + (w / 2), centerY
                    + (h / 2));
        }
        hourHand.draw(canvas);
        canvas.restore();

        canvas.save();
        // Six degrees per minute, so minutes 30.5 gives 183 degrees.
        canvas.rotate(minutes / 60.0f * 360.0f, centerX, centerY);

        if (changed) {
            w = getScaledWidth(m_minutehand);
            h = getScaledHeight(m_minutehand);
            m_minutehand.setBounds(centerX - (w / 2), centerY - (h / 2), centerX + (w / 2),
                    centerY + (h / 2));
        }
        m_minutehand.draw(canvas);
        canvas.restore();

        if (scaled) {
            canvas.restore();
        }
    }

    final void updateTime() {
        time.setToNow();

        int hour = time.hour;
        int minute = time.minute;
        int second = time.second;

        // Seconds feed into minutes and minutes into hours so both hands move smoothly between
        // whole units.
        minutes = minute + second / 60.0f;
        hours = hour + minutes / 60.0f;
        // Nothing here invalidates the view, so the new angles appear only on the next draw.
        boundsDirty = true;
    }

    public void setDrawables(Drawable faceDrawable, Drawable hourHand, Drawable minuteHand) {
        this.hourHand = hourHand;
        this.m_minutehand = minuteHand;
        this.faceDrawable = faceDrawable;

        // The face size is cached here because onMeasure relies on it; the hands are sized in
        // onDraw.
        faceWidth = getScaledWidth(this.faceDrawable);
        faceHeight = getScaledHeight(this.faceDrawable);
        invalidate();
    }

    /**
     * Multiplies the intrinsic width by the screen density from TCommUtil; the compound assignment
     * truncates to int, and a null drawable gives 0.
     */
    private int getScaledWidth(Drawable d) {
        int w = 0;
        if (d != null) {
            w = d.getIntrinsicWidth();
            DisplayMetrics dm = new DisplayMetrics();
            float density = TCommUtil.screenDensity(getContext());
            w *= density;
        }
        return w;
    }

    /**
     * Same conversion as getScaledWidth, applied to the intrinsic height.
     */
    private int getScaledHeight(Drawable d) {
        int h = 0;
        if (d != null) {
            h = d.getIntrinsicHeight();
            DisplayMetrics dm = new DisplayMetrics();
            float density = TCommUtil.screenDensity(getContext());
            h *= density;
        }
        return h;
    }
}
