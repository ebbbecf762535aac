/*
 * A list row for a number-lock theme that shows its thumbnail, a marker when it is the current
 * number theme, and a progress bar exposed through getProgressBar. Clicks on the row are
 * forwarded, with the row's model, to an optional ItemClickListener.
 */
package com.brinedor.applock.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.locker.Utils.ImageOptions;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppLockThemeItemView extends RelativeLayout {
	private ImageView thumbView;
	private AppLockNumThemeInfo model;
	private NumberProgressBar progressBar;
	private ImageView useIcon;
	private ImageView downloadIcon;
	private ItemClickListener itemListener;

	public AppLockThemeItemView(Context context) {
		super(context);
		initViews();
	}

	public NumberProgressBar getProgressBar() {
		return progressBar;
	}

    public void setItemLisener (ItemClickListener listener){
        this.itemListener = listener;
    }

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.app_lock_view_theme_item, this,
				true);
		thumbView = (ImageView) findViewById(R.id.img_thumb);
		progressBar = (NumberProgressBar) findViewById(R.id.progress);
		useIcon = (ImageView) findViewById(R.id.img_use);
		downloadIcon = (ImageView) findViewById(R.id.img_download);
		setOnClickListener(new ItemClickHandler());
	}

	/**
	 * A null model is stored but leaves the views as they were. The use marker shows only when the
	 * CURRENT_NUM_THEME_ID preference, default -1, equals the model's themeId.
	 */
	public void setModel(AppLockNumThemeInfo model) {
		this.model = model;
		if (model != null) {
			loadThumbnail(thumbView, model);
			int selectedThemeId = PrefsHelper.getInt(PrefKeys.CURRENT_NUM_THEME_ID, -1);
			if (selectedThemeId == this.model.themeId) {
				useIcon.setVisibility(View.VISIBLE);
			} else {
				useIcon.setVisibility(View.GONE);
			}
		}
	}

	private static void loadThumbnail(ImageView imageView, AppLockNumThemeInfo theme) {
		String imageUrl;
		if (imageView != null && theme != null) {
			if (theme.fromType == 1) {
				imageUrl = theme.iconUrl;
			} else {
				if (AppLockThemeManager.getInstance().hasNumTheme(theme.themeId)) {
					String folderName = AppLockNumThemeInfo.getFolderName(theme.themeId);
					String folderPath = ThemeFileUtils.resolveThemePath(folderName);
					imageUrl = "file:///" + folderPath + "/" + theme.iconUrl;
				} else {
					imageUrl = theme.iconUrl;
				}
			}
			// The last requested URL is kept in a view tag, so a reused row with the same URL does
			// not start another load.
			Object tag = imageView.getTag(R.id.image_loader_url);
			if (tag == null || tag != null && !tag.equals(imageUrl)) {
				imageView.setTag(R.id.image_loader_url, imageUrl);
				ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageOptions.getDisplayOptions(), null,
						null);
			}
		} else {
			imageView.setImageBitmap(null);
		}

	}

	public AppLockNumThemeInfo getModel() {
		return model;
	}

	private class ItemClickHandler implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            if (itemListener!=null){
                AppLockNumThemeInfo themeInfo = getModel();
                itemListener.onItemClick(themeInfo,view);
            }

        }


    }

    public interface ItemClickListener{
        public void onItemClick(AppLockNumThemeInfo themeInfo, View v);
    }
}
