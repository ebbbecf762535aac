package com.brinedor.locker.notification;

import android.view.View;

/**
 * Forwards a click on an item's right-hand area to the adapter's listener with the captured
 * position.
 */
class NotificationInfoClickListener implements android.view.View.OnClickListener {
    /**
     * The position is fixed when the listener is made. If items move before the click, the old
     * position is reported.
     */
    private final int position;
    final NotificationInfoAdapter adapter;

    NotificationInfoClickListener(NotificationInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives clicks.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
