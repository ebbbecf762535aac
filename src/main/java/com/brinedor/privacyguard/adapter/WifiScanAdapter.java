/*
 * Lists network names, one row per name, each row with a label, a progress spinner and a
 * completion icon, both of which are hidden on every bind. Alongside the names it keeps itemViews,
 * the row view currently bound to each position, so getItem can hand callers the live row for a
 * position. When a row view is recycled, the position stored in its holder is used to clear that
 * view's old slot before the view is rebound.
 */
package com.brinedor.privacyguard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.privacyguard.view.ProgressBarCircularIndeterminate;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

public class WifiScanAdapter extends BaseAdapter {
    
    private List<String> names = new ArrayList<String>();
    private List<View>   itemViews = new ArrayList<View>();
    
    public WifiScanAdapter(List<String> netList) {
        names.addAll(netList);
    }
    
    /**
     * Replaces every name and asks the list to rebind; itemViews is not cleared and is updated as
     * rows are bound again.
     */
    public void setItems(List<String> items) {
        names.clear();
        names.addAll(items);
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return names.size() != 0 ? names.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The row view now bound to this position; null once that view was recycled for another row.
        return itemViews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        WifiScanHolder holder;
        if(view == null) {
            view = View.inflate(parent.getContext(), R.layout.view_wifi_scan_item, null);
            holder = new WifiScanHolder();
            holder.text = (TextView)view.findViewById(R.id.tv_item_wifi_scan);
            holder.progress = (ProgressBarCircularIndeterminate)view.findViewById(R.id.pb_item_wifi_scan);
            holder.completeIcon = (ImageView)view.findViewById(R.id.iv_item_wifi_scan_complete);
        } else {
            holder = (WifiScanHolder)view.getTag();
            // Clears the slot for the view's previous position only if that slot still holds this
            // view, so another row's entry is never wiped.
            if (holder.position < itemViews.size() && itemViews.get(holder.position) == view) itemViews.set(holder.position, null);
        }
        
        holder.position = pos;
        // Set on every bind, for new and reused views alike, so the holder found on the next reuse
        // carries the current position.
        view.setTag(holder);
        holder.text.setText(names.get(pos));
        // Both indicators start hidden on each bind, so state shown for an earlier name does not
        // carry over to a reused row.
        holder.progress.setVisibility(View.INVISIBLE);
        holder.completeIcon.setVisibility(View.INVISIBLE);
        // Kept by position, so getItem returns the row shown for that position.
        while (itemViews.size() <= pos) itemViews.add(null);
        itemViews.set(pos, view);
        return view;
    }

    
    public static class WifiScanHolder {
        /**
         * Position this view was last bound to, used to clear its itemViews slot when the view is
         * reused.
         */
        public int position;
        public TextView text;
        public ProgressBarCircularIndeterminate progress;
        public ImageView completeIcon;
    }

}
