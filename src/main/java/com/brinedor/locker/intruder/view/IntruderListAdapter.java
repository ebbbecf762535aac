/*
 * Lists intruder photos grouped by day: each row shows a date label and a GridView of that group's
 * photos, three per row. dates and groups are parallel lists indexed by row position, so they must
 * share the same order, and dates needs at least as many entries as groups. For each row a new
 * IntruderGridAdapter with square cells is built, and its clicks are forwarded with the row index
 * to the OnGridClickListener set here.
 */
package com.brinedor.locker.intruder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.intruder.model.IntruderModel;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class IntruderListAdapter extends BaseAdapter {
    Context context;
    /**
     * Row labels; dates.get(i) labels groups.get(i).
     */
    ArrayList<String> dates;
    ArrayList<ArrayList<IntruderModel>> groups;
    private LayoutInflater inflater;
    /**
     * Package-private so ForwardGridClickListener can read it when a photo is tapped.
     */
    OnGridClickListener listener;



    private static class ViewHolder
    {

        private Button dateButton;
        private GridView gridView;
    }

    public static interface OnGridClickListener
    {

        public abstract void onGridItemClick(int i, int j);
    }

    public void setOnGridClickListener(OnGridClickListener gridClickListener){
        listener = gridClickListener;
    }

    /**
     * Both lists are kept by reference, not copied, so changes the caller makes are seen by this
     * adapter.
     */
    public IntruderListAdapter(Context context1, ArrayList<String> arraylist, ArrayList<ArrayList<IntruderModel>> arraylist1)
    {
        context = context1;
        inflater = LayoutInflater.from(context1);
        groups = arraylist1;
        dates = arraylist;
    }

    public int getCount()
    {
        if(groups != null)
        {
            return groups.size();
        } else
        {
            return 0;
        }
    }

    public Object getItem(int i)
    {
        if(groups != null)
        {
            return (ArrayList)groups.get(i);
        } else
        {
            return null;
        }
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    @SuppressLint({"InflateParams", "NewApi"})
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ViewHolder viewholder;
        if(view == null)
        {
           viewholder = new ViewHolder();
            view = inflater.inflate(R.layout.view_intruder_list_item, null);
            viewholder.dateButton = (Button)view.findViewById(R.id.btn_date);
            viewholder.gridView = (GridView)view.findViewById(R.id.grid_view);
            view.setTag(viewholder);
        } else
        {
            viewholder = (ViewHolder)view.getTag();
        }
        viewholder.dateButton.setText((CharSequence)dates.get(i));
        int j = computeGridItemWidth();
        // The grid's height is fixed from the group's photo count so that all its rows of photos
        // fit.
        int k = computeGridHeight(i, j);
        ViewGroup.LayoutParams layoutparams = viewholder.gridView.getLayoutParams();
        layoutparams.height = k;
        viewholder.gridView.setLayoutParams(layoutparams);

        // Width and height are both the computed cell width, giving square cells.
        IntruderGridAdapter gridAdapter = new IntruderGridAdapter(context,(ArrayList)groups.get(i),j ,j);
        viewholder.gridView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new ForwardGridClickListener(this, i));
        return view;
    }

    /**
     * Example: if dip2px gives 30 for 10 and 150 for 50 on a 1080 px wide screen, each cell is
     * (1080 - 150 - 60) / 3 = 290 px.
     */
    private int computeGridItemWidth(){
        int paddingInner = ScreenUtils.dip2px(context,10);
        int paddingOuter = ScreenUtils.dip2px(context, 50);
        int width = ScreenUtils.getScreenWidth(context) - paddingOuter - paddingInner * 2;

        return width / 3;
    }

    /**
     * One row per three photos, rounded up. For example, 4 photos with width 290 and a 30 px gap
     * give 1*290 + 1*30 + 290 = 610, and 3 photos give 290.
     */
    private int computeGridHeight(int position, int width){
        int paddingInner = ScreenUtils.dip2px(context,10);
        // An empty group gives (0 - 1) / 3 = 0 under Java's truncating division, so the height is
        // still one cell width.
        int fullRowCount = (groups.get(position).size() - 1) / 3;
        return fullRowCount * width + fullRowCount * paddingInner + width;
    }
}
