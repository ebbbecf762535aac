/*
 * A list item that shows one pattern theme's thumbnail, a progress bar and a marker that is
 * visible only when the saved THEME_ID preference equals the theme's id. setModel stores the
 * theme, loads its thumbnail and sets the marker. A click anywhere on the item passes the current
 * model and the clicked view to the registered ItemSelectListener. The thumbnail comes straight
 * from iconUrl when fromType is 1, and otherwise from a local file in the theme's folder once
 * AppLockThemeManager reports the theme as downloaded.
 */
package com.brinedor.applock.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.locker.Utils.ImageOptions;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppLockThemePatternItemView extends RelativeLayout {

    private ImageView thumb;
    private ImageView useIcon;

    /**
     * Callers reach this through getProgressBar; this class never sets its progress.
     */
    private NumberProgressBar progressBar;

    public interface ItemSelectListener {
        void onItemClick(AppLockPatternThemeInfo pattern, View view);


    }

    /**
     * Null until setItemLisener is called, and clicks before then are ignored.
     */
    private ItemSelectListener itemListener;
    private AppLockPatternThemeInfo model;

    public AppLockThemePatternItemView(Context context) {
        super(context);

        initViews();
    }

    /**
     * 获取ProgressBar
     */
    public NumberProgressBar getProgressBar() {
        return progressBar;
    }

    public void setItemLisener(ItemSelectListener itemLisener) {
        this.itemListener = itemLisener;
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout becomes children of this RelativeLayout and the
        // findViewById calls below search it.
        inflater.inflate(R.layout.app_lock_view_theme_item, this, true);
        thumb = (ImageView) findViewById(R.id.img_thumb);
        progressBar = (NumberProgressBar) findViewById(R.id.progress);
        useIcon = (ImageView) findViewById(R.id.img_use);
        setOnClickListener(new ItemClickListener());

    }

    /**
     * A null model is stored, but the thumbnail and marker keep whatever they showed before.
     */
    public void setModel(AppLockPatternThemeInfo model) {
        this.model = model;
        if (model != null) {
            loadThumb(thumb, model);
            // With no saved theme the default -1 is compared, so the marker then shows only for a
            // themeId of -1.
            if (PrefsHelper.getInt(PrefKeys.THEME_ID, -1) == model.themeId) {
                useIcon.setVisibility(View.VISIBLE);
            } else {
                useIcon.setVisibility(View.GONE);
            }
        }
    }

    private static void loadThumb(ImageView thumb,
                                  AppLockPatternThemeInfo model) {
        if (null == thumb || null == model) {
            thumb.setImageBitmap(null);
            return;
        }
        String url = "";
        if (model.fromType == 1) {
            url = model.iconUrl;
        } else {
            boolean hasDownLoaded = AppLockThemeManager.getInstance()
                    .hasPatternTheme(model.themeId);
            if (hasDownLoaded) {
                String directFile = AppLockPatternThemeInfo
                        .getFolderName(model.themeId);
                String themeDir = ThemeFileUtils.resolveThemePath(directFile);
                url = "file:///" + themeDir + "/" + model.iconUrl;

            } else {
                url = model.iconUrl;
            }

        }
        // The last requested url is kept as a tag on the ImageView. A repeated setModel with the
        // same url does not load again, and a different url replaces the tag before loading.
        Object o = thumb.getTag(R.id.image_loader_url);
        if (o == null || (o != null && !o.equals(url))) {
            thumb.setTag(R.id.image_loader_url, url);
            ImageLoader.getInstance().displayImage(url, thumb, ImageOptions.getDisplayOptions(),
                    null, null);
        }

    }

    public AppLockPatternThemeInfo getModel() {
        return model;
    }


    /**
     * Reads the model through getModel when the click happens, so the listener gets whatever
     * setModel last stored, which can be null.
     */
    private class ItemClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                AppLockPatternThemeInfo patternTheme = getModel();
                itemListener.onItemClick(patternTheme, v);
            }
        }
    }


}
