/*
 * Shows a grid of image files, given as paths, each cell with a checkbox whose state is kept in a
 * static map from position to Boolean. The constructor registers every path with
 * PictureHideManager under its index as a string key and marks every position unselected. getView
 * reuses cells through SelectableImageHolder, shows the checkbox only when editMode is false, and
 * loads thumbnails through LocalImageLoader at the shared imageSize that
 * SelectableImageMeasureListener updates. getSelectedPositions reads the map back for callers.
 */
package com.brinedor.privacyguard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import com.brinedor.privacyguard.activity.HidePictureActivity;
import com.brinedor.privacyguard.picturehide.LocalImageLoader;
import com.brinedor.privacyguard.picturehide.MyImageView;
import com.brinedor.privacyguard.picturehide.PictureHideManager;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class SelectableImageAdapter extends BaseAdapter{
	/**
	 * Static, so each new adapter replaces it and getSelectionMap returns the state of the most
	 * recently constructed adapter.
	 */
	private static HashMap<Integer, Boolean> selectionMap;
    private Context context;
    private List<String> paths;
    protected LayoutInflater inflater;
    Point imageSize = new Point(0,0);
    GridView grid;
    private List<Map<Integer, Object>> rowMaps; 
    HidePictureActivity activity = new HidePictureActivity();
    private Bundle extras = new Bundle();
    
	public SelectableImageAdapter(Context context, List<String> paths, GridView grid) {
		super();
		this.context = context;
		this.paths = paths;
		this.grid = grid;
		inflater = LayoutInflater.from(context);
		selectionMap = new HashMap<Integer, Boolean>();

		for(int i=0;i<paths.size();i++){
			Log.i("dev","赋值时：list.size() ::" + paths.size());
			// Keys are the indexes as strings; for example, the third path is stored under "2".
			PictureHideManager.getInstance().putPath(String.valueOf(i), paths.get(i));
		}		
		// Must run after paths is assigned. It gives each position from 0 to size-1 a false entry,
		// which getView needs because it unboxes the map value for setChecked.
		initSelection();
		
	}	
	private void initSelection(){
		for(int i=0;i<paths.size();i++){
			getSelectionMap().put(i, false);			
		}
	}	
	@Override
	public int getCount() {
		return paths.size();
	}
	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}	
	@Override
	public long getItemId(int position) {
		return position;
	}	
	/**
	 * True hides the checkboxes and false shows them. getView reads it for each cell, so a change
	 * appears only when cells are bound again.
	 */
	boolean editMode = true;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final String path = paths.get(position);
		SelectableImageHolder holder = null;
		rowMaps = new ArrayList<Map<Integer,Object>>();	
		if(convertView == null){
			convertView = inflater.inflate(R.layout.grid_child_item, null);
			holder = new SelectableImageHolder();
			holder.image = (MyImageView) convertView.findViewById(R.id.child_image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.child_checkbox); 
            if(!editMode){
            	holder.checkBox.setVisibility(View.VISIBLE);
            }else {
            	holder.checkBox.setVisibility(View.GONE);
			}
            
            holder.image.setOnMeasureListener(new SelectableImageMeasureListener(this));		
            convertView.setTag(holder);
		}else {
			holder = (SelectableImageHolder) convertView.getTag();
			// A reused cell gets the placeholder before rebinding so the previous image does not
			// show while the new one loads.
			holder.image.setImageResource(R.drawable.friends_sends_pictures_no);        			
            if(!editMode){
            	holder.checkBox.setVisibility(View.VISIBLE);
            }else {
            	holder.checkBox.setVisibility(View.GONE);
			}            
		}
		// The path tag lets SelectableImageCallback find this cell when its bitmap arrives later.
		holder.image.setTag(path);
		// Read from the map on every bind, so a reused cell shows the selection for its new
		// position and not for the old one.
		holder.checkBox.setChecked(getSelectionMap().get(position));
        Bitmap bitmap = LocalImageLoader.getInstance().loadImage(path, imageSize, new SelectableImageCallback(this));
        if (bitmap != null) {
        	holder.image.setImageBitmap(bitmap);
        } else {
        	holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
        }
		return convertView;
	}
    public static HashMap<Integer, Boolean> getSelectionMap() {
		return selectionMap;
	}
    
    /**
     * Collects the keys whose value is true. HashMap iteration order is not guaranteed, so callers
     * should not assume the list is sorted.
     */
    public List<Integer> getSelectedPositions() {
    	List<Integer> selectPosition = new ArrayList<Integer>();
    	for (Map.Entry<Integer, Boolean> entry : selectionMap.entrySet()) {
    		if(true == entry.getValue()){				
    			selectPosition.add(entry.getKey());  
		    }	
		}
		return selectPosition;
	}	
    /**
     * Only stores the flag; cells pick it up the next time the grid calls getView.
     */
    public void setEditMode(boolean b) {
    	this.editMode = b;
	}
    
	public static class SelectableImageHolder {
		public MyImageView image;
		public CheckBox checkBox;
	}

}
