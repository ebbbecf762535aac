/*
 * Sets the view's lineImage height to the current height of intruderLayout, so it must run after
 * layout has given that layout its size.
 */
package com.brinedor.locker.intruder.view;

import android.view.ViewGroup;

class ResizeHeightTask implements Runnable {
    final CustomIntruderView view;

    ResizeHeightTask(CustomIntruderView customintruderview)
    {
        view = customintruderview;
    }

    public void run()
    {
        ViewGroup.LayoutParams layoutparams = view.lineImage.getLayoutParams();
        layoutparams.height = view.intruderLayout.getHeight();
        view.lineImage.setLayoutParams(layoutparams);
    }
}
