/*
 * Shows a themed full-screen pattern grid where the user draws a lock pattern, either to check it
 * against the stored one or to save it as the new password. onCreate sizes the grid, reads the
 * theme id and mode from the launch extras, picks the background, and hooks up the cancel listener
 * and a pattern listener built around this activity. The listener objects get this activity and
 * can call patternToString, verifyPattern and savePasswordAndFinish. readIntentExtras must run
 * before the listeners are attached, since it creates patternListener.
 */
package com.brinedor.applock.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.ThemeFileUtils;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.applock.views.AppLockCommWallpaperView;
import com.brinedor.applock.views.AppLockPatternView;
import com.brinedor.comlib.TCommUtil;
import com.brinedor.locker.Utils.CryptoUtils;
import com.brinedor.locker.Utils.FontUtils;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.security.LockerKeyStore;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

public class PatternThemeDrawActivity extends FullscreenNeedPasswordActivity {

    AppLockCommWallpaperView wallpaperView;
    AppLockPatternView patternView;
    TextView tipsView;
    ImageView bgImage;

    private ImageView cancelButton;

    /**
     * Stays -1 until readIntentExtras sets it; a missing extra gives 0, because Bundle.getInt
     * defaults to 0.
     */
    private int showThemeId = -1;
    private int fromType = 0;
    /**
     * In validate mode the default wallpaper is used when the theme has no solid colour, and
     * isEnabled is set to the opposite value.
     */
    private boolean validateMode = false;
    /**
     * Zero means the theme has no solid colour, so onCreate loads a wallpaper instead.
     */
    private int bgColor = 0;
    private AppLockPatternThemeInfo themeInfo = null;
    int errorCount = 0;
    boolean isEnabled = true;
    String inputPassword = "";
    private int passwordStyleId;

