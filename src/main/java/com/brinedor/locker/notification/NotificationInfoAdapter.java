/*
 * Binds NotificationInfo records to rows of view_notification_item in reverse list order. Each row
 * has a full-width left layout and a fixed-width right layout, and a NotificationInfoClickListener
 * forwards clicks on the right layout with the row position. With HIDE_NOTIFICATION_CONTENT set, a
 * row shows the app name and count + 1 new messages. Otherwise it shows the stored title and text,
 * with null shown as empty. Icons are loaded from the source package's application info. getView
 * assigns the shared holder field that setTimeText writes through.
 */
package com.brinedor.locker.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class NotificationInfoAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * The adapter's own copy of the records; row 0 shows the last element.
     */
    ArrayList<NotificationInfo> notifications = new ArrayList<NotificationInfo>();
    private int itemWidth = 0;
    private ViewHolder holder = null;
    OnItemClickListener itemClickListener = null;

    /**
     * 构造函数
     *
     * @param ctx    上下文
     * @param values 数组
     */
    public NotificationInfoAdapter(Context ctx, ArrayList<NotificationInfo> values, int width) {
        context = ctx;
        if (values != null) {
            notifications.addAll(values);
        }

        itemWidth = width;
    }

    public void updateNotifications(ArrayList<NotificationInfo> values) {
        // A null list changes nothing and sends no change notification.
        if (values != null) {
            notifications.clear();
            notifications.addAll(values);
            this.notifyDataSetChanged();
        }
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Child views are looked up only on inflation; recycled rows reuse the holder kept in
        // their tag.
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

        // Params are reset on every bind so that recycled rows keep itemWidth on the right.
        LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.leftLayout.setLayoutParams(leftLayoutParams);

        LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.rightLayout.setLayoutParams(rightLayoutParams);
        // Each bind attaches a new listener holding this row's position and replaces the previous
        // one.
        holder.rightLayout.setOnClickListener(new NotificationInfoClickListener(this, position));
        try {
            // With 3 records, row 0 shows index 2 and row 2 shows index 0.
            NotificationInfo info = notifications.get(notifications.size() - 1 - position);
            Boolean key = PrefsHelper.getBoolean(context, PrefKeys.HIDE_NOTIFICATION_CONTENT, false);

            if (key) {
                // Stored count plus one. Count 0 shows "1 " with the singular string; count 2
                // shows "3 " with the plural string outside Simplified Chinese, where the singular
                // is always used.
                int NotificationCount = info.count + 1;

                String packageName = info.packageName;
                String name_system = ScreenUtils.getAppName(context, packageName);

                // A null or empty app name leaves the title the recycled row had.
                if (name_system != null && !name_system.equals("")) {
                    holder.titleView.setText(name_system);
                }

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
                // Null fields become empty strings, so no text from a recycled row remains.
                String title = info.title == null ? "" : info.title;
                holder.titleView.setText(title);

                String text = info.text == null ? "" : info.text;
                holder.contentView.setText(text);
            }
            // Relies on the holder assigned above in this call.
            setTimeText(info.time);

            if (info.packageName != null) {
                // getApplicationInfo throws for a package that is not installed; the catch below
                // then leaves the recycled row's icon in place.
                Drawable icon = context.getPackageManager().getApplicationInfo(info.packageName, 0).loadIcon(context.getPackageManager());
                if (icon != null) {
                    holder.iconView.setImageDrawable(icon);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private void setTimeText(long timeStamp) {
        String timeText = formatTime(timeStamp);
        holder.timeView.setText(timeText);
    }

    private String formatTime(long curtime) {
        // Posts from today show a 12-hour time; earlier ones show only the date.
        boolean isToady = DateUtils.isToday(curtime);
        if (isToady) {
            return DateUtils.formatDateTime(context, curtime, DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_SHOW_TIME);
        } else {
            return DateUtils.formatDateTime(context, curtime, DateUtils.FORMAT_SHOW_DATE);
        }
    }

    /**
     * Called with the row position; the matching list index is size - 1 - position.
     */
    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Child views of one row, kept in the row's tag.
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
