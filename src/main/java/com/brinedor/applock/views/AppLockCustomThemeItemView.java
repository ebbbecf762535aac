/*
 * Renders one custom lock theme in a list as a thumbnail plus two markers, one for the theme in
 * use and one for themes not yet present locally, and reports clicks on the whole item. setModel
 * reads the current theme id from preferences and asks AppLockThemeManager whether the theme
 * exists locally. loadThumb then picks the image source and hands it to ImageLoader.
 */
package com.brinedor.applock.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.brinedor.locker.Utils.ImageOptions;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppLockCustomThemeItemView extends RelativeLayout {
	
	private ItemListener itemListener;
	
	private ImageView thumbView;
    private NumberProgressBar progressBar;
    private ImageView useView;
    private ImageView downloadView;

    private AppLockCustomThemeInfo model;
    
    /**
     * Receives the bound model together with the clicked view. The model is null if setModel was
     * never called or was given null.
     */
    public interface ItemListener {
        void onItemClick(AppLockCustomThemeInfo model , View view);
    }
    
	public AppLockCustomThemeItemView(Context context) {
		super(context);
		initViews();
	}
	
	public NumberProgressBar getProgressBar() {
        return progressBar;
    }
	
	public void setItemLisener(ItemListener listener) {
        itemListener = listener;
    }
	
	private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.app_lock_view_theme_item, this, true);

        thumbView = (ImageView) findViewById(R.id.img_thumb);
        progressBar = (NumberProgressBar) findViewById(R.id.progress);
        useView = (ImageView) findViewById(R.id.img_use);
        downloadView = (ImageView) findViewById(R.id.img_download);
        // The listener is set on the whole item, so a tap anywhere on it is reported.
        setOnClickListener(new ItemClickListener());
    }
	
	private class ItemClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if(itemListener != null) {
				AppLockCustomThemeInfo model = getModel();
				itemListener.onItemClick(model, v);
			}
		}
		
	}
	
	public void setModel(AppLockCustomThemeInfo model) {
        this.model = model;
        if (model == null) return;
        loadThumb(thumbView, model);

        // -1 is the fallback when no current theme is stored; the in-use marker shows only on an
        // exact id match.
        int curThemeId = PrefsHelper.getInt(PrefKeys.CURRENT_CUSTOM_THEME_ID, -1);
        if (curThemeId == model.themeId) {
            useView.setVisibility(VISIBLE);
        } else {
            useView.setVisibility(GONE);
        }

        // The download marker is shown only for themes that AppLockThemeManager does not report as
        // present locally.
        if (AppLockThemeManager.getInstance().hasCustomTheme(model.themeId)) {
            downloadView.setVisibility(GONE);
        } else {
            downloadView.setVisibility(VISIBLE);
        }
    }
	
	private static void loadThumb(ImageView view, AppLockCustomThemeInfo info) {
        if (view != null && info != null) {
            String url = null;
            
            if(info.fromType == 1) {
            	url = info.iconUrl;
            }else if(AppLockThemeManager.getInstance().hasCustomTheme(info.themeId)){
            	// 本地主题
            	String prefix = "file:///";
            	String folder = ThemeFileUtils.resolveThemePath(AppLockCustomThemeInfo.getFolderName(info.themeId));
            	String thumb = info.iconUrl;
            	url = prefix + folder + "/" + thumb;
            }else {
            	url = info.iconUrl;
            }
            // The last requested URL is kept as a view tag, so rebinding the same URL skips a
            // repeat displayImage call.
            Object tag = view.getTag(R.id.image_loader_url);
            if (tag == null || (tag != null && !tag.equals(url))) {
                view.setTag(R.id.image_loader_url, url);
                ImageLoader.getInstance().displayImage(url, view, ImageOptions.getDisplayOptions(), null, null);
            }
        }else {
			view.setImageBitmap(null);
		}
    }
	
	public AppLockCustomThemeInfo getModel() {
        return model;
    }
}
