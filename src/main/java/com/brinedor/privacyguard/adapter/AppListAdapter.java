/*
 * Backs a list of installed apps, each row showing an icon, a name and a checkbox, from SoftInfo
 * entries held in the adapter's own list. getView reuses row views through an AppItemHolder stored
 * as the view tag, attaches an AppItemClickListener for that row's position, and bindView fills in
 * the icon, name and checked state. Row clicks toggle isSelected in the apps list, which that
 * listener reads directly, and report the change through the optional SelectionChangeListener.
 */
package com.brinedor.privacyguard.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.privacyguard.model.SoftInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter{
    private Context context;
	ArrayList<SoftInfo> apps;
	
	SelectionChangeListener listener;
	public interface SelectionChangeListener {
		abstract void onSelectionChanged();
	}
	public void setSelectionListener(SelectionChangeListener l) {
		listener = l;
	}
		
	public AppListAdapter(Context context, ArrayList<SoftInfo> apps) { 
       // Copies the given entries into a new list, so later changes to the caller's list do not
       // change this adapter; a null argument leaves it empty.
       this.apps =new ArrayList<SoftInfo>();
       	this.context = context;
		if(apps != null){
			this.apps.addAll(apps);
		}
	}

	@Override
	public int getCount() {
		return apps!=null ? apps.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return apps!=null ? apps.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 AppItemHolder holder;
		 
		 if(convertView == null) {
			 holder = new AppItemHolder();
			 convertView = View.inflate(parent.getContext(),
					 R.layout.appsdefaultlist_item, null);
			 holder.icon = (ImageView) convertView.findViewById(R.id.img_appsIcon);
			 holder.name = (TextView) convertView.findViewById(R.id.tv_appName);
			 holder.row = (RelativeLayout) convertView.findViewById(R.id.rel_root);
			 holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_appLock);
			 convertView.setTag(holder);
			 
		 } else {
			 holder = (AppItemHolder) convertView.getTag();
		 }
		 
		 // A new listener is attached on every bind because a recycled row may now show a
		 // different position.
		 holder.row.setOnClickListener(new AppItemClickListener(this, position));
		 holder.checkBox.setTag(position);
		 holder.row.setTag(position);
		 
		 bindView(holder, apps.get(position));
		return convertView;
	}

	private static class AppItemHolder {
		private ImageView icon;
		private TextView name;
		private RelativeLayout row;
		private CheckBox checkBox;
	}
	private void bindView(AppItemHolder holder, SoftInfo app) {
		
		try {
			// The icon is looked up by package name; if the package manager does not know it,
			// NameNotFoundException skips setting both the icon and the name.
			Drawable icon = context.getPackageManager().getApplicationIcon(app.packageName);
			holder.icon.setImageDrawable(icon);
			
			holder.name.setText(app.appName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        // Kept outside the try so the checkbox follows isSelected even when the icon lookup fails.
        holder.checkBox.setChecked(app.isSelected);
        
	}

}
