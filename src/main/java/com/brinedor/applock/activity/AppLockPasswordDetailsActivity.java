/*
 * Shows one of three password views, number (style 0), pattern (1) or custom (2), either to check
 * the stored password (validate mode) or to set a new one. start() packs the style, theme id, mode
 * and two flags into the intent. onCreate reads them back, fetches the matching theme from
 * AppLockThemeManager and copies its source type, background colour and mask colour into fields.
 * It then builds the password view, chooses the wallpaper, sets the prompt and menu, may start a
 * refresh timer, and prepares the camera surface. In set mode the pattern style does not build a
 * view here: it launches PatternThemeDrawActivity and finishes.
 */
package com.brinedor.applock.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.model.AppLockCusotmViewInfo;
import com.brinedor.applock.model.AppLockCustomThemeInfo;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.applock.views.AppLockCommWallpaperView;
import com.brinedor.applock.views.AppLockCustomTotalView;
import com.brinedor.applock.views.AppLockNumberTotalView;
import com.brinedor.applock.views.AppLockPatternTotalView;
import com.brinedor.locker.Utils.FontUtils;
import com.brinedor.privacyguard.utils.LogUtils;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.intruder.view.CameraPreview;
import com.brinedor.locker.prefs.LockManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.Timer;

/**
 *  Shows the password view for validating or setting a password
 */
public class AppLockPasswordDetailsActivity extends FullscreenActivity {
    
    /**
     * Holds this activity. It is set in onCreate before the init methods use it to construct the
     * password views.
     */
    Context context;
    
    /**
     * Display background view in differnt cases
     */
    ImageView backgroundImage;
    
    /**
     * Custom password layout
     */
    private AppLockCustomTotalView customTotalView;
    
    /**
     * The theme id of current theme which user gonna show.
     */
    int showThemeId = -1;
    /**
     * flag to identify if the image of password layout is from assets
     */
    private boolean fromAssets = false;
    /**
     * flag to indicate when back button is pressed, should launch home app
     */
    private boolean isGoHome = false;
    
    /**
     * Copied from whichever theme was loaded, and stays 0 when the theme lookup returns null. It
     * only matters in set mode with no background colour, where it is passed to loadNumberTheme.
     */
    private int fromType = 0;
    
    /**
     * When activity start, it will determine which sort of password validator
     * should be opended. If true, then a password validator will be showed.
     */
    private boolean validateMode = false;
    
    /**
     * The number password information configured in setting.
     */
    AppLockNumThemeInfo numberTheme = null;
    
    /**
     * The graph password information configured in setting.
     */
    AppLockPatternThemeInfo patternTheme = null;
    
    /**
     * The custom password information configured in setting.
     */
    AppLockCustomThemeInfo customTheme = null;
    
    /**
     * Container of the password view.
     */
    private FrameLayout contentLayout;
    
    /**
     * The prompt's text comes from updatePasswordHint. Its colour and font come from the theme's
     * numberInfo, but only in the number and pattern builders.
     */
    TextView informationPrompt;
    
    /**
     * Looked up in updatePasswordHint together with the other menu views.
     */
    LinearLayout menuLayout;
    /**
     * Forget password layout
     */
    private LinearLayout forgetPasswordLayout;
    
    /**
     * Hidden in both modes by updatePasswordHint, yet bindMenuClicks still gives it a listener.
     */
    private ImageView menuImage;
    /**
     * Takes the click listener set in bindMenuClicks, so it must be looked up before that call.
     */
    private RelativeLayout rootLayout;
    /**
     * Visible only in validate mode.
     */
    private RelativeLayout titleBar;
    
    /**
     * Built on the SurfaceView's holder in initSurfaceCamera, which is the last step of onCreate.
     */
    CameraPreview intruderCapture;
    private SurfaceView surfaceView;
    
    /**
     * Pattern password layout
     */
    AppLockPatternTotalView patternTotalView;
    
    /**
     * Number password layout
     */
    private AppLockNumberTotalView numberTotalView;
    
    boolean animating = false;
    
    /**
     * 0 means the theme gave no colour or no theme was found; in that case a wallpaper image is
     * loaded instead of a plain colour.
     */
    private int colorBg = 0;
    /**
     * A mask view is laid over the wallpaper only when this is non-zero.
     */
    private int foreMaskColor = 0;
    
