/*
 * A category tile that inflates a title and a progress bar into itself, colours its background and
 * bolds its title by selection state, shows the model's name in the device language, and swaps the
 * title for the spinner while loading. The constructor must run initView before
 * setSelected(false), because setSelected writes to titleView.
 */
package com.brinedor.locker.wallpaper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.ColorUtils;
import com.brinedor.locker.wallpaper.model.CateModel;
import com.mobilesafe8.xiaoyaorou.R;

public class CateButton extends FrameLayout{

	private int unselectedColor = ColorUtils.rgba(168,168,168, 0.38f);

	private int selectedColor = ColorUtils.rgba(246,63,68,0.6f);
	
	private TextView titleView;
	private ProgressBar progressBar;
	
	private CateModel model;
	
	public CateButton(Context context) {
		super(context);
		
		initView();
		setSelected(false);
		
	}
	
	

	private void initView(){
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_categrid_item, this,true);
		
		titleView = (TextView)findViewById(R.id.title);
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
	}
	
	@Override
	public void setSelected(boolean selected) {
		if(selected){
			this.setBackgroundColor(selectedColor);
		}else{
			this.setBackgroundColor(unselectedColor);
		}
		
		// Fake bold changes the measured text width, so the title is laid out again just below.
		titleView.getPaint().setFakeBoldText(selected);
		
		super.setSelected(selected);
		
		titleView.requestLayout();

	}
	
	/**
	 * A null model is stored but leaves the title as it was; an empty name in the chosen language
	 * also keeps the previous text rather than falling back to the other language.
	 */
	public void setButtonModel(CateModel model){
		this.model = model;
		if(this.model != null){
			if(TCommUtil.WTIsChinese()){
				if(!TextUtils.isEmpty(this.model.chineseName)){
					titleView.setText(this.model.chineseName);
				}
			}else{
				if(!TextUtils.isEmpty(this.model.englishName)){
					titleView.setText(this.model.englishName);
				}
			}
			
		}
	}
	
	public CateModel getModel(){
		return this.model;
	}
	
	public void showProgress(){
		progressBar.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the title's space, so the tile does not change size
		// while the spinner shows.
		titleView.setVisibility(View.INVISIBLE);
	}
	
	public void hideProgress(){
		progressBar.setVisibility(View.GONE);
		titleView.setVisibility(View.VISIBLE);
	}
}
