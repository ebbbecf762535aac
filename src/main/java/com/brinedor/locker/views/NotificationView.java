package com.brinedor.locker.views;

import android.annotation.SuppressLint;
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

import com.brinedor.locker.Utils.NotificationUtils;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.notification.NotificationAdapter;
import com.mobilesafe8.xiaoyaorou.R;

/**
 *  主通知栏
 */
public class NotificationView extends FrameLayout {

    /**
     * Static, so every NotificationView shares one adapter and the last one constructed replaces
     * it for all instances.
     */
    private static NotificationAdapter notificationAdapter;
    private SwipeListView listView;
    private ImageView clearAllButton;
    private UpdateReceiver updateReceiver;
    private TFlipClockView flipClock;
    private TClockView weekClock;
    private TClockView yearClock;
    private ImageView backgroundImage;
    NotificationListener notificationListener;
    private boolean ready = false;

    public NotificationView(Context context) {
        super(context);
        initViews(context);
    }

    public void setNotificationListener(NotificationListener listener) {
        this.notificationListener = listener;
    }


    /**
     * 设置数字字体颜色 .
     * @param color
     */
    public void setTextColorForTFlipClock(int color) {
        flipClock.setTextColor(color);
    }

    /**
     * 设置字体 .
     *
     * @param typeface
     */
    public void setTypefaceForTFlipClock(Typeface typeface) {
        // A null typeface is ignored for the flip clock only; the TClock setter passes null
        // through.
        if (null != typeface)
            flipClock.setTypeface(typeface);
    }

    /**
     * 设置字体大小.
     *
     * @param size
     */
    public void setTextSizeForTFlipClock(float size) {
        flipClock.setTextSize(size);
    }

    /**
     * 设置文字颜色
     * @param color
     */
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

    @SuppressLint("NewApi")
    private void initViews(Context context) {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_notice_header, this, true);

        listView = (SwipeListView) findViewById(R.id.listview);
        flipClock = (TFlipClockView) findViewById(R.id.flip_clock);
        weekClock = (TClockView) findViewById(R.id.tf_week);
        yearClock = (TClockView) findViewById(R.id.tf_year);
        clearAllButton = (ImageView) findViewById(R.id.clear_all);
        backgroundImage = (ImageView) findViewById(R.id.img_bg);

        // Built from the shared NotificationUtils list with the swipe action width taken from the
        // list view.
        notificationAdapter = new NotificationAdapter(context, NotificationUtils.notifications,listView.getRightViewWidth());

        updateReceiver = new UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_notification_listeners");
        // Registered in the constructor; onDetachedFromWindow is the only place it is
        // unregistered.
        getContext().registerReceiver(updateReceiver, intentFilter);


        bindClearAllButton();

        listView.setAdapter(notificationAdapter);
        listView.setOnItemClickListener(new NotificationItemClickListener(this));
        notificationAdapter.setOnItemClickListener(new NotificationItemActionListener(this));

        // Sizes the list at construction so existing notifications show before the first
        // broadcast.
        updateListHeight();
    }


    private void bindClearAllButton() {
        clearAllButton.setOnClickListener(new NotificationClearClickListener(this));
    }

    /**
     * Unlike the accessibility panel, the list is passed to the adapter without a null check.
     */
    public void refresh() {
        if (notificationAdapter != null) {
            notificationAdapter.updateNotifications(NotificationUtils.notifications);
            if (notificationListener != null) {
                notificationListener.onNotificationsUpdated();
            }

            if (listView != null) {
                updateListHeight();
                // Any half-swiped row is closed because its position may no longer hold the same
                // item.
                listView.resetSwipeState();
            }
        }
    }


    /**
     * 数据更新,调整通知栏高度
     */
    private void updateListHeight() {
        try {
            if (listView!=null) {

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)listView.getLayoutParams();

                if (null!=params) {

                    // Height follows notificationCount rather than the list size, so the two must
                    // be kept in step: 1 to 3 rows give 70dp each (3 rows = 210dp), four or more
                    // are capped at 250dp, and zero leaves the old height.
                    if (NotificationUtils.notificationCount == 1) {
                        params.height = ScreenUtils.dip2px(getContext(), 70.0F);
                    } else if (NotificationUtils.notificationCount == 2) {
                        params.height = ScreenUtils.dip2px(getContext(), 70.0F * 2);
                    } else if (NotificationUtils.notificationCount == 3) {
                        params.height = ScreenUtils.dip2px(getContext(), 70.0F * 3);
                    } else if (NotificationUtils.notificationCount >= 4) {
                        params.height = ScreenUtils.dip2px(getContext(), 250.0F);
                    }

                    listView.setLayoutParams(params);

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void setBackgroundImage(Bitmap bitmap) {
        backgroundImage.setImageBitmap(bitmap);
    }

    private class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getAction() is null for an intent without an action, which would throw here; the
            // filter only lets this action through.
            if(intent.getAction().toString().equals("update_notification_listeners")){
                refresh();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Failures from unregistering twice are swallowed silently, unlike the accessibility
        // panel, which prints them.
        try {
            getContext().unregisterReceiver(updateReceiver);
        } catch (Exception e) {
        }
    }

    public interface NotificationListener {
        void onNotificationAdded();

        void onNotificationRemoved();

        void onNotificationsUpdated();
    }

}
