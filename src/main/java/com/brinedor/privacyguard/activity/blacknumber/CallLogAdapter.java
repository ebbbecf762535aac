/*
 * Shows one row per blocked call for a contact, and each row holds only the call time in the
 * device's locale format. Rows are built in getView from the cursor stored by the constructor, not
 * through the newView and bindView pair.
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

class CallLogAdapter extends CursorAdapter {
    final ContactCallLogActivity activity;
    ContactCallLogActivity.CallLogViewHolder viewHolder;
    private final Cursor cursor;

    CallLogAdapter(ContactCallLogActivity activity, Context context, Cursor c, Cursor cursor) {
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
        // A new row is inflated and tagged only when no recycled view is offered; a recycled row
        // carries its holder as its tag.
        if(convertView == null){
            convertView = View.inflate(activity, R.layout.item_call_log,null);
            viewHolder = activity.new CallLogViewHolder();
            viewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_item_log_date);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ContactCallLogActivity.CallLogViewHolder)convertView.getTag();
        }

        cursor.moveToPosition(position);
        // The date column is read as milliseconds since the epoch and turned into a
        // locale-specific date and time string.
        viewHolder.nameView.setText(new Date(cursor.getLong(cursor.getColumnIndex("date"))).toLocaleString());
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
