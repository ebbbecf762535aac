/*
 * Forwards a click on the view it is attached to into the owning CustomIntruderView's listener,
 * calling onIntruderClick only when that listener is set.
 */
package com.brinedor.locker.intruder.view;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
    final CustomIntruderView intruderView;

    CloseClickListener(CustomIntruderView customintruderview)
    {
        intruderView = customintruderview;
    }

    public void onClick(View view)
    {
        if(intruderView.listener != null)
        {
            intruderView.listener.onIntruderClick();
        }
    }
}