    private Context context;
    AppLockPatternView.OnPatternListener patternListener;
    /**
     * Reloaded from preferences on every verifyPattern call.
     */
    private String savedPassword = "";
    boolean isConfirming = false;
    boolean isLocked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws if a window feature is requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_lock_theme_pattern);

        // The application context is used for the success toast, which is shown just before
        // finish().
        context = getApplicationContext();
        initViews();
        readIntentExtras();

        // Background order is the theme's solid colour, then the default wallpaper in validate
        // mode, then the theme's own images chosen by id and fromType.
        if (bgColor != 0) {
            wallpaperView.setWallpaperBackground(bgColor);
        } else if (validateMode) {
            wallpaperView.loadDefaultWallpaper();
        } else {
            wallpaperView.loadPatternTheme(showThemeId, fromType);
        }
        patternView.setPatternStyleByThemeId(showThemeId);
        patternView.setTactileFeedbackEnabled(PrefsHelper.get("ClickPasswordVibrate", true));

        // Must run after readIntentExtras, or patternListener would still be null when it is
        // attached to the grid.
        isAppInForeground();
        // Only theme id 4 posts the logo loader onto bgImage.
        if (showThemeId == 4) {
            scheduleTipsShow();
        }

        AppLockPatternThemeInfo pinfo = AppLockThemeManager.getInstance().getPatternTheme(showThemeId);

        int textColor = pinfo.numberInfo.tipTextColor;

        // A tip colour of 0 counts as unset and falls back to opaque white.
        if(textColor != 0) {
            tipsView.setTextColor(textColor);
        } else {
            tipsView.setTextColor(0xFFFFFFFF);
        }
        tipsView.setTypeface(FontUtils.getTypeface(this));

    }

    private void isAppInForeground() {
        cancelButton.setOnClickListener(new PatternThemeBackListener(this));
        patternView.setOnPatternListener(patternListener);
    }

    private void readIntentExtras() {
        Bundle bun = getIntent().getExtras();
        // Keys must match those written by launch and launchWithResult.
        passwordStyleId = bun.getInt("PASSWORD_STYLE_ID");
        showThemeId = bun.getInt("PASSWORD_SHOW_THEME_ID");
        validateMode = bun.getBoolean("PASSWORD_VALIDATEMODE");
        isEnabled = !validateMode;
        themeInfo = AppLockThemeManager.getInstance().getPatternTheme(showThemeId);
        bgColor = themeInfo.colorbg;
        fromType = themeInfo.fromType;

        patternListener = new PatternThemeDrawListener(this);
    }

    private void initViews() {
        this.wallpaperView = (AppLockCommWallpaperView) findViewById(R.id.view_comm_bg);
        this.patternView = (AppLockPatternView) findViewById(R.id.lockPatternView);
        this.tipsView = (TextView) findViewById(R.id.tv_tips);
        this.cancelButton = (ImageView) findViewById(R.id.iv_cancle);
        this.bgImage = (ImageView) findViewById(R.id.img_bg);
        // Example at density 2 on a 1440px-wide screen: 260dp gives 520px. The width is over 720,
        // so the cell becomes 300dp, or 600px. 1440 is more than 1200, so the cell becomes
        // 1440*3/5 = 864px.
        int cellWid = TCommUtil.dip2px(this, 260.0F);
        int screenWid = TCommUtil.screenWidth(this);
        if (screenWid > 720) {
            cellWid = TCommUtil.dip2px(this, 300.0F);
        }
        // 平板
        if (screenWid > cellWid * 2) {
            cellWid = screenWid * 3 / 5;
        }
        // The cast requires the grid's parent to be a RelativeLayout; the grid is kept square with
        // a 70dp bottom margin.
        RelativeLayout.LayoutParams patternParams = (RelativeLayout.LayoutParams) this.patternView.getLayoutParams();
        patternParams.width = cellWid;
        patternParams.height = cellWid;
        patternParams.bottomMargin = TCommUtil.dip2px(this, 70.0F);
        this.patternView.setLayoutParams(patternParams);
    }

    /**
     * password_type becomes the request code that the caller receives in onActivityResult.
     */
    public static void launch(Activity act,int style,boolean validate,int password_type,int showTheme,boolean isFromAssets) {
        final Intent intent = new Intent(act, PatternThemeDrawActivity.class);

        final Bundle bundle = new Bundle();
        bundle.putInt("PASSWORD_STYLE_ID",style);
        bundle.putInt("PASSWORD_SHOW_THEME_ID", showTheme);
        bundle.putBoolean("PASSWORD_VALIDATEMODE", validate);
        bundle.putBoolean("FROM_ASSETS", isFromAssets);

        intent.putExtras(bundle);
        act.startActivityForResult(intent, password_type);
        act.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }

    // Encodes each cell of the pattern as row * 3 + column
    public static String patternToString(List<AppLockPatternView.Cell> instance) {
        if (instance != null) {
            final int size = instance.size();
            StringBuilder res = new StringBuilder(size);
            for (int i = 0; i < size; i++) {
                AppLockPatternView.Cell coord = instance.get(i);
                final int row = coord.getRow() * 3;
                final int col = coord.getColumn();
                res.append(row + col);
            }
            return res.toString();
        }
        return "";
    }

    /**
     * This keystore key is passed to CryptoUtils.encrypt when a drawn pattern is checked.
     */
    final String loadStoredKey() {
        return LockerKeyStore.getKey("PASSWORD_KEY");
    }

    void savePasswordAndFinish(final String originalPass) {

        // The broadcast fires only when the stored theme id differs, and it is checked before
        // THEME_ID is overwritten below.
        if (PrefsHelper.get(PrefKeys.THEME_ID, -1) != themeInfo.themeId) {
            Intent broadCastIntent = new Intent();
            broadCastIntent.setAction(PrefKeys.ACTION_PASSWORD_CHANGED);
            sendBroadcast(broadCastIntent);
        }
        // Stored as passed in; verifyPattern later compares this value with the encrypted,
        // whitespace-stripped form of a drawn pattern.
        PrefsHelper.put(PrefKeys.PASSWORD, originalPass);
        // The style saved is always 1, whatever style id came in the extras.
        passwordStyleId = 1;

        PrefsHelper.put(PrefKeys.STYLE_ID, passwordStyleId);
        PrefsHelper.put(PrefKeys.THEME_ID, themeInfo.themeId);

        ThemeFileUtils.copyWallpaper();

        Toast.makeText(context, getResources().getString(R.string.set_pattern_password_success), Toast.LENGTH_SHORT).show();

        // The result is set before finish() so the launching activity receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    final boolean verifyPattern(String rawPassword) {
        savedPassword = PrefsHelper.get(PrefKeys.PASSWORD, "");
        // An empty stored or drawn password returns false without encrypting.
        if (TextUtils.isEmpty(savedPassword) || TextUtils.isEmpty(rawPassword)) {
            return false;
        }
        String encSavedPasdsword = CryptoUtils.encrypt(loadStoredKey(), rawPassword);
        // Spaces and newlines are removed from the cipher text so that wrapped output still
        // matches a stored value without them.
        return encSavedPasdsword.replace(" ", "").replace("\n", "").equals(savedPassword);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has started finishing, so the closing animation replaces the default
        // one.
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    /**
     * Builds the same extras and request code as launch.
     */
    public static void launchWithResult(Activity act,int style,boolean validate,int password_type,int showTheme,boolean isFromAssets) {
        final Intent intent = new Intent(act, PatternThemeDrawActivity.class);

        final Bundle bundle = new Bundle();
        bundle.putInt("PASSWORD_STYLE_ID",style);
        bundle.putInt("PASSWORD_SHOW_THEME_ID", showTheme);
        bundle.putBoolean("PASSWORD_VALIDATEMODE", validate);
        bundle.putBoolean("FROM_ASSETS", isFromAssets);

        intent.putExtras(bundle);
        act.startActivityForResult(intent, password_type);
        act.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }

    private void scheduleTipsShow() {
        // post queues the loader on the UI thread, so it runs after onCreate finishes rather than
        // during it.
        bgImage.post(new PatternThemeLogoLoader(this));
    }
}
