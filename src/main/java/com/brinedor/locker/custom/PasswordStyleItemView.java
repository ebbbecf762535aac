/*
 * Grid cell that shows one StyleImage thumbnail, plus a marker when its styleId equals the style
 * stored in preferences under SELECTED_PASSWORD_STYLE. Tapping the thumbnail passes the current
 * model to the StyleSelectListener set through setItemLisener. The marker is recomputed only in
 * setModel, so each bind must call it.
 */
package com.brinedor.locker.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.locker.Utils.ImageOptions;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PasswordStyleItemView extends RelativeLayout {
    private ImageView thumbView;
    private ImageView selectedView;
    
    private StyleImage model;
    private StyleSelectListener listener;

    public PasswordStyleItemView(Context context) {
        super(context);
        this.init();
    }
    
    public void setItemLisener(StyleSelectListener listener) {
    	this.listener = listener;
    }

    /**
     * Inflates into this view itself (attachToRoot true), so the ids found below are its own
     * inflated children.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_cus_password_style_item, this, true);

        thumbView = (ImageView) findViewById(R.id.img_thumb);
        selectedView = (ImageView) findViewById(R.id.img_use);
        
        thumbView.setOnClickListener(new ThumbClickListener());
    }

    public void setModel(StyleImage model) {
        this.model = model;
        if (model != null) {
            loadImage(thumbView, model);
            
            // 0 is returned when nothing is stored, so in that case only a model whose styleId is
            // 0 shows the marker.
            int styleId = PrefsHelper.getInt(PrefKeys.SELECTED_PASSWORD_STYLE, 0);
            if (styleId == model.styleId) {
            	selectedView.setVisibility(View.VISIBLE);
            }
            else {
            	selectedView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skips reloading when the view's tag already holds the same URL, so rebinding a recycled cell
     * to the same model does not restart the load.
     */
    private static void loadImage(ImageView imageView, StyleImage image) {
        if (imageView != null && image != null) {
            Object thumbUrlInView = imageView
                    .getTag(R.id.image_loader_url);
            if (null == thumbUrlInView || (null != thumbUrlInView && !(thumbUrlInView.equals(image.imageUrl)))) {
                imageView.setTag(R.id.image_loader_url, image.imageUrl);
                ImageLoader.getInstance().displayImage(image.imageUrl, imageView,
                        ImageOptions.getDisplayOptions(), null, null);
            }
        } else {
            imageView.setImageBitmap(null);
        }
    }

    public StyleImage getModel() {
        return model;
    }
    
    private class ThumbClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if (listener != null) {
                StyleImage pic = getModel();
                
                listener.onStyleSelected(pic);
            }
        }
    }
    
    /**
     * Callback that receives the tapped cell's model, which is null if setModel was never given
     * one.
     */
    public interface StyleSelectListener {
    	void onStyleSelected(StyleImage image);
    }
}
