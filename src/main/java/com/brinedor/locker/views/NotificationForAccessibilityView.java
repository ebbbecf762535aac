package com.brinedor.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.notification.NotificationInfoAdapter;
import com.brinedor.locker.service.NitificationAccessibilityService;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * 副通知栏
 */
public class NotificationForAccessibilityView extends FrameLayout {

    private SwipeListView listView;
    private NotificationInfoAdapter accessibilityAdapter;
    private ImageView clearAllButton;
    private UpdateReceiver updateReceiver;
    NotificationListener notificationListener;

    public void setNotificationListener(NotificationListener listener) {
        this.notificationListener = listener;
    }

    public NotificationForAccessibilityView(Context context) {
        super(context);

        initViews(context);
    }

    private TFlipClockView flipClock;
    private TClockView weekClock;
    private TClockView yearClock;
    private ImageView backgroundImage;

    public void setTextColorForTFlipClock(int color) {
        flipClock.setTextColor(color);
    }

    public void setTypefaceForTFlipClock(Typeface typeface) {
        // A null typeface is ignored here, unlike setTypefaceForTFClock, which passes it straight
        // to both clocks.
        if (null != typeface)
            flipClock.setTypeface(typeface);
    }

    public void setTextSizeForTFlipClock(float size) {
        flipClock.setTextSize(size);
    }

    public void setTextColorForTFClock(int color) {
        yearClock.setTextColor(color);
        weekClock.setTextColor(color);
    }

    public void setTypefaceForTFClock(Typeface typeface) {
        yearClock.setTypeface(typeface);
        weekClock.setTypeface(typeface);
    }

    public void setTextSizeForTFClock(float size) {
        yearClock.setTextSize(size);
        weekClock.setTextSize(size);
    }

    public void setFormatForYearView(String format) {
        yearClock.setFormat(format);
    }

    public void setFormatForWeekView(String format) {
        weekClock.setFormat(format);
    }

    private void initViews(Context context) {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_notice_header, this, true);

        listView = (SwipeListView) findViewById(R.id.listview);
        flipClock = (TFlipClockView) findViewById(R.id.flip_clock);
        weekClock = (TClockView) findViewById(R.id.tf_week);
        yearClock = (TClockView) findViewById(R.id.tf_year);
        clearAllButton = (ImageView) findViewById(R.id.clear_all);
        backgroundImage = (ImageView) findViewById(R.id.img_bg);

        // The adapter is handed the service's static list and the swipe action width, so rows
        // reveal an action area exactly as wide as the list view's right view.
        accessibilityAdapter = new NotificationInfoAdapter(context, NitificationAccessibilityService.notifications,listView.getRightViewWidth());

        updateReceiver = new UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATE_NOTIFICATION");
        // Registered against the context for the view's whole life; the matching unregister
        // happens only in onDetachedFromWindow.
        getContext().registerReceiver(updateReceiver, intentFilter);


        bindClearAllButton();
        listView.setAdapter(accessibilityAdapter);
        listView.setOnItemClickListener(new AccessibilityItemClickListener(this));
        accessibilityAdapter.setOnItemClickListener(new AccessibilityItemRemoveListener(this));

        // Sizes the list once at construction so the initial notifications fit before any
        // broadcast arrives.
        updateListHeight();
    }


    private void bindClearAllButton() {
        clearAllButton.setOnClickListener(new ClearAllClickListener(this));
    }

    public void refresh() {
        if (accessibilityAdapter != null) {
            // A null list skips the update entirely, so listeners are not told and the height
            // stays as it was.
            if (NitificationAccessibilityService.notifications != null) {
                accessibilityAdapter.updateNotifications(NitificationAccessibilityService.notifications);
                if (notificationListener != null) {
                    notificationListener.onNotificationsUpdated();
                }
                if (listView != null) {
                    updateListHeight();
                    // Swipe state is reset after rebinding so no row stays open over data that may
                    // have moved.
                    listView.resetSwipeState();
                }
            }
        }
    }

    /**
     * 更新通知栏高度
     */
    private void updateListHeight() {
        try {
            if (listView != null) {

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)listView.getLayoutParams();
                if (null!=params) {

                    // Height is 70dp per row for one to three rows (e.g. 2 rows gives 140dp) and
                    // capped at 250dp from four rows on; with zero rows the previous height is
                    // kept.
                    if (NitificationAccessibilityService.notifications.size() == 1) {
                        params.height = ScreenUtils.dip2px(getContext(), 70.0F);
                    } else if (NitificationAccessibilityService.notifications.size() == 2) {
                        params.height = ScreenUtils.dip2px(getContext(), 70.0F * 2);
                    } else if (NitificationAccessibilityService.notifications.size() == 3) {
                        params.height = ScreenUtils.dip2px(getContext(), 70.0F * 3);
                    } else if (NitificationAccessibilityService.notifications.size() >= 4) {
                        params.height = ScreenUtils.dip2px(getContext(), 250.0F);
                    }

                    // Reapplying the params is what triggers a new layout pass with the changed
                    // height.
                    listView.setLayoutParams(params);

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setBackgroundImage(Bitmap bitmap) {
        backgroundImage.setImageBitmap(bitmap);
    }

    private class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().toString().equals("UPDATE_NOTIFICATION")){
                refresh();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering a receiver that was never registered throws IllegalArgumentException; it
        // is caught so detaching twice does not crash.
        try {
            getContext().unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface NotificationListener {
        void onNotificationAdded();

        void onNotificationRemoved();

        void onNotificationsUpdated();
    }

}
