/*
 * Shows one row per blocked message for a contact, with the message body and its date in the
 * device's locale format. Rows are built in getView from the cursor stored by the constructor, not
 * through newView and bindView.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.mobilesafe8.xiaoyaorou.R;

import java.sql.Date;

class SmsLogAdapter extends CursorAdapter {
    final ContactSmsLogActivity activity;
    ContactSmsLogActivity.SmsLogViewHolder viewHolder;
    private final Cursor cursor;

    SmsLogAdapter(ContactSmsLogActivity activity, Context context, Cursor c, Cursor cursor) {
        super(context, c);
        this.activity = activity;
        // getView positions this cursor, not the one given to the base class, so it must stay open
        // while the list is shown.
        this.cursor = cursor;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return null;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = View.inflate(activity, R.layout.item_sms_log,null);
            viewHolder = activity.new SmsLogViewHolder();
            // The holder fields are used as they stand: nameView shows the message body and
            // phoneView shows the date.
            viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_item_sms_body);
            viewHolder.phoneView = (TextView)convertView.findViewById(R.id.tv_item_sms_date);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ContactSmsLogActivity.SmsLogViewHolder)convertView.getTag();
        }

        cursor.moveToPosition(position);
        // The date column holds milliseconds since the epoch and is shown as a locale-specific
        // date and time; the body is shown as stored.
        viewHolder.phoneView.setText(new Date(cursor.getLong(cursor.getColumnIndex("date"))).toLocaleString());
        viewHolder.nameView.setText(cursor.getString(cursor.getColumnIndex("body")));
        return convertView;
    }
}
