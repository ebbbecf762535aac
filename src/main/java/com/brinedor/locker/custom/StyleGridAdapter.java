/*
 * Adapter that groups StyleImage models into rows of two and renders each row as a FrameLayout
 * holding two PasswordStyleItemView cells sized from the screen width. Taps on either cell reach
 * one StyleGridItemListener, which forwards the image to the GridStyleSelectListener set through
 * setListener. Rows are built once in the constructor. Row views are recycled through a holder
 * kept in each row's tag, and bindRow refreshes the cells' models on every getView.
 */
package com.brinedor.locker.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.comlib.TCommUtil;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

public class StyleGridAdapter extends BaseAdapter{
    private LayoutInflater inflater;  
    private Context context;  
    private List<ArrayList<StyleImage>> rows; 
    
    /**
     * Shared by every cell. It reads the listener field at tap time, so setListener can be called
     * after rows already exist.
     */
    private PasswordStyleItemView.StyleSelectListener itemListener = new StyleGridItemListener(this);
    /**
     * Package-private so StyleGridItemListener can read it; while it is null, taps go nowhere.
     */
    GridStyleSelectListener listener;
    
    public void setListener(GridStyleSelectListener listener) {
    	this.listener = listener;
    }

    public StyleGridAdapter(Context c, ArrayList<StyleImage> styles) {  
        this.context = c;  
        this.rows = new ArrayList<ArrayList<StyleImage>>();  
        this.inflater = LayoutInflater.from(this.context);
        
        this.buildRows(styles);  
    }
    
    /**
     * Groups the list two at a time: for 5 styles, rowCount is ceil(5 / 2) = 3, giving rows [0,1],
     * [2,3] and [4]. Null entries are skipped, so a row can hold fewer than two even mid-list. A
     * null or empty list leaves no rows.
     */
    private void buildRows(ArrayList<StyleImage> styles) {
        if (this.rows != null) {  
            this.rows.clear();  
        }
        
        if (styles != null && styles.size() > 0) {  
            int extent = 2;  
            int rowCount = (int)Math.ceil((double)(styles.size() * 1f / extent));  
            for (int row = 0; row < rowCount; row++) {  
            	ArrayList<StyleImage> rowModels = new ArrayList<StyleImage>(extent);  
                
                for (int col = 0; col < extent; col++) {  
                    int index = row * extent + col;  
                    if (index < styles.size()) {  
                    	StyleImage photo = styles.get(index);  
                        if (photo != null) {  
                        	rowModels.add(photo);  
                        }  
                    }  
                }  
                this.rows.add(rowModels);  
            }  
        } 
    }
    
    @Override
    public int getCount() {
        return this.rows != null ? this.rows.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's list for the position, which getView casts back.
        return this.rows != null ? this.rows.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {  
        List<StyleImage> rowModels = (List<StyleImage>) this.getItem(position);  
        RowViewHolder holder = null;  
        if (convertView == null) {  
        	holder = new RowViewHolder();  
            convertView = this.createRow(holder);  
            convertView.setTag(holder);  
        } else {  
            holder = (RowViewHolder) convertView.getTag();  
        }  
          
        if(rowModels != null) {  
            this.bindRow(holder, rowModels);  
        }  
      
        return convertView;  
    }

    /**
     * Builds a row's views once; sizes depend only on screen width, so recycled rows keep correct
     * dimensions.
     */
    private View createRow(RowViewHolder rowViewHolder) {  
        FrameLayout rowView = new FrameLayout(context);  
        PasswordStyleItemView leftView = new PasswordStyleItemView(context);  
        PasswordStyleItemView rightView = new PasswordStyleItemView(context);
        
        leftView.setItemLisener(itemListener);
        rightView.setItemLisener(itemListener);
        
        rowViewHolder.leftView = leftView;  
        rowViewHolder.rightView = rightView;
        
        rowView.addView(leftView, 0);  
        rowView.addView(rightView, 1);  

        float padding = TCommUtil.dip2px(this.context, 0);
        float screenWidth = this.context.getResources()  
                .getDisplayMetrics().widthPixels;  
        float margin = TCommUtil.dip2px(this.context, 10);  
        // Three 10 dp gaps (left, middle and right) come out of the screen width, and the rest is
        // split in two. On a 1080 px screen where dip2px turns 10 dp into 30 px, that gives (1080
        // - 90) / 2 = 495 px per cell and a 16:9 portrait height of 880 px.
        float itemWidth = (screenWidth - padding * 2 - margin * 3) / 2;  
        float itemHeight = itemWidth * (16f / 9f);  
        
        int count = rowView.getChildCount();
        for (int i = 0; i < count; i++) {
            PasswordStyleItemView view = (PasswordStyleItemView) rowView.getChildAt(i);

            // These are FrameLayout params because addView has already attached the cell to
            // rowView.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = (int)itemWidth;

            // Cells are placed by left margin inside the FrameLayout: cell i starts at i *
            // itemWidth + (i + 1) * margin, which is 30 px and 555 px with the numbers above. The
            // top margin adds the same gap above each row.
            params.setMargins((int)(i * itemWidth + (i + 1) * margin + padding), (int) margin, 0, 0);
            view.setLayoutParams(params);
            
            ImageView thumbImg = (ImageView)view.findViewById(R.id.img_thumb);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)thumbImg.getLayoutParams();
            lp.width = (int) itemWidth;
            lp.height = (int) itemHeight;
            
            thumbImg.setLayoutParams(lp);
        }
        
        return rowView;  
    }
    
    private void bindRow(RowViewHolder holder, List<StyleImage> rowModels) {  
        if (rowModels == null || holder == null) 
        		return;  

        // A short last row hides its right cell as INVISIBLE, which keeps its space so the left
        // cell does not move.
        holder.leftView.setVisibility(rowModels.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.rightView.setVisibility(rowModels.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        
        if (rowModels.size() > 1) {
        	holder.rightView.setModel(rowModels.get(1));
        	holder.leftView.setModel(rowModels.get(0));
        }
        else if (rowModels.size() > 0) {
            holder.leftView.setModel(rowModels.get(0));
        }
    }
    
    private static class RowViewHolder {  
        public PasswordStyleItemView leftView;  
        public PasswordStyleItemView rightView;  
    }
    
    /**
     * Outer callback that receives the image of whichever cell was tapped.
     */
    public interface GridStyleSelectListener {
    	void onStyleClick(StyleImage image);
    }
}
