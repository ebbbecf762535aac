/*
 * Reacts to the lock screen message view gaining or losing content. It toggles isUnlockPending,
 * the message view's visibility, the theme widgets and whether the wallpaper background is blurred
 * or original. On dismiss it returns the pager to page 0.
 */
package com.brinedor.locker.theme.views;

import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.locker.views.LockerMessageView;

class MessageViewCallback implements LockerMessageView.LockerMessageListener {
    private final LockerMessageView messageView;

    MessageViewCallback(TLockerView lockerView, LockerMessageView messageView) {
        this.lockerView = lockerView;
        this.messageView = messageView;
    }

    @Override
    public void onNoContent() {

        // Any exception, such as from a null themeView or wallPaperView, stops the remaining steps
        // and is only printed.
        try {
            // Clearing isUnlockPending lets HideAnimationListener later restore every lower theme
            // child, not only the bottom bar and slide text.
            lockerView.isUnlockPending = false;
            messageView.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = null;
            if (lockerView.bottomActionLayout != null) {
                layoutParams = (FrameLayout.LayoutParams) lockerView.bottomActionLayout
                        .getLayoutParams();
            }
            if (layoutParams != null) {
                // The bottom bar sits at margin 0 only while the panel is shown. The theme widgets
                // are made visible again only when the panel is not at that position.
                if (layoutParams.bottomMargin != 0) {
                    lockerView.themeView.setThemeViewVisible(true);
                }
            }
            lockerView.wallPaperView.showOriginalBackground();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onHasContent() {
        try {
            lockerView.isUnlockPending = true;
            messageView.setVisibility(View.VISIBLE);
            // This fades every widget except the message view, bottom action view and slide text,
            // so the messages stay readable over the blurred background.
            lockerView.themeView.setThemeViewVisible(false);
            lockerView.wallPaperView.showBlurBackground();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        try {
            if (lockerView.pager != null) {
                lockerView.pager.setCurrentItem(0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final TLockerView lockerView;
}
