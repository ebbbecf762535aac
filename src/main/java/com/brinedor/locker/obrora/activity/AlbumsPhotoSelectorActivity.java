/*
 * Adapts the generic photo selector to the album compose flow. It restyles the navigation bar and
 * buttons, reads the required image count and theme id, and sets both the minimum and the maximum
 * selection to that count. Each change to the selection rebuilds a tip from a string resource: N
 * is replaced with the count, "photos" becomes "photo" when the count is 1, and the number
 * selected so far is added. A valid confirmation starts AlbumsComposeActivity for a result with
 * the URI strings and theme id, and a result carrying SavePhoto true closes this screen as well.
 */
package com.brinedor.locker.obrora.activity;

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
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

public class AlbumsPhotoSelectorActivity extends PhotoSelectorActivity
{
    /**
     * Number of images the theme needs; onCreate overwrites this default from saved state or the
     * intent.
     */
    private int imageCount = 1;
    private int themeInfoId = 1;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    
        Button backBtn = (Button)findViewById(R.id.back_btn);
        
        CommonActionBarView actionBar = (CommonActionBarView) findViewById(R.id.actionBarView);
        actionBar.setVisibility(View.INVISIBLE);
        
        View navibar = findViewById(R.id.navibar);
        navibar.bringToFront();
        navibar.setVisibility(View.VISIBLE);
        navibar.setBackgroundColor(Color.TRANSPARENT);
        
        ViewGroup.LayoutParams layoutParams = navibar.getLayoutParams();
        if(layoutParams != null)
        {
            layoutParams.height = TCommUtil.dip2px(this, 50);
            navibar.setLayoutParams(layoutParams);
        }
        
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setBackgroundResource(R.drawable.btn_back_w);
        
        
        // Resizes the back button to 36 dp square once the first layout pass has run.
        backBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonSizeLayoutListener(this, backBtn));
        
        View fragmentView = findViewById(R.id.photo_fragment);
        fragmentView.findViewById(R.id.ly_fg_root).setBackgroundColor(Color.TRANSPARENT);
        Button nextBtn = (Button)fragmentView.findViewById(R.id.next_btn);
        nextBtn.setBackgroundResource(R.drawable.btn_select_next);
        nextBtn.setAllCaps(false);
        nextBtn.setTextSize(15);
        
        nextBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonResizeListener(this, nextBtn));
        
        // Reset to 0, so a bundle without the key gives 0, an intent without it gives 1, and a
        // missing intent leaves 0.
        imageCount = 0;
        if(savedInstanceState != null)
        {
            imageCount = savedInstanceState.getInt("SelectedComposeInfoImageCount");
            themeInfoId = savedInstanceState.getInt("SelectedThemeInfoId");
        }
        else
        {
            Intent intent = getIntent();
            if(intent != null)
            {
                imageCount = intent.getIntExtra("SelectedComposeInfoImageCount",1);
                themeInfoId = intent.getIntExtra("SelectedThemeInfoId", 1);
            }
        }
        
        // Every "N" in the resource text becomes the count; for example, a count of 3 with one
        // photo picked gives the tip followed by "(1)".
        String selectedTip = getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(imageCount));
        if(imageCount == 1)
        {
            selectedTip = selectedTip.replace("photos", "photo");
        }
        setSelectTip(selectedTip + "(" + Integer.toString(getSelectedUris().size())+")");
        
        // Minimum and maximum are equal, so a confirmation needs exactly imageCount photos.
        setMinSelectCount(imageCount);
        
        setMaxSelectCount(imageCount);
        
        String maxTip = getResources().getString(R.string.photo_selected_Max).replace("N", String.valueOf(imageCount));
        if(imageCount == 1)
        {
            maxTip = maxTip.replace("photos", "photo");
        }
        setMaxSelectTip(maxTip);
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // Reports start and stop to ObroRaSession in step with this activity's lifecycle.
        ObroRaSession.onActivityStart();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        ObroRaSession.onActivityStop();
    }
    
    
    @Override
    public void onSelectionConfirmed()
    {
        // The superclass handler runs first, and the count checks follow it.
        super.onSelectionConfirmed();
        
        int selectedNumber = selectedList.size();
        
        // Too few photos gives a toast of the tip text, without the singular form, and nothing is
        // launched.
        if (selectedNumber < getMinSelectCount())
        {
            String text = getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(imageCount));
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (selectedNumber <= getMaxSelectCount())
        {
            ArrayList<Uri> uriArrayList = getSelectedUris();
            
            Intent intent = new Intent(AlbumsPhotoSelectorActivity.this, AlbumsComposeActivity.class);
            
            // The capacity is only an initial size; every selected URI is copied as a string.
            ArrayList<String> imageUrlStrings = new ArrayList<String>(imageCount);
            for (int i = 0; i < uriArrayList.size(); ++i)
            {
                Uri uri = uriArrayList.get(i);
                imageUrlStrings.add(uri.toString());
            }
            
            intent.putStringArrayListExtra("SelectedImageUriStrings", imageUrlStrings);
            intent.putExtra("SelectedThemeInfoId", themeInfoId);
            // Request code 3000 is the one onActivityResult checks.
            startActivityForResult(intent, 3000);
            
            // Under the shared low-memory flag this screen finishes right after launching, instead
            // of waiting for the result.
            if(PrivacyguardApplication.lowMemory)
            {
                finish();
            }
        }
        else
        {
            // 提示最多可选的图片数量
            String text = getResources().getString(R.string.photo_selected_Max).replace("N", String.valueOf(imageCount));
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK  && requestCode == 3000) 
        {
            // ComposeFinishedTask sets SavePhoto to true on success, so a finished compose also
            // closes the selector.
            boolean isSavePhoto = data.getBooleanExtra("SavePhoto", false);
            if(isSavePhoto)
            {
                finish();
            }
        }
    }
    
    @Override
    public void onPhotoItemClick(String param, PhotoSelectorItemView view)
    {
        super.onPhotoItemClick(param, view);
        
        String selectedTip = getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(imageCount));
        if(imageCount == 1)
        {
            selectedTip = selectedTip.replace("photos", "photo");
        }
        setSelectTip(selectedTip + "(" + Integer.toString(getSelectedUris().size())+")");
    }
    
    @Override
    public void onRemoveSelectedItem(Object param)
    {
        // The position arrives boxed as an Integer; an out-of-range position is only logged and
        // leaves the list unchanged.
        int position = ((Integer) param).intValue();
        if (position < selectedList.size())
        {
            selectedList.remove(position);
            
            String selectedTip = getResources().getString(R.string.photo_selected_Tip).replace("N", String.valueOf(imageCount));
            if(imageCount == 1)
            {
                selectedTip = selectedTip.replace("photos", "photo");
            }
            setSelectTip(selectedTip + "(" + Integer.toString(getSelectedUris().size())+")");
        } else
        {
            Log.v("photo selected ", "delete failed");
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Same keys that onCreate reads back after recreation.
        outState.putInt("SelectedComposeInfoImageCount", imageCount);
        outState.putInt("SelectedThemeInfoId", themeInfoId);
    }
    
    @Override
    public void nextBtnClicked(View view)
    {
        super.nextBtnClicked(view);
    }

}
