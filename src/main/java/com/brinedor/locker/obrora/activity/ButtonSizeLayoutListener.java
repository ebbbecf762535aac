/*
 * One-shot global-layout listener that resizes a button to 36 dp square.
 */
package com.brinedor.locker.obrora.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.brinedor.comlib.TCommUtil;

class ButtonSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    ButtonSizeLayoutListener(AlbumsPhotoSelectorActivity albumsphotoselectoractivity, Button button) {
        this.activity = albumsphotoselectoractivity;
        this.button = button;
    }

    @Override
    public void onGlobalLayout()
    {
        // Unregisters itself first, so the resize runs on the first layout pass only and the
        // relayout from setLayoutParams does not trigger it again.
        button.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        
        if(button != null)
        {
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            if(layoutParams != null)
            {
                layoutParams.height = TCommUtil.dip2px(activity, 36);
                layoutParams.width = TCommUtil.dip2px(activity, 36);
                button.setLayoutParams(layoutParams);
            }
        }
    }

    final AlbumsPhotoSelectorActivity activity;
    private final Button button;
}
