/*
 * Shows a flat list of themes as list rows with two themes each. buildRows splits the input into
 * rows that getCount and getItem expose. getView either reuses a recycled row or builds a new one
 * through createRow, then fills it through bindRow. Clicks on either slot go through one shared
 * listener to the OnThemeSelectedListener set by the caller. updateThemes rebuilds the rows and
 * then tells the list to redraw.
 */
package com.brinedor.locker.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends BaseAdapter {
    OnThemeSelectedListener listener;
    /**
     * Every item view built in createRow gets this same listener. It reads the adapter's listener
     * field at click time, so a listener set after rows exist still receives clicks.
     */
    private ThemeItemView.ItemListener itemLisener = new ThemeAdapterClickListener(this);
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each inner list holds at most two themes: index 0 fills the left slot and index 1 the right.
     * Null themes are skipped, so a row can hold fewer than two and can even be empty.
     */
    private List<ArrayList<ThemeInfo>> rows;

    /**
     * Stored as the row view's tag so a recycled row can reach its two item views without looking
     * them up again.
     */
    private static class ViewHolder {
        public ThemeItemView leftItem;
        public ThemeItemView rightItem;

        private ViewHolder() {
        }
    }

    public interface OnThemeSelectedListener {
        void onThemeSelected(ThemeInfo themeInfo);
    }

    public void setOnThemeSelectedListener(OnThemeSelectedListener onThemeSelectedListener) {
        this.listener = onThemeSelectedListener;
    }

    public ThemeAdapter(Context context, ArrayList<ThemeInfo> arrayList) {
        this.context = context;
        this.rows = new ArrayList();
        this.inflater = LayoutInflater.from(context);
        buildRows(arrayList);
    }

    // Groups the themes into rows of two.
    private void buildRows(ArrayList<ThemeInfo> arrayList) {
        // Clearing first makes updateThemes replace the rows rather than append to them.
        if (this.rows != null) {
            this.rows.clear();
        }
        // Null or empty input leaves no rows, so getCount returns 0.
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }
        // Example: 5 themes gives ceil(2.5) = 3 rows, taking indexes (0,1), (2,3) and (4).
        int ceil = (int) Math.ceil(((float) arrayList.size()) / 2);
        for (int i = 0; i < ceil; i++) {
            ArrayList arrayList2 = new ArrayList(2);
            for (int i2 = 0; i2 < 2; i2++) {
                int i3 = (i * 2) + i2;
                // This bound stops the last row of an odd count at one theme.
                if (i3 < arrayList.size()) {
                    ThemeInfo themeInfo = arrayList.get(i3);
                    // A dropped null does not pull the next theme forward; [A, null, B] becomes
                    // rows [A] and [B].
                    if (themeInfo != null) {
                        arrayList2.add(themeInfo);
                    }
                }
            }
            this.rows.add(arrayList2);
        }
    }

    @Override
    public int getCount() {
        return this.rows != null ? this.rows.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the row's list of themes, not a single ThemeInfo; getView casts it back.
        return this.rows != null ? this.rows.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        List list = (List) getItem(i);
        ViewHolder viewHolder;
        // A recycled view carries the ViewHolder that was set as its tag when it was first created
        // below.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = createRow(viewHolder);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (!(list == null || viewHolder == null)) {
            bindRow(viewHolder, list);
        }
        return view;
    }

    public void updateThemes(ArrayList<ThemeInfo> arrayList) {
        buildRows(arrayList);
        notifyDataSetChanged();
    }

    private View createRow(ViewHolder viewHolder) {
        int i = 0;
        FrameLayout frameLayout = new FrameLayout(this.context);
        ThemeItemView themeItemView = new ThemeItemView(this.context);
        ThemeItemView themeItemView2 = new ThemeItemView(this.context);
        themeItemView.setItemLisener(this.itemLisener);
        themeItemView2.setItemLisener(this.itemLisener);
        viewHolder.leftItem = themeItemView;
        viewHolder.rightItem = themeItemView2;
        frameLayout.addView(themeItemView, 0);
        frameLayout.addView(themeItemView2, 1);
        float edgeMargin = TCommUtil.dip2px(this.context, 0.0f);
        float screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        float spacing = TCommUtil.dip2px(this.context, 10.0f);
        // Three spacings are taken out of the width: one at each edge and one between the items.
        // Example: a 1080 px screen with spacing of 30 px gives (1080 - 0 - 90) / 2 = 495 px per
        // item.
        float itemWidth = (screenWidth - 2.0f * edgeMargin - 3.0f * spacing) / 2.0f;
        // 16:9 thumbnail
        float itemHeight = itemWidth * 1.7777778f;
        // Lays out both slots in the order they were added, index 0 on the left and index 1 on the
        // right. The thumbnail height is the width times 16/9, so 495 px gives about 880 px.
        int childCount = frameLayout.getChildCount();
        while (i < childCount) {
            ThemeItemView themeItemView3 = (ThemeItemView) frameLayout.getChildAt(i);
            // The casts depend on addView having given each child FrameLayout parameters, and on
            // the thumbnail sitting inside a RelativeLayout in ThemeItemView.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) themeItemView3.getLayoutParams();
            layoutParams.width = (int) itemWidth;
            // Left margin for slot i is i*itemWidth + (i+1)*spacing + edgeMargin. With the example
            // numbers the left slot starts at 30 and the right at 495 + 60 = 555, leaving 1080 -
            // 1050 = 30 px at the right edge.
            layoutParams.setMargins((int) (i * itemWidth + (i + 1) * spacing + edgeMargin), (int) spacing, 0, 0);
            themeItemView3.setLayoutParams(layoutParams);
            ImageView imageView = (ImageView) themeItemView3.findViewById(R.id.img_thumb);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams2.width = (int) itemWidth;
            layoutParams2.height = (int) itemHeight;
            imageView.setLayoutParams(layoutParams2);
            i++;
        }
        return frameLayout;
    }

    private void bindRow(ViewHolder viewHolder, List<ThemeInfo> list) {
        // Hidden slots keep their space so the left item does not shift.
        int i = View.INVISIBLE;
        if (list != null && viewHolder != null) {
            // An empty row hides both slots and sets no model.
            viewHolder.leftItem.setVisibility(list.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            ThemeItemView themeItemView = viewHolder.rightItem;
            if (list.size() > 1) {
                i = View.VISIBLE;
            }
            themeItemView.setVisibility(i);
            // With a single theme only the left model is set; the right view keeps whatever model
            // it had before recycling, but stays invisible.
            if (list.size() > 1) {
                viewHolder.rightItem.setModel(list.get(1));
                viewHolder.leftItem.setModel(list.get(0));
            } else if (list.size() > 0) {
                viewHolder.leftItem.setModel(list.get(0));
            }
        }
    }
}
