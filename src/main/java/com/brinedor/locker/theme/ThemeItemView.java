/*
 * A theme tile that inflates view_theme_item, shows a theme's thumbnail and marks the theme if it
 * is in use. Taps on the thumbnail go to an ItemListener along with the bound ThemeInfo. setModel
 * binds the data and may be called again with another theme; a URL tag on the image view stops an
 * unchanged thumbnail from reloading.
 */
package com.brinedor.locker.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.locker.Utils.ImageOptions;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ThemeItemView extends RelativeLayout{
    private ImageView thumbView;
    private ThemeInfo model;
    private Context context;
    private NumberProgressBar progressBar;
    private ItemListener itemListener;
    private ImageView useIcon;

    public ThemeItemView(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public NumberProgressBar getProgressBar(){
        return this.progressBar;
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setItemLisener(ItemListener listener){
        this.itemListener = listener;
    }

    private void initViews(){
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_theme_item, this, true);

        thumbView = (ImageView) this.findViewById(R.id.img_thumb);
        progressBar = (NumberProgressBar) findViewById(R.id.progress);
        useIcon = (ImageView) findViewById(R.id.img_use);

        thumbView.setOnClickListener(new ItemClickListener());
    }

    /**
     * A null model only clears the stored model; the previous thumbnail and mark stay as they are.
     */
    public void setModel(ThemeInfo model){
        this.model = model;
        if(model != null){
            loadThumb(thumbView, model);
            // The in-use mark shows only when the stored current theme id equals this theme's id;
            // the stored value defaults to -1 when unset.
            if(PrefsHelper.getInt(PrefKeys.KEY_CURRENT_THEME_ID,-1) == model.themeId){
                useIcon.setVisibility(VISIBLE);
            }else{
                useIcon.setVisibility(GONE);
            }

        }
    }

    private static void loadThumb(ImageView view, ThemeInfo model){
        if(view != null && model != null){
            String url = "";
            // Built-in themes (fromType 1) use iconUrl directly. Others use the local file under
            // the theme folder when installed as a user or preset theme, and the remote iconUrl
            // otherwise.
            if(model.fromType == 1){
                url = model.iconUrl;
            }else{
                if(ThemeManager.getInstance().hasUserTheme(model.themeId) ||
                        ThemeManager.getInstance().hasPresetTheme(model.themeId)){
                    url = "file:///" + ThemeFiles.getThemeFilePath(ThemeInfo.getFolderName(model.themeId)) + "/" + model.iconUrl;
                }else{
                    url = model.iconUrl;
                }
            }

            // The last requested URL is kept in a view tag, so binding the same URL again skips
            // the load. For example, rebinding theme 4 with an unchanged URL does nothing, while a
            // new URL replaces the tag and starts a load.
            Object tag = view.getTag(R.id.image_loader_url);
            if(tag == null || (tag != null && tag.equals(url) == false)){
                view.setTag(R.id.image_loader_url, url);
                ImageLoader.getInstance().displayImage(url, view, ImageOptions.getDisplayOptions(), null, null);
            }
        }else{
            view.setImageBitmap(null);
        }
    }

    public ThemeInfo getModel() {
        return model;
    }

    //when click one of the item, should public a listener to callback the click event
    public static interface ItemListener{
        public void onItemClick(ThemeInfo info);
    }

    private class ItemClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v){
            if(itemListener != null){
                ThemeInfo info = ThemeItemView.this.getModel();
                // The model may be null if none was bound, and the listener receives it as is.
                itemListener.onItemClick(info);
            }
        }
    }
}
