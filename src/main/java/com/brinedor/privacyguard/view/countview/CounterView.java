package com.brinedor.privacyguard.view.countview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that counts from a start value to an end value, one increment every time interval. The
 * text always holds a plain integer, so it can be parsed back at any tick.
 */
public class CounterView extends TextView {

    /** Told once the end value is shown. */
    public interface OnTextFinishListener {
        void onTextFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Counts down when the end is below the start; increment is used as a positive step in
            // both directions.
            float next = current + (endValue >= startValue ? increment : -increment);
            // The last step is clamped to the end value, so the count never overshoots; for
            // example, 0 to 10 by 3 shows 3, 6, 9, 10.
            boolean done = endValue >= startValue ? next >= endValue : next <= endValue;
            current = done ? endValue : next;
            // The cast truncates, so fractional steps show as whole numbers; for example, 2.5
            // shows 2.
            setText(String.valueOf((int) current));
            if (done) {
                if (finishListener != null) {
                    finishListener.onTextFinish();
                }
            } else {
                // Rescheduling stops once done, so the finish listener is told once per count.
                handler.postDelayed(this, timeInterval);
            }
        }
    };

    /**
     * With autoStart on, every setter restarts the count from the start value, so the setter
     * called last decides when the shown count begins.
     */
    private boolean autoStart = true;
    private float startValue = 0f;
    private float endValue = 0f;
    private float increment = 1f;
    private long timeInterval = 50L;
    private float current;
    private OnTextFinishListener finishListener;

    public CounterView(Context context) {
        super(context);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
        restartIfAuto();
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
        restartIfAuto();
    }

    public void setIncrement(float increment) {
        this.increment = increment;
        restartIfAuto();
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
        restartIfAuto();
    }

    public void setOnTextFinishChange(OnTextFinishListener listener) {
        this.finishListener = listener;
    }

    private void restartIfAuto() {
        if (autoStart) {
            start();
        }
    }

    /**
     * Shows the start value and counts towards the end value; a count already running is
     * replaced.
     */
    public void start() {
        // Removing the pending tick first keeps two ticks from running at once.
        handler.removeCallbacks(tick);
        current = startValue;
        setText(String.valueOf((int) current));
        handler.postDelayed(tick, timeInterval);
    }

    /** Stops counting; the number shown stays. */
    public void stop() {
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending tick so it stops posting text to a detached view.
        stop();
        super.onDetachedFromWindow();
    }
}
