/*
 * Binds StatusBarNotification entries to rows of view_notification_item in reverse, so the list's
 * last element is row 0. Each row has a full-width left layout and a right layout of the width
 * given at construction. The right layout gets a NotificationClickListener that passes the row
 * position to the listener set through setOnItemClickListener. Depending on
 * HIDE_NOTIFICATION_CONTENT, a row shows either the notification's title and text or the app name
 * with a message count. getView sets the shared holder field and setTimeText writes through it, so
 * setTimeText only works inside getView.
 */
package com.brinedor.locker.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.NotificationUtils;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class NotificationAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * The adapter's own copy: callers' lists are copied in and never kept, so later changes to
     * them show only after updateNotifications.
     */
    ArrayList<StatusBarNotification> notifications = new ArrayList<StatusBarNotification>();
    /**
     * Pixel width for the right layout of every row, fixed at construction.
     */
    private int itemWidth = 0;
    private ViewHolder holder = null;
    OnItemClickListener itemClickListener = null;

    /**
     * 构造函数
     *
     * @param ctx    上下文
     * @param values 数组
     */
    public NotificationAdapter(Context ctx, ArrayList<StatusBarNotification> values, int width) {
        context = ctx;
        // A null list leaves the adapter empty rather than failing.
        if (values != null) {
            notifications.addAll(values);
        }

        itemWidth = width;
    }

    public void updateNotifications(ArrayList<StatusBarNotification> values) {
        // A null list keeps the current entries, but the view is still told that the data changed.
        if (values != null) {
            notifications.clear();
            notifications.addAll(values);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notifications != null ? notifications.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always null, so AdapterView.getItemAtPosition yields null for every row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Child views are looked up only on a fresh inflation; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_notification_item, parent, false);

            holder = new ViewHolder();
            holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.item_left);
            holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.item_right);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.iconView = (ImageView) convertView.findViewById(R.id.applicationImage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Layout params are reset on every bind, recycled rows included, so the right layout
        // always takes itemWidth.
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.leftLayout.setLayoutParams(leftLayoutParams);

        LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.rightLayout.setLayoutParams(rightLayoutParams);
        // A new listener per bind captures this row's position and replaces the one left from the
        // row's previous use.
        holder.rightLayout.setOnClickListener(new NotificationClickListener(this, position));
        try {
            // Reverse lookup: with 5 entries, row 0 reads index 4 and row 4 reads index 0.
            StatusBarNotification statusBarNotification = notifications.get(notifications.size()-1-position);
            //得到通知的属性,拿到bundle对象
            Notification notification = statusBarNotification.getNotification();
            Bundle bundle = notification.extras;

            //得到通知标题
            String notificationTitle = bundle.getString("android.title");
            //得到通知内容text
            CharSequence notificationText = bundle.getCharSequence("android.text");

            Boolean key = PrefsHelper.getBoolean(context, PrefKeys.HIDE_NOTIFICATION_CONTENT, false);

            if (key) {
                // The count starts at 1 and becomes the number of actions if there are any. For
                // example, 3 actions show "3 " plus the plural string, and none show "1 " plus the
                // singular.
                int NotificationCount = 1;

                Notification.Action[] actions = notification.actions;
                if (actions != null && actions.length != 0) {
                    NotificationCount = actions.length;
                }

                String packageName = statusBarNotification.getPackageName();
                String name_system = ScreenUtils.getAppName(context, packageName);

                // A null or empty app name leaves the title as the recycled row last showed it.
                if (name_system != null && !name_system.equals("")) {
                    holder.titleView.setText(name_system);
                }

                // Simplified Chinese uses the singular string for every count; other locales
                // switch to the plural above 1.
                if (TCommUtil.WTIsSimpleChinese()) {
                    String s = String.valueOf(NotificationCount) + " " + PrivacyguardApplication.getAppContext().getResources().getString(R.string.has_new_message);
                    holder.contentView.setText(s);
                } else {
                    if (NotificationCount > 1) {
                        String s = String.valueOf(NotificationCount) + " " + PrivacyguardApplication.getAppContext().getResources().getString(R.string.has_new_messages);
                        holder.contentView.setText(s);
                    } else {
                        String s = String.valueOf(NotificationCount) + " " + PrivacyguardApplication.getAppContext().getResources().getString(R.string.has_new_message);
                        holder.contentView.setText(s);
                    }
                }
            } else {
                holder.titleView.setText(notificationTitle);
                holder.contentView.setText(notificationText);
            }
            // Uses the holder assigned above, so this must run after the holder is set.
            setTimeText(statusBarNotification.getPostTime());

            Drawable   icon = NotificationUtils.getNotificationIcon(context, context.getPackageManager(), statusBarNotification);
            // A null icon keeps whatever image the recycled row already had.
            if (icon != null) {
                holder.iconView.setImageDrawable(icon);
            }
        } catch(Exception e) {
            Log.v("SwipeAdapter", "SwipeAdapter--" + e.getMessage());
        }

        return convertView;
    }

    private void setTimeText(long timeStamp) {
        String timeText = formatTime(timeStamp);
        holder.timeView.setText(timeText);
    }

    private String formatTime(long curtime) {
        // Posts from today show a 12-hour clock time; older ones show only the date.
        boolean isToady = DateUtils.isToday(curtime);
        if (isToady) {
            return DateUtils.formatDateTime(context, curtime, DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_SHOW_TIME);
        } else {
            return DateUtils.formatDateTime(context, curtime, DateUtils.FORMAT_SHOW_DATE);
        }
    }

    /**
     * Receives clicks on a row's right layout with the row position, not the list index.
     */
    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Cached child views of one row, kept in the row's tag.
     */
    static class ViewHolder {
        RelativeLayout leftLayout;
        RelativeLayout rightLayout;
        TextView       contentView;
        TextView       titleView;
        TextView       timeView;
        ImageView      iconView;
    }
}
