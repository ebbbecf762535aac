/*
 * One-shot global layout listener that sets the next button to 59 dp wide and 33 dp tall once it
 * is laid out, converting through TCommUtil.dip2px.
 */
package com.brinedor.locker.custom;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.brinedor.comlib.TCommUtil;

class NextButtonLayoutListener implements
        ViewTreeObserver.OnGlobalLayoutListener {
    final PasswordPhotoSelectorActivity activity;
    private final Button button;

    NextButtonLayoutListener(PasswordPhotoSelectorActivity activity,
                             Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before resizing because setLayoutParams requests another layout, which would
        // otherwise fire this listener again and again.
        button.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        if (button != null) {
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = TCommUtil.dip2px(activity, 33);
                layoutParams.width = TCommUtil.dip2px(activity, 59);
                button.setLayoutParams(layoutParams);
            }
        }
    }

}
