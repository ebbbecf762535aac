/*
 * Keeps a copied list of categories and, on each setDataItems call, replaces its only child with a
 * fresh three-column GridLayout whose height fits every row and whose adapter gets this header.
 * clearSelection walks that grid's CateButton children to reset them, and setDeletegate stores the
 * selection listener.
 */
package com.brinedor.locker.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.BitmapUtils;
import com.brinedor.locker.wallpaper.model.CateModel;
import com.brinedor.locker.views.GridLayout;

import java.util.ArrayList;

public class CateHeaderView extends FrameLayout{
	
	OnCateSelectedListener listener;
	
	public  interface OnCateSelectedListener{
		public void onCateSelected(CateModel model);
	}

	public  GridLayout gridLayout;
	
	ArrayList<CateModel> cateItems = new ArrayList<>();
	
	private Bitmap backgroundBitmap = null;

	public CateHeaderView(Context context) {
		super(context);

		

	}


	
	public void setDeletegate(OnCateSelectedListener params){
		listener = params;
	}

	public ArrayList<CateModel> getCateItems() {

		return null;
	}



	public ArrayList<CateButton> getAllCataButtons() {

		return null;
	}
	
	public void setBackgroudBitmapDrawable(int resId) {

		 this.backgroundBitmap = BitmapUtils.decodeResource(getContext(), resId);
	}

	public void setDataItems(ArrayList<CateModel> models){
		if(models != null){
			cateItems.clear();
		}
		
		for(int i = 0 ;i < models.size();i ++){
			CateModel model = models.get(i);
			cateItems.add(model);

		}
		
		// Each call drops the previous grid, so gridLayout always refers to the newest one.
		removeAllViews();
		
		gridLayout = new GridLayout(this.getContext());
		gridLayout.setGridAdapter(new CateGridAdapter(this));
		int grid_padding =  TCommUtil.dip2px(getContext(), 10);
		int screenWidht = TCommUtil.screenWidth(getContext());
		
		
		// Four paddings: one at each side plus the two gaps between three columns. With a 1080 px
		// screen and 30 px padding, items are (1080 - 120) / 3 = 320 px wide and 192 px tall.
		int itemWidth = (screenWidht - grid_padding * 4)/3;
		int itemHeight = (int)(itemWidth * 0.6f);

		int rows = (int) Math.ceil((float)cateItems.size() / 3f);
		
		// Seven items give ceil(7 / 3) = 3 rows, so 3 * 192 + 4 * 30 = 696 px with the numbers
		// above.
		int gridHeight = rows * itemHeight + (rows + 1) * grid_padding;
		
		
		AbsListView.LayoutParams gridParams = new AbsListView.LayoutParams(
				screenWidht,gridHeight);
		
		
		gridLayout.setLayoutParams(gridParams);
		
		gridLayout.spacing = grid_padding;
		gridLayout.columnCount = 3;
		this.addView(gridLayout);

	}
	
	/**
	 * Does nothing before the first setDataItems; otherwise clears progress and selection on every
	 * CateButton child.
	 */
	public void clearSelection(){
		if(gridLayout != null){
			int childCount  = gridLayout.getChildCount();
			for(int i =0 ;i < childCount;i ++){
				View v = gridLayout.getChildAt(i);
				if(v instanceof CateButton){
					((CateButton) v).hideProgress();
					((CateButton) v).setSelected(false);
				}
			}
		}
	}
	

}