    /**
     * Stays null unless TIMER_ENABLED was true in onCreate. stopRefreshTimer cancels it with no
     * null check, so startRefreshTimer must have run first.
     */
    private Timer refreshTimer;
    /**
     * startCaptureThread compares this for equality, not "at least". With a threshold of 3, a
     * capture starts when the count is exactly 3, and not at 2 or 4.
     */
    int failCount = 0;
    
    /**
     * Record currently selected password type
     */
    int passwordStyleId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_app_lock_password_detail);
        AppLockCommWallpaperView wallpaperView = (AppLockCommWallpaperView) findViewById(R.id.blur_bg);
        backgroundImage = (ImageView) this.findViewById(R.id.img_bg);
        contentLayout = (FrameLayout) findViewById(R.id.fra_content);
        informationPrompt = (TextView) findViewById(R.id.information_prompt);
        context = this;
        
        Intent intent = getIntent();
        // getExtras() returns null for an intent with no extras, and the reads below would then
        // throw, so the activity must be launched through start() or with the same keys.
        Bundle extras = intent.getExtras();
        
        // Any missing key reads back as 0 or false, and style 0 selects the number password.
        passwordStyleId = extras.getInt("PASSWORD_STYLE_ID");
        LogUtils.warn("AppLockPasswordDetailsActivity", "passwordStyleId:"
                + passwordStyleId);
        
        showThemeId = extras.getInt("PASSWORD_SHOW_THEME_ID");
        fromAssets = extras.getBoolean("FROM_ASSETS");
        isGoHome = extras.getBoolean("IS_GO_HOME");
        validateMode = extras.getBoolean("PASSWORD_VALIDATEMODE");
        /**
         * Init the password based on its type.
         */
        if (passwordStyleId == 1) {
            // The theme may be null. Then fromType and both colours stay 0, and initPatternView
            // still runs with that state.
            patternTheme = AppLockThemeManager.getInstance()
                    .getPatternTheme(showThemeId);
            if (patternTheme != null) {
                fromType = patternTheme.fromType;
                colorBg = patternTheme.colorbg;
                foreMaskColor = patternTheme.foreMaskColor;
            }
            
            initPatternView(validateMode);
        }
        
        else if (passwordStyleId == 0) {
            // The number theme is looked up here, before initNumberView, which reads numberTheme
            // for the prompt colour and keys.
            numberTheme = AppLockThemeManager.getInstance().getNumTheme(
                    showThemeId);
            
            if (numberTheme != null) {
                fromType = numberTheme.fromType;
                colorBg = numberTheme.colorbg;
                foreMaskColor = numberTheme.foreMaskColor;
            }
            initNumberView(validateMode);
        }
        
        else if (passwordStyleId == 2) {
            // Unlike the other two branches, nothing here reads the theme's numberInfo. Only the
            // colours and fromType are copied.
            customTheme = AppLockThemeManager.getInstance().getCustomTheme(
                    showThemeId);
            if (customTheme != null) {
                colorBg = customTheme.colorbg;
                fromType = customTheme.fromType;
                foreMaskColor = customTheme.foreMaskColor;
            }
            initCustomView(validateMode);
        }
        
        // A style id other than 0, 1 or 2 builds no password view, but the rest of setup still
        // runs. A non-zero colour wins in both modes. Otherwise validate mode loads the default
        // wallpaper, while set mode loads the theme's own image by id and source type. After a
        // pattern set-mode finish() this code still runs, because finish() does not return from
        // onCreate.
        if (validateMode) {
            if (colorBg != 0) {
                wallpaperView.setWallpaperBackground(colorBg);
            } else
                wallpaperView.loadDefaultWallpaper();
        } else {
            if (colorBg != 0) {
                wallpaperView.setWallpaperBackground(colorBg);
            } else
                wallpaperView.loadNumberTheme(showThemeId, fromType);
        }
        
        if (foreMaskColor != 0) {
            wallpaperView.addMaskView(foreMaskColor);
            
        }
        
        // updatePasswordHint looks up menuImage and rootLayout, which bindMenuClicks then
        // dereferences, so this order must be kept.
        updatePasswordHint();
        bindMenuClicks();
        
        adjustBackground();
        
        // The timer starts only when the preference is set; it defaults to off.
        if (PrefsHelper.getBoolean(PrefKeys.TIMER_ENABLED, false)) {
            startRefreshTimer();
        }
        
        // The camera preview is prepared in both modes, but startCaptureThread only runs a capture
        // in validate mode.
        initSurfaceCamera();
    }
    
    private void initSurfaceCamera() {
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        SurfaceHolder holder = surfaceView.getHolder();
        // The push-buffers surface type is deprecated and ignored on newer platform versions,
        // where the surface type is set automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Keeps the screen awake while this surface is shown.
        holder.setKeepScreenOn(true);
        intruderCapture = new CameraPreview(this, holder);
    }
    
    final void startCaptureThread() {
        // All three must hold: validate mode, failCount equal to the configured threshold (which
        // falls back to the PrefKeys default), and intruder capture enabled (default true). The
        // capture work runs on a new plain Thread, not on the main thread.
        if (validateMode
                && failCount == PrefsHelper.getInt(
                        PrefKeys.FAIL_COUNT_TO_CAPTURE, PrefKeys.DEFAULT_FAIL_COUNT_TO_CAPTURE)
                && PrefsHelper.getBoolean(PrefKeys.INTRUDER_CAPTURE_ENABLED, true)) {
            (new Thread(new AppLockPasswordRetryTask(this))).start();
        }
    }
    
    /**
     * Load the image at back of password layout based on its status.
     */
    public void adjustBackground() {
        // Only theme ids 0 and 4 get the logo loader. It is posted to backgroundImage, so it runs
        // later on the main thread rather than inside onCreate.
        if (showThemeId == 0 || showThemeId == 4) {
            backgroundImage.post(new AppLockPasswordLogoLoader(this));
        }
    }
    
    /**
     * Set up the menu views and the password prompt based on the mode.
     */
    private void updatePasswordHint() {
        forgetPasswordLayout = (LinearLayout) findViewById(R.id.lin_forget_password);
        menuLayout = (LinearLayout) findViewById(R.id.lin_menu);
        rootLayout = (RelativeLayout) findViewById(R.id.ly_root);
        menuImage = (ImageView) findViewById(R.id.img_menu);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        
        // Both branches hide menuImage. They differ only in whether the title bar shows and in
        // which prompt string is used; the pattern style gets an empty prompt in both.
        if (!validateMode) { // password setting mode
            menuImage.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            
            if (passwordStyleId == 1) // pattern password
                informationPrompt.setText("");
            else
                // code & custom password
                informationPrompt.setText(R.string.enter_password);
        } else { // validate mode
            menuImage.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            
            if (passwordStyleId == 1) // pattern password
                informationPrompt.setText("");
            else
                // code & custom password
                informationPrompt.setText(R.string.present_password);
        }
    }
    
    /**
     * Bind onclick event for password hint menu.
     */
    private void bindMenuClicks() {
        // menuImage is GONE after updatePasswordHint, so its listener only fires if something
        // makes the image visible again.
        menuImage.setOnClickListener(new AppLockPasswordToggleListener(this));
        rootLayout.setOnClickListener(new AppLockPasswordDisableListener(this));
    }
    
    /**
     * Animation for password hint menu.
     * @param show
     * @param view
     */
    final void animateView(boolean show, View view) {
        
        // To show, four animators start together, each lasting 300 ms. Scale goes from 0 to 1 on
        // both axes, X from screen width minus 90 dp to minus 160 dp, and Y from 25 dp to 50 dp.
        // For example, on a 1080 px screen at density 3, X moves from 810 to 600 px.
        try {
            if (show) {
                view.setVisibility(View.VISIBLE);
                
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
                        0.0f, 1.0f);
                scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleX.setDuration(300);
                scaleX.start();
                
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
                        0.0f, 1.0f);
                scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleY.setDuration(300);
                scaleY.start();
                
                int srcWid = ScreenUtils.getScreenWidth(getApplicationContext());
                int FlyFromX = srcWid
                        - ScreenUtils.dip2px(getApplicationContext(), 90F);
                int FlyToX = srcWid
                        - ScreenUtils.dip2px(getApplicationContext(), 160F);
                
                ObjectAnimator TranX = ObjectAnimator.ofFloat(view, "X",
                        FlyFromX, FlyToX);
                TranX.setInterpolator(new AccelerateDecelerateInterpolator());
                TranX.setDuration(300);
                TranX.start();
                
                int FlyFromY = ScreenUtils.dip2px(getApplicationContext(), 25F);
                int FlyToY = ScreenUtils.dip2px(getApplicationContext(), 50F);
                
                ObjectAnimator TranY = ObjectAnimator.ofFloat(view, "Y",
                        FlyFromY, FlyToY);
                TranY.setInterpolator(new AccelerateDecelerateInterpolator());
                TranY.setDuration(300);
                TranY.start();
                
            } else {
                // To hide, the same paths run in reverse. Visibility is not reset, so the view
                // stays VISIBLE at scale 0. The two translations here have no explicit duration.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX",
                        1.0f, 0.0f);
                scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleX.setDuration(300);
                scaleX.start();
                
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY",
                        1.0f, 0.0f);
                scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleY.setDuration(300);
                scaleY.start();
                
                int srcWid = ScreenUtils.getScreenWidth(getApplicationContext());
                int FlyFromX = srcWid
                        - ScreenUtils.dip2px(getApplicationContext(), 160F);
                int FlyToX = srcWid
                        - ScreenUtils.dip2px(getApplicationContext(), 90F);
                
                ObjectAnimator TranX = ObjectAnimator.ofFloat(view, "X",
                        FlyFromX, FlyToX);
                TranX.setInterpolator(new AccelerateDecelerateInterpolator());
                TranX.start();
                
                int FlyFromY = ScreenUtils.dip2px(getApplicationContext(), 50F);
                int FlyToY = ScreenUtils.dip2px(getApplicationContext(), 25F);
                
                ObjectAnimator TranY = ObjectAnimator.ofFloat(view, "Y",
                        FlyFromY, FlyToY);
                TranY.setInterpolator(new AccelerateDecelerateInterpolator());
                TranY.start();
            }
        } catch (Exception ex) {
            // Any exception thrown while building or starting the animators is printed and
            // swallowed, leaving the view partly animated.
            ex.printStackTrace();
        }
        
    }
    
    /**
     * Open Detail password view.
     * @param activity
     *            The activity which launch this view.
     * @param styleid
     *            The password style id.
     * @param validateMode
     *            If in the mode of password validate.
     * @param requestCode
     *            Result indentifier.
     * @param showThemeid
     *            The specify theme id.
     * @param fromassets
     *            If image of the theme from assets
     */
    public static void start(Activity activity, int styleid,
            boolean validateMode, int requestCode, int showThemeid,
            boolean fromassets, boolean isgoHome) {
        // These keys must match the ones onCreate reads; a mismatch silently reads as 0 or false.
        // isgoHome makes the back key open the home screen instead of just finishing.
        Intent intent = new Intent(activity, AppLockPasswordDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("PASSWORD_STYLE_ID", styleid);
        bundle.putInt("PASSWORD_SHOW_THEME_ID", showThemeid);
        bundle.putBoolean("PASSWORD_VALIDATEMODE", validateMode);
        bundle.putBoolean("FROM_ASSETS", fromassets);
        bundle.putBoolean("IS_GO_HOME", isgoHome);
        intent.putExtras(bundle);
        // The caller gets the outcome in its onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
        // Called right after the launch so the scale-in animation applies to this transition.
        activity.overridePendingTransition(R.anim.center_scale_in,
                R.anim.hold);
    }
    
    /**
     * Init custom password's layout.
     * @param validateMode
     *            If true indicate this layout interface is in viaidate mode.
     */
    private void initCustomView(boolean validateMode) {
        
        // Built with the stored context, which onCreate sets before calling this.
        customTotalView = new AppLockCustomTotalView(context);
        
        // The view info is looked up by the same theme id used for the wallpaper.
        AppLockCusotmViewInfo viewInfo = AppLockThemeManager.getInstance()
                .getViewInfo(showThemeId);
        
        customTotalView.setThemeNumberInfo(viewInfo);
        
        customTotalView.setClickable(true);
        contentLayout.addView(customTotalView);
        
        // In validate mode the view gets the stored password to compare against; it is an empty
        // string if none was saved.
        if (validateMode) {
            customTotalView.setValidatePassWord(PrefsHelper.getString(
                    PrefKeys.PASSWORD, ""));
        }
        
        // All further input from the custom view goes to this callback object, which holds a
        // reference to this activity.
        customTotalView.setListener(new AppLockPasswordCustomCallbacks(this));
    }
    
    /*
     * The timer message handler.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new AppLockPasswordCountdownHandler(this);
    
    /**
     * Create a timer and schedule it with the message handler
     */
    final void startRefreshTimer() {
        // A new Timer is made on each call, because a cancelled Timer cannot be scheduled again.
        // The handler field is set when the instance is constructed, so it exists before onCreate
        // calls this.
        refreshTimer = new Timer();
        LockManager.scheduleTimer(refreshTimer, handler);
    }
    
    /**
     * Stop the timer
     */
    final void stopRefreshTimer() {
        // After cancel, this timer can never be used again; a restart needs startRefreshTimer.
        refreshTimer.cancel();
    }
    
    /**
     * Init number password's layout.
     * @param validateMode
     *            If true indicate this layout interface is in viaidate mode.
     */
    private void initNumberView(boolean validateMode) {
        
        // The prompt gets the theme's colour and font only when both the theme and its numberInfo
        // exist.
        numberTotalView = new AppLockNumberTotalView(context);
        if (numberTheme != null && numberTheme.numberInfo != null) {
            informationPrompt.setTextColor(numberTheme.numberInfo.tipTextColor);
            informationPrompt.setTypeface(FontUtils.getTypeface(this));
        }
        
        // A theme that is gone gets the keys of the built-in number theme, as the lock does.
        numberTotalView.setThemeNumberInfo(numberTheme != null ? numberTheme.numberInfo
                : AppLockThemeManager.getInstance().getNumTheme(0).numberInfo);
        
        numberTotalView.setClickable(true);
        contentLayout.addView(numberTotalView);
        
        // In validate mode the view gets the stored password to compare against; it defaults to an
        // empty string.
        if (validateMode) {
            numberTotalView.setValidatePassWord(PrefsHelper.getString(
                    PrefKeys.PASSWORD, ""));
        }
        
        // Number input results go to this listener object, which is built with this activity.
        numberTotalView.setListener(new NumberPasswordListener(this));
    }
    
    /**
     * Init pattern password's layout.
     * @param validateMode
     *            If true indicate this layout interface is in viaidate mode.
     */
    private void initPatternView(boolean validateMode) {
        // Only validate mode builds a pattern view in this activity.
        if (validateMode) {
            patternTotalView = new AppLockPatternTotalView(context);
            
            // Style and tip colour are both chosen by theme id, even when patternTheme is null.
            patternTotalView.setStyleByThemeId(showThemeId);
            patternTotalView.setTipsColorByThemeId(showThemeId);
            contentLayout.addView(patternTotalView);
            
            patternTotalView.setClickable(true);
            
            if (validateMode) {
                patternTotalView.setValidatePassWord(PrefsHelper.getString(
                        PrefKeys.PASSWORD, ""));
            }
            // The prompt is recoloured only when the theme and its numberInfo exist; otherwise it
            // keeps its layout colour.
            if (patternTheme != null && patternTheme.numberInfo != null) {
                informationPrompt
                        .setTextColor(patternTheme.numberInfo.tipTextColor);
                informationPrompt.setTypeface(FontUtils.getTypeface(this));
            }
            patternTotalView.setListener(new PatternPasswordListener(this));
        } else {
            // In set mode the drawing screen is opened for the theme, with the last argument true
            // only when fromType is 1. If the theme is null, nothing is launched and the activity
            // just finishes.
            if (patternTheme != null) {
                PatternThemeDrawActivity.launch(this, 1, false, 1,
                        patternTheme.themeId, patternTheme.fromType == 1);
            }
            // The caller receives the default result. onCreate continues after this returns.
            finish();
        }
    }
    
    /**
     * Override on back button event. Go to the home screen if requested,
     * otherwise finish current activity.
     */
    @Override
    public void onBackPressed() {
        
        // The choice comes from the IS_GO_HOME extra read in onCreate.
        if (isGoHome)
            goHome();
        else
            finish();
        // The fade-out transition applies after either branch.
        overridePendingTransition(R.anim.hold,
                R.anim.fade_out);
    }
    
    /**
     * Start activity for home
     */
    private void goHome() {
        try {
            // The static lock flag is cleared before the home screen is launched. If startActivity
            // throws, the flag stays cleared and finish() is skipped, and the exception is only
            // printed.
            PrivacyguardApplication.lockEnabled = false;
            
            Intent viewIntent = new Intent(Intent.ACTION_MAIN);
            viewIntent
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            viewIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(viewIntent);
            
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
}
