/*
 * Contract for attaching a lock view and removing it with an int flag.
 */
package com.brinedor.locker.theme.views;

import android.view.View;

public interface LockViewListener {

    public abstract void addLockView(View view);

    public abstract void removeLockView(View view, int flag);

}
