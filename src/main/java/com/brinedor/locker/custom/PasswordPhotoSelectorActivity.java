/*
 * Photo picker screen that restyles the base PhotoSelectorActivity and requires exactly the number
 * of images it was given, then passes their URIs and a style id to CustomPasswordActivity.
 * onCreate reads the count and style id from saved state or the launching intent, sets both the
 * minimum and maximum selection to that count, and builds the tip texts. Photo clicks and removals
 * refresh the tip with the current selection total. When CustomPasswordActivity returns RESULT_OK
 * with SavePhoto true, this screen reports RESULT_OK to its own caller.
 */
package com.brinedor.locker.custom;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.obrora.ObroRaSession;
import com.brinedor.photoselector.activity.CommonActionBarView;
import com.brinedor.photoselector.activity.PhotoSelectorActivity;
import com.brinedor.photoselector.uicomp.PhotoSelectorItemView;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class PasswordPhotoSelectorActivity extends
		com.brinedor.photoselector.activity.PhotoSelectorActivity {

	/**
	 * Number of photos the user must pick; onCreate replaces this initial value before it is used.
	 */
	private int selectedCount = 10;
	/**
	 * Style id passed on to CustomPasswordActivity and kept across recreation through
	 * onSaveInstanceState.
	 */
	private int styleId = 8;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button backBtn = (Button) findViewById(R.id.back_btn);
		CommonActionBarView actionBarView = (CommonActionBarView) findViewById(R.id.actionBarView);
		actionBarView.setVisibility(View.INVISIBLE);
		
		View navibar = findViewById(R.id.navibar);
		navibar.bringToFront();
		navibar.setVisibility(View.VISIBLE);
		navibar.setBackgroundColor(Color.TRANSPARENT);
		
		ViewGroup.LayoutParams params = navibar.getLayoutParams();
		if (params != null) {
			params.height = TCommUtil.dip2px(this, 50);
			navibar.setLayoutParams(params);
		}
		
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setBackgroundResource(R.drawable.btn_back_w);
		backBtn.getViewTreeObserver().addOnGlobalLayoutListener(
			new BackButtonLayoutListener(PasswordPhotoSelectorActivity.this, backBtn));
				
		View fragment = findViewById(R.id.photo_fragment);
		
		View fgRoot = fragment.findViewById(R.id.ly_fg_root);
		fgRoot.setBackgroundColor(Color.TRANSPARENT);
		
		Button nextButton = (Button) fragment.findViewById(R.id.next_btn);
		nextButton.setBackgroundResource(R.drawable.btn_select_next);
		nextButton.setAllCaps(false);
		nextButton.setTextSize(15);
		
		nextButton.getViewTreeObserver().addOnGlobalLayoutListener(
			new NextButtonLayoutListener(PasswordPhotoSelectorActivity.this, nextButton));
		
		// Resulting values: 0 with neither saved state nor an intent; 1 and 10 from an intent
		// lacking the extras; 0 for any key missing from a saved bundle, since getInt defaults to
		// 0.
		selectedCount = 0;
		if (savedInstanceState != null) {
			selectedCount = savedInstanceState.getInt("SelectedComposeInfoImageCount");
			styleId = savedInstanceState.getInt("SelectedStyleId");
		}
		else {
			Intent data = getIntent();
			if (data != null) {
				selectedCount = data.getIntExtra("SelectedComposeInfoImageCount", 1);
				styleId = data.getIntExtra("SelectedStyleId", 10);
			}
		}
		
		// Every capital N in the resource text becomes the count, and for a count of 1 each
		// "photos" becomes "photo". The running total is appended in parentheses, so a count of 3
		// with nothing picked ends in "(0)".
		String tip = getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(selectedCount));
		if (selectedCount == 1) {
			tip = tip.replace("photos", "photo");
		}
		
		setSelectTip(tip + "(" + Integer.toString(getSelectedUris().size()) + ")");
		// With min and max equal, confirming succeeds only when exactly that many photos are
		// selected.
		setMinSelectCount(selectedCount);
		setMaxSelectCount(selectedCount);
		
		String string = getResources().getString(R.string.photo_selected_Max).replace("N", String.valueOf(selectedCount));
		if (selectedCount == 1) {
			string = string.replace("photos", "photo");
		}
		setMaxSelectTip(string);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The session is notified of start and stop in matching pairs across the activity's
		// visible lifetime.
		ObroRaSession.onActivityStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		ObroRaSession.onActivityStop();
	}
	
	@Override
	public void onSelectionConfirmed() {
		super.onSelectionConfirmed();

		// selectedList belongs to the base class. Too few photos shows the tip toast, too many
		// shows the max toast, and only an in-range count proceeds.
		int selCount = this.selectedList.size();

		if (selCount < getMinSelectCount()) {
			Toast.makeText(
					this,
					getResources().getString(R.string.photo_selected_Tip)
							.replace("N", String.valueOf(selectedCount)),
					Toast.LENGTH_SHORT).show();
		} else if (selCount <= getMaxSelectCount()) {
			ArrayList<Uri> selected = getSelectedUris();
			
			Intent intent = new Intent(this, CustomPasswordActivity.class);
			// The capacity is only a hint; the list gets one string per selected URI, in selection
			// order.
			ArrayList<String> imageStrings = new ArrayList<String>(selectedCount);

			for (int i = 0; i < selected.size(); i++) {
				Uri uri = selected.get(i);
				imageStrings.add(uri.toString());
			}
			
			intent.putStringArrayListExtra("SelectedImageUriStrings", imageStrings);
			intent.putExtra("SelectedStyleId", styleId);
			
			// Request code 3000 is the value onActivityResult checks for.
			startActivityForResult(intent, 3000);
			finish();

		} else {
			Toast.makeText(
					this,
					getResources().getString(R.string.photo_selected_Max)
							.replace("N", String.valueOf(selectedCount)),
					Toast.LENGTH_SHORT).show();

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to request 3000 with SavePhoto true closes this screen with
		// RESULT_OK; any other result leaves it open.
		if (resultCode == RESULT_OK && requestCode == 3000) {
			if (data.getBooleanExtra("SavePhoto", false)) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}
	
	@Override
	public void onPhotoItemClick(String photo, PhotoSelectorItemView itemView) {
		super.onPhotoItemClick(photo, itemView);

		String string = getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(selectedCount));
		if (selectedCount == 1) {
			string = string.replace("photos", "photo");
		}
		
		setSelectTip(string + "(" + Integer.toString(getSelectedUris().size()) + ")");
	}
	
	@Override
	public void onRemoveSelectedItem(Object position) {
		// The position arrives as an Object and must be an Integer; it is only used if it is below
		// the list size.
		Integer value = (Integer)position;
		if (value < selectedList.size()) {
			
			// intValue() picks remove-by-index; passing the Integer itself would call
			// remove(Object) and search for an equal element instead.
			selectedList.remove(value.intValue());
			String string = getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(selectedCount));
			if (selectedCount == 1) {
				string = string.replace("photos", "photo");
			}
			
			setSelectTip(string + "(" + Integer.toString(getSelectedUris().size()) + ")");
		}
		else {
			Log.v("photo selected ", "delete failed");
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// These are the same keys onCreate reads back when savedInstanceState is present.
		outState.putInt("SelectedComposeInfoImageCount", selectedCount);
		outState.putInt("SelectedStyleId", styleId);
	}
	
	@Override
	public void nextBtnClicked(View v) {
		super.nextBtnClicked(v);
	}
	
}
