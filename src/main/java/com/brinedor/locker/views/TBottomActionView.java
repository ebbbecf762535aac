/*
 * Shows a row of three image buttons for settings, tools and camera, inflated from a layout, and
 * reports clicks to one ActionListener as an index. Callers supply the button bitmaps through the
 * setters, which keep references so recycleImages can later detach and recycle them. The settings
 * button is visible only when a stored preference enables it.
 */
package com.brinedor.locker.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * 3 buttons view on the bottom
 */
public class TBottomActionView extends RelativeLayout {
    /**
     * Receives 0 for settings, 1 for tools and 2 for camera.
     */
    public interface ActionListener {
        void onAction(int button);
    }

    /**
     * The index comes from comparing the clicked view with the stored buttons; an unmatched view
     * falls back to 0, and clicks are dropped while no listener is set.
     */
    protected class ButtonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                int index = 0;
                if (v == settingButton) {
                    index = 0;
                } else if (v == toolsButton) {
                    index = 1;
                } else if (v == cameraButton) {
                    index = 2;
                }
                listener.onAction(index);
            }
        }
    };

    /**
     * Filled from the inflated layout in initViews; the setters and recycleImages assume they are
     * non-null.
     */
    private ImageView        settingButton;
    private ImageView        toolsButton;
    private ImageView        cameraButton;
    private ActionListener   listener;

    /**
     * The bitmaps currently shown, kept so recycleImages can free whichever one is current.
     */
    private Bitmap toolsBitmap;
    private Bitmap cameraBitmap;
    private Bitmap settingBitmap;
    
    public TBottomActionView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root and attach true adds the layout's children directly to this
        // view, so findViewById can then locate the buttons.
        inflater.inflate(R.layout.bottom_action_view, this, true);
        settingButton = (ImageView) findViewById(R.id.img_setting);
        toolsButton = (ImageView) findViewById(R.id.img_tools);
        cameraButton = (ImageView) findViewById(R.id.img_camera);
        
        settingButton.setOnClickListener(new ButtonClickListener());
        toolsButton.setOnClickListener(new ButtonClickListener());
        cameraButton.setOnClickListener(new ButtonClickListener());

        // the setting button is only shown when this preference is set
        boolean initialized = PrefsHelper.getBoolean(PrefKeys.SETTING_BUTTON_ENABLED, false);
        // The preference is read once at construction, so a later change shows only in a new view.
        settingButton.setVisibility(initialized ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces any previous listener; passing null silences clicks.
     */
    public void setLisener(ActionListener listener) {
        this.listener = listener;
    }
    
    public void setToolsImage(Bitmap bitmap){
        toolsBitmap = bitmap;
        toolsButton.setImageBitmap(toolsBitmap);
    }
    
    public void setCameraImage(Bitmap bitmap){
        cameraBitmap = bitmap;
        cameraButton.setImageBitmap(cameraBitmap);
    }
    
    public void setSettingImage(Bitmap bitmap){
        settingBitmap = bitmap;
        settingButton.setImageBitmap(settingBitmap);
    }
    
    public void recycleImages(){
        if (settingBitmap != null && !settingBitmap.isRecycled()){
            // Each ImageView is cleared before its bitmap is recycled so it never draws a recycled
            // bitmap; nulling the field makes a second call skip that button.
            settingButton.setImageBitmap(null);
            settingBitmap.recycle();
            settingBitmap = null;
        }
        if (toolsBitmap != null && !toolsBitmap.isRecycled()){
            toolsButton.setImageBitmap(null);
            toolsBitmap.recycle();
            toolsBitmap = null;
        }
        if (cameraBitmap != null && !cameraBitmap.isRecycled()){
            cameraButton.setImageBitmap(null);
            cameraBitmap.recycle();
            cameraBitmap = null;
        }
    }

}
