package com.brinedor.locker.theme.views;

import android.view.View;

/**
 * Callbacks used to attach and detach the lock view from a window.
 */
public interface LockViewListener {

    public abstract void addView2(View view);

    public abstract void removeView2(View view, int flag);

}
