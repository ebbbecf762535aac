/*
 * Shows one theme's two preview images side by side, with a button that either downloads the theme
 * or opens photo selection to compose it. The theme arrives as a serialized ThemeInfo extra, and
 * onCreate builds the previews from it. The use button goes through onUseClicked to downloadTheme
 * or openComposeSelector. DownloadListener then calls back into showProgress, hideProgress and
 * openComposeSelector. A registered receiver handles the locker-enable broadcast for as long as
 * the screen exists.
 */
package com.brinedor.locker.theme;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.ImageOptions;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.activity.SetPasswordActivity;
import com.brinedor.locker.obrora.activity.AlbumsPhotoSelectorActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.service.LockerService;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.locker.wallpaper.views.WallPaperBlurView;
import com.mobilesafe8.xiaoyaorou.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ThemeDetailsActivity extends FullscreenActivity implements ViewPager.OnPageChangeListener{
    private HorizontalScrollView scrollView;
    private LinearLayout previewContainer;
    private ImageView passwordImage;
    private ImageView iconImage;
    private ImageView cancelButton;
    private ThemeInfo themeInfo;
    /**
     * Holds at most one dialog; hideProgress sets it to null after dismissing, so showProgress can
     * create a fresh one.
     */
    private ProgressDialog progressDialog;
    /**
     * Package-visible so DownloadListener can relabel it once a download finishes.
     */
    Button useButton;
    private BroadcastReceiver receiver;
    /**
     * The intent must carry a serialized ThemeInfo under "ThemeInfo", and useButton must be found
     * first, because initPreviews reads the theme at once and sets the button label.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_details);

        WallPaperBlurView blurBg = (WallPaperBlurView) findViewById(R.id.blur_bg);
        blurBg.applyBlur();

        useButton = (Button) findViewById(R.id.use_it);
        useButton.setOnClickListener(new UseClickListener());

        Intent intent = getIntent();
        themeInfo = (ThemeInfo) intent.getSerializableExtra("ThemeInfo");

        this.initPreviews();
        this.initCancelButton();
        // The receiver stays registered until onDestroy, where unregistering is wrapped in a try.
        receiver = new Receiver();
        IntentFilter intenFilter = new IntentFilter();
        intenFilter.addAction(PrefKeys.ACTION_ENABLE_LOCKER);
        registerReceiver(receiver, intenFilter);
    }

    /**
     * 加载预览图
     */
    private void initPreviews(){
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
        previewContainer = (LinearLayout) findViewById(R.id.linearLayout);

        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        int buttonHeight = ScreenUtils.dip2px(this, 150.0f);
        // Each preview fills the height left over after the status bar and a 150 dp button area,
        // and keeps a 9:16 shape. For example, a 1920-pixel screen, a 72-pixel status bar and a
        // 450-pixel button area give height 1398 and width (int)(1398 / 16.0 * 9) = 786.
        int imageHeight = screenHeight - buttonHeight - statusHeight;
        int imageWidth = (int)(imageHeight/16.0f * 9);

        int height = imageHeight;
        int width = imageWidth;
        // A theme not yet installed as a user theme shows its remote icon and password previews
        // and offers download; an installed one loads local files and offers compose.
        if(ThemeManager.getInstance().hasUserTheme(themeInfo.themeId) == false){
            iconImage = new ImageView(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            iconImage.setLayoutParams(params);
            iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
            loadImage(iconImage, themeInfo.iconUrl);
            previewContainer.addView(iconImage);

            passwordImage = new ImageView(this);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            passwordImage.setLayoutParams(params1);
            passwordImage.setScaleType(ImageView.ScaleType.FIT_XY);
            loadImage(passwordImage, themeInfo.passwordUrl);
            previewContainer.addView(passwordImage);

            useButton.setText(getResources().getString(R.string.download));

        }else{
            iconImage = new ImageView(this);
            try {
                String icon = "";
                String password = "";
                // Both preview names must be non-empty. Otherwise icon and password stay empty and
                // no preview is added, though the button is still set to compose.
                if (!TextUtils.isEmpty(themeInfo.iconUrl) && !TextUtils.isEmpty(themeInfo.passwordUrl)) {
                    icon = "file:///" + ThemeFiles.getThemeFilePath(ThemeInfo.getFolderName(themeInfo.themeId)) + "/" + themeInfo.iconUrl;
                    password = "file:///" + ThemeFiles.getThemeFilePath(ThemeInfo.getFolderName(themeInfo.themeId)) + "/" + themeInfo.passwordUrl;

                    if (themeInfo.fromType == 1) {
                        icon = themeInfo.iconUrl;
                        password = themeInfo.passwordUrl;
                    }
                }
                if (!TextUtils.isEmpty(icon) && !TextUtils.isEmpty(password)) {
                    loadImage(iconImage, icon);
                    iconImage.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                    iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    previewContainer.addView(iconImage);

                    passwordImage = new ImageView(this);
                    loadImage(passwordImage, password);
                    passwordImage.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                    passwordImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    previewContainer.addView(passwordImage);
                }
                useButton.setText(getResources().getString(R.string.make));
            }catch (Exception e){

            }
        }
    }

    /**
     * 初始化返回按钮
     */
    private void initCancelButton(){
        cancelButton = (ImageView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            unregisterReceiver(receiver);
        }catch (Exception e){

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    public class UseClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v){
            try{
                onUseClicked();
            }catch(Exception e){

            }
        }
    }

    /**
     * Only themeType 0 themes react: an installed one goes straight to compose and any other is
     * downloaded. Other types do nothing.
     */
    private void onUseClicked(){
        if(themeInfo.themeType == 0){
            if(ThemeManager.getInstance().hasUserTheme(themeInfo.themeId)){
                openComposeSelector();
            }else{
                downloadTheme();
            }
        }
    }

    /**
     * Reads the theme's conf.json again from its folder instead of using themeInfo. It starts the
     * photo selector only if that file parses with compose info, passing the number of images to
     * pick and the theme id. DownloadListener also calls it after a download finishes.
     */
    final void openComposeSelector(){
        String path = ThemeInfo.getFolderName(themeInfo.themeId) + "/" + "conf.json";
        path = ThemeFiles.getThemeFilePath(path);
        ThemeInfo info = ThemeParser.parseFromFile(path);
        if(info != null && info.getComposeInfo() != null){
            Intent intent = new Intent(this.getApplicationContext(), AlbumsPhotoSelectorActivity.class);
            intent.putExtra("SelectedComposeInfoImageCount", info.getComposeInfo().imageCount);
            intent.putExtra("SelectedThemeInfoId", info.themeId);
            this.startActivity(intent);
        }
   }

    private void downloadTheme(){
        // Without a network connection, a toast is shown and no download starts, so no progress
        // dialog appears.
        if(!TCommUtil.checkNetWorkConnection(this)){
            Toast.makeText(this, getResources().getString(R.string.network_connect_error), Toast.LENGTH_SHORT).show();
            return;
        }

        if(ThemeManager.getInstance().hasUserTheme(this.themeInfo.themeId)){
            // already downloaded: nothing to do
        }else{
            // DownloadListener drives the dialog and, on success, the compose step; this screen
            // keeps no handle on the request.
            ThemeDownloadManager.getInstance().download(this.themeInfo, new DownloadListener(this));
        }
    }

    protected void showProgress(final String msg) {
        // A new dialog is shown only when none is showing and the activity is not finishing, so
        // repeated start events do not stack dialogs.
        if ((progressDialog == null || progressDialog.isShowing() == false) && isFinishing() == false) {
            try {
                progressDialog = ProgressDialog.show(this, "", msg);
                progressDialog.setOnCancelListener(new CancelListener(this));
                progressDialog.setCancelable(true);
            }catch (Exception e){

            }
        }
    }

    protected void hideProgress() {
        // Dismissal is skipped while finishing; the field is cleared only after a successful
        // dismiss.
        if (progressDialog != null && progressDialog.isShowing()
                && this.isFinishing() == false) {
            try{
                progressDialog.dismiss();
                progressDialog = null;
            }catch (Exception e){

            }
        }
    }

    /**
     * A null or empty URL clears the view's image instead of loading, so that preview shows blank.
     */
    private static void loadImage(ImageView view, String url){
        if(view != null && url != null && url.length() > 0){
            ImageLoader.getInstance().displayImage(url, view, ImageOptions.getDisplayOptions(), null, null);
        }else{
            view.setImageBitmap(null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        /**
         * 回收资源
         */
        recycleBitmap(iconImage);
        // passwordImage stays null when no preview was built, and recycleBitmap accepts null.
        recycleBitmap(passwordImage);
    }

    public static void recycleBitmap(ImageView iv) {
        if(iv != null){
            Drawable d = iv.getDrawable();
            // Only BitmapDrawable contents are recycled, and the isRecycled check keeps the same
            // bitmap from being recycled twice.
            if (d!= null && d instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable)d).getBitmap();
                if(b != null){
                    if(!b.isRecycled()){
                        b.recycle();
                    }
                }
            }
        }
    }
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to the locker-enable action, the single action in the filter registered
            // in onCreate.
            if (intent.getAction().equals(PrefKeys.ACTION_ENABLE_LOCKER)) {
                try {
                    final int i = PrefsHelper.getInt(PrefKeys.KEY_PASSWORD_TYPE, 0);
                    // Password type 0, which is also the default when unset, sends the user to set
                    // a password first.
                    if (i == 0) {
                        Intent it = new Intent(ThemeDetailsActivity.this,
                                SetPasswordActivity.class);
                        ThemeDetailsActivity.this.startActivity(it);
                    }


                    // If the locker flag reads false, the flag key is broadcast as an action and
                    // stored as true. The service is then restarted by stopping it and starting it
                    // again.
                    if (!PrefsHelper.getBoolean(PrefKeys.KEY_LOCKER_ENABLED, true)) {
                        Intent deleteProtectApp = new Intent(
                                PrefKeys.KEY_LOCKER_ENABLED);
                        context.sendBroadcast(deleteProtectApp);

                        PrefsHelper.putBoolean(
                                PrefKeys.KEY_LOCKER_ENABLED, true);

                        LockerService.stopLockerService(ThemeDetailsActivity.this);
                        LockerService.startLockerService(ThemeDetailsActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
