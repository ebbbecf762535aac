/*
 * Handles clicks on the locker message view's tips, telling them apart by the clicked view's tag.
 * SystemLocker opens settings, and MessageNotification opens NotificationSetActivity in a fresh
 * task; both then ask the listener to dismiss.
 */
package com.brinedor.locker.views;

import android.content.Intent;
import android.view.View;

import com.brinedor.locker.activity.NotificationSetActivity;

class LockerMessageClickListener implements View.OnClickListener {
    final LockerMessageView messageView;

    LockerMessageClickListener(LockerMessageView view) {
        this.messageView = view;
    }

    @Override
    public void onClick(View v) {
        // Views with a null tag or any other tag fall through both branches and nothing happens.
        if (v.getTag() != null && v.getTag().equals("SystemLocker")) {
            messageView.openSettings();
            if (messageView.listener != null) {
                messageView.listener.onDismiss();
            }
        } else if (v.getTag() != null && v.getTag().equals("MessageNotification")) {
            try {
                Intent intent = new Intent(messageView.getContext(), NotificationSetActivity.class);
                // NEW_TASK allows starting from a non-Activity context; CLEAR_TASK empties the
                // target task first.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                messageView.getContext().startActivity(intent);
            } catch (Exception e) {
                // A failed launch is only printed, so the dismiss below still happens.
                e.printStackTrace();
            }

            if (messageView.listener != null) {
                messageView.listener.onDismiss();
            }
        }
    }
}
