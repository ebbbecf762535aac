package com.brinedor.locker.obrora.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.brinedor.comlib.TCommUtil;

/**
 * Makes the next button 59x33 dp after the first layout, then stops listening.
 */
class ButtonResizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    ButtonResizeListener(AlbumsPhotoSelectorActivity albumsphotoselectoractivity, Button button) {
        this.activity = albumsphotoselectoractivity;
        this.button = button;
    }

    @Override
    public void onGlobalLayout()
    {
        // Removed first, because the size change below causes another layout that would call this
        // again.
        button.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        // A button with no layout params keeps its size.
        if(layoutParams != null)
        {
            layoutParams.height = TCommUtil.dip2px(activity, 33);
            layoutParams.width = TCommUtil.dip2px(activity, 59);
            button.setLayoutParams(layoutParams);
        }
    }

    final AlbumsPhotoSelectorActivity activity;
    private final Button button;
}
