/*
 * Container for a theme's widgets on the lock screen. It forwards child clicks to a
 * ChildClickListener and fades children in or out by position or type. It holds at most one view
 * tagged lockerMessageView. Visibility changes here only set alpha, so hidden children stay
 * attached and keep their layout; releaseViews recycles bottom action images and then removes
 * every child.
 */
package com.brinedor.locker.theme.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.views.LockerMessageView;
import com.brinedor.locker.views.TBottomActionView;
import com.brinedor.locker.views.TSlideTextView;

public class ThemeBaseView extends RelativeLayout {
    /**
     * Only children present at call time get a ThemeClickForwarder, so views added later have no
     * click listener. A null listener leaves existing click listeners untouched.
     */
    public void setChildViewClickLisener(ChildClickListener lisener) {
        if (lisener != null) {
            int childCount = this.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = this.getChildAt(i);
                view.setOnClickListener(new ThemeClickForwarder(this, lisener));
            }
        }
    }

    public interface ChildClickListener {
        void onChildClick(View parent);
    }

    public ThemeBaseView(Context context) {
        super(context);
        init();
    }

    /**
     * Sets the alpha of the whole container, not of a separate blur layer.
     */
    public void setBlurAlpha(float alpha) {
        this.setAlpha(alpha);
    }

    /**
     * Changes alpha only for children whose bottom edge lies in the lowest 375dp of the screen.
     * The message view is handled block by block: its music and notification blocks change only if
     * their bottom, pushed down by 60dp plus the time block height, also falls in that zone. Other
     * lower children get 0 when not visible. When visible they get 1, but with keepBottomView only
     * the bottom action view and slide text do.
     */
    public void updateViewAlphas(Boolean visible, Boolean keepBottomView) {
        final int childCount = this.getChildCount();
        int screenHeight = TCommUtil.screenHeight(getContext());
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            final int bottom = childView.getBottom();
            // only children reaching into the lower 375dp of the screen are affected
            if (bottom > screenHeight - TCommUtil.dip2px(getContext(), 375)) {
                if (childView.getTag() != null && childView.getTag().equals("lockerMessageView")) {
                    if (childView instanceof LockerMessageView) {
                        try {
                            LockerMessageView messageView = (LockerMessageView) childView;
                            final RelativeLayout relTime = messageView.getRelTime();
                            int timeHeight = 0;
                            if (relTime != null) {
                                timeHeight = relTime.getHeight();
                            }
                            final RelativeLayout relMusic = messageView.getRelMusic();
                            if (relMusic != null) {
                                // Example: density 3 on a 1920px screen gives a threshold of 1920
                                // - 1125 = 795px. A music block bottom of 400 with a time height
                                // of 250 gives 400 + 180 + 250 = 830, which is inside the zone, so
                                // its alpha changes.
                                int mBottom = relMusic.getBottom() + TCommUtil.dip2px(getContext(), 60) + timeHeight;
                                if (mBottom > screenHeight - TCommUtil.dip2px(getContext(), 375)) {
                                    if (visible) {
                                        relMusic.setAlpha(1f);
                                    } else {
                                        relMusic.setAlpha(0f);
                                    }
                                }
                            }
                            final RelativeLayout relNotification = messageView
                                    .getRelNotification();
                            if (relNotification != null) {
                                int nBottom = relNotification.getBottom()
                                        + TCommUtil.dip2px(getContext(), 60)
                                        + timeHeight;
                                if (nBottom > screenHeight - TCommUtil.dip2px(getContext(), 375)) {
                                    if (visible) {
                                        relNotification.setAlpha(1f);
                                    } else {
                                        relNotification.setAlpha(0f);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    if (visible) {
                        // With keepBottomView set, other lower children keep their current alpha,
                        // so widgets hidden while messages are pending stay hidden.
                        if (keepBottomView) {
                            if (childView instanceof TBottomActionView
                                    || childView instanceof TSlideTextView) {
                                childView.setAlpha(1f);
                            }
                        } else {
                            childView.setAlpha(1f);
                        }
                    } else {
                        childView.setAlpha(0f);
                    }
                }
            }
        }
    }

    /**
     * Bottom action view images are recycled before every child is removed, leaving the container
     * empty.
     */
    public void releaseViews() {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            if (childView instanceof TBottomActionView) {
                ((TBottomActionView) childView).recycleImages();
            }
        }
        this.removeAllViews();
    }

    public void addMessageView(View messageView) {
        if (messageView != null) {
            // The tag lookup keeps the container to one message view; a second one passed in is
            // dropped without notice.
            View tmpView = this.findViewWithTag("lockerMessageView");
            if (tmpView == null) {
                this.addView(messageView);
            }
        }
    }

    public void setThemeViewVisible(boolean visible) {
        setThemeWidgetsVisible(visible);
    }

    private void init() {

    }

    /**
     * Showing sets every child to alpha 1. Hiding fades every child to 0 except the message view,
     * the bottom action view and the slide text, which keep their alpha.
     */
    private void setThemeWidgetsVisible(Boolean visible) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            if (visible) {
                childView.setAlpha(1f);
            } else {
                if (!(childView instanceof LockerMessageView)
                        && !(childView instanceof TBottomActionView)
                        && !(childView instanceof TSlideTextView)) {
                    childView.setAlpha(0f);
                }
            }
        }
    }
}
