/*
 * Shows a full-screen password screen whose style and mode come from intent extras. Style 0 builds
 * a number pad and style 1 a pattern view, each themed from the theme looked up by
 * PASSWORD_SHOW_THEME_ID. In validate mode the saved password is handed to the view to check
 * entries against; otherwise the number pad takes a new password, and pattern setup is handed to
 * PatternThemeDrawActivity. The theme's background and mask colours, or a default or themed
 * wallpaper, fill the blurred backdrop. Listener objects built with this activity handle menu,
 * tap, cancel, pad and pattern events, and an optional Timer drives a CountdownHandler.
 */
package com.brinedor.applock.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.model.AppLockPatternThemeInfo;
import com.brinedor.applock.views.AppLockCommWallpaperView;
import com.brinedor.applock.views.AppLockNumberTotalView;
import com.brinedor.applock.views.AppLockPatternTotalView;
import com.brinedor.locker.Utils.FontUtils;
import com.brinedor.privacyguard.utils.LogUtils;
import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.prefs.LockManager;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.Timer;

public class NumberPasswordSetActivity extends FullscreenNeedPasswordActivity {
    private AppLockNumberTotalView numberTotalView;
    private FrameLayout contentLayout;
    private Timer timer;
    /**
     * Stays -1 until onCreate reads PASSWORD_SHOW_THEME_ID; ids 0 and 1 also trigger the logo
     * loader in isAppInForeground.
     */
    private int showThemeId = -1;
    private boolean fromAssets = false;
    private boolean isGoHome = false;
    /**
     * Copied from the looked-up theme and passed to loadNumberTheme; stays 0 when no theme matches
     * the id.
     */
    private int fromType = 0;
    private boolean validateMode = false;

    ImageView bgImage;
    AppLockNumThemeInfo numberThemeInfo = null;
    AppLockPatternThemeInfo patternThemeInfo = null;
    TextView informationPrompt;
    AppLockPatternTotalView patternTotalView;

    private RelativeLayout rootLayout;
    private RelativeLayout titleBar;

    LinearLayout menuLayout;
    private ImageView menuImage;
    private LinearLayout forgetPasswordLayout;
    private ImageView cancelButton;
    boolean isSetupDone = false;

    int passwordStyleId;

    /**
     * A value of 0 means no colour. With a 0 bgColor onCreate falls back to a wallpaper, and a 0
     * foreMaskColor adds no mask view.
     */
    private int bgColor = 0;
    private int foreMaskColor = 0;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_applock_password_set);

        AppLockCommWallpaperView blurWallpaperView = (AppLockCommWallpaperView) findViewById(R.id.blur_bg);

        bgImage = (ImageView) findViewById(R.id.img_bg);
        contentLayout = (FrameLayout) findViewById(R.id.fra_content);

        cancelButton = (ImageView) findViewById(R.id.iv_cancle);
        informationPrompt = (TextView) findViewById(R.id.information_prompt);

        context = this;

        // getInt and getBoolean return 0 or false for absent keys, so a missing style id selects
        // the number pad and a missing mode flag selects set mode.
        Bundle bun = getIntent().getExtras();
        passwordStyleId = bun.getInt("PASSWORD_STYLE_ID");
        LogUtils.warn("AppLockPasswordDetailsActivity","passwordStyleId:" + passwordStyleId);
        showThemeId = bun.getInt("PASSWORD_SHOW_THEME_ID");
        fromAssets = bun.getBoolean("FROM_ASSETS");
        isGoHome = bun.getBoolean("IS_GO_HOME");
        validateMode = bun.getBoolean("PASSWORD_VALIDATEMODE");

        // The theme is looked up before setup because both setup methods read numberThemeInfo or
        // patternThemeInfo. A style id other than 0 or 1 builds neither view.
        if (passwordStyleId == 1) {
            patternThemeInfo = AppLockThemeManager.getInstance().getPatternTheme(showThemeId);
            if (patternThemeInfo != null) {
                fromType = patternThemeInfo.fromType;
                bgColor = patternThemeInfo.colorbg;
                foreMaskColor = patternThemeInfo.foreMaskColor;
            }
            setupPatternPassword(validateMode);
        } else if (passwordStyleId == 0) {
            numberThemeInfo = AppLockThemeManager.getInstance().getNumTheme(showThemeId);
            if (numberThemeInfo != null) {
                fromType = numberThemeInfo.fromType;
                bgColor = numberThemeInfo.colorbg;
                foreMaskColor = numberThemeInfo.foreMaskColor;
            }
            setupNumberPassword(validateMode);
        }

        // Both modes use bgColor when it is non-zero and differ only in the fallback. For example,
        // with bgColor 0, validateMode false and showThemeId 5, loadNumberTheme(5, fromType) is
        // called; in validate mode the default wallpaper is loaded instead.
        if (validateMode) {
            if (bgColor != 0) {
                blurWallpaperView.setWallpaperBackground(bgColor);
            } else {
                blurWallpaperView.loadDefaultWallpaper();
            }
        } else {
            if (bgColor != 0) {
                blurWallpaperView.setWallpaperBackground(bgColor);
            } else {
                blurWallpaperView.loadNumberTheme(showThemeId,fromType);
            }
        }


        if (foreMaskColor != 0) {
            blurWallpaperView.addMaskView(foreMaskColor);
        }

        // initViews depends on validateMode and passwordStyleId, which are read above;
        // bindClickListeners must follow it because it uses menuImage and rootLayout, which
        // initViews assigns.
        initViews();
        bindClickListeners();

        isAppInForeground();
        // TIMER_ENABLED defaults to false when it has never been stored, so the countdown starts
        // only after it has been switched on.
        if (PrefsHelper.get(PrefKeys.TIMER_ENABLED, false)) {
            startTimer();
        }
    }



    public void isAppInForeground() {
        // Posting to bgImage queues the loader on the UI thread so it runs after onCreate has
        // returned.
        if (showThemeId == 0 || showThemeId == 1) {
            bgImage.post(new NumberPasswordLogoLoader(this));
        }
    }

    private void initViews() {
        forgetPasswordLayout = (LinearLayout) findViewById(R.id.lin_forget_password);
        menuLayout = (LinearLayout) findViewById(R.id.lin_menu);
        rootLayout = (RelativeLayout) findViewById(R.id.ly_root);
        menuImage = (ImageView) findViewById(R.id.img_menu);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);

        // The menu icon is hidden in both modes, and only the title bar visibility differs. The
        // pattern style gets an empty prompt; the number style gets a prompt string that depends
        // on the mode.
        if (!validateMode) {
            menuImage.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            if (passwordStyleId == 1) {
                informationPrompt.setText("");
            } else {
                informationPrompt.setText(R.string.enter_password);
            }
        } else {
            menuImage.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            if (passwordStyleId == 1) {
                informationPrompt.setText("");
            } else {
                informationPrompt.setText(R.string.present_password);
            }
        }

    }

    private void bindClickListeners() {
        menuImage.setOnClickListener(new NumberPasswordToggleListener(this));
        rootLayout.setOnClickListener(new NumberPasswordDisableListener(this));
        cancelButton.setOnClickListener(new NumberPasswordBackListener(this));
    }

    /**
     * Shows or hides a view with 300 ms scale animations from 0 to 1 or back, while moving it
     * between two points near the top right. Showing moves X from screen width minus 90dp to
     * screen width minus 160dp and Y from 25dp to 50dp; hiding reverses both. On a screen 1080 px
     * wide, X runs from 1080 minus dip2px(90) to 1080 minus dip2px(160).
     */
    final void animateView(boolean show, View view) {
        try {
            if (show) {
                // Visibility is set first so the view is drawn while it grows from scale 0. The
                // hide branch leaves visibility unchanged, so the view stays VISIBLE at scale 0.
                view.setVisibility(View.VISIBLE);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.0F, 1.0F);
                scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleXAnimator.setDuration(300L);
                scaleXAnimator.start();
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.0F, 1.0F);
                scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleYAnimator.setDuration(300L);
                scaleYAnimator.start();
                // Each start call returns at once, so all four animators run together over the
                // same period.
                int mScreenWidth = ScreenUtils.getScreenWidth(this.getApplicationContext());
                ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, "X", mScreenWidth
                                - ScreenUtils.dip2px(this.getApplicationContext(), 90.0F),
                        mScreenWidth - ScreenUtils.dip2px(this.getApplicationContext(), 160.0F));
                xAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                xAnimator.setDuration(300L);
                xAnimator.start();

                ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, "Y", ScreenUtils.dip2px(
                                this.getApplicationContext(), 25.0F),
                        ScreenUtils.dip2px(this.getApplicationContext(), 50.0F));
                yAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                yAnimator.setDuration(300L);
                yAnimator.start();
                return;
            } else {
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 0.0F);
                scaleXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleXAnimator.setDuration(300L);
                scaleXAnimator.start();
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 0.0F);
                scaleYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                scaleYAnimator.setDuration(300L);
                scaleYAnimator.start();
                int mScreenWidth = ScreenUtils.getScreenWidth(this.getApplicationContext());
                ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, "X",
                        mScreenWidth - ScreenUtils.dip2px(this.getApplicationContext(), 160.0F),
                        mScreenWidth - ScreenUtils.dip2px(this.getApplicationContext(), 90.0F));
                xAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                xAnimator.start();
                ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, "Y",
                        ScreenUtils.dip2px(this.getApplicationContext(), 50.0F),
                        ScreenUtils.dip2px(this.getApplicationContext(), 25.0F));
                yAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                yAnimator.start();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with this activity when the field is initialised, and passed to LockManager.start
     * together with each new Timer.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CountdownHandler(this);
    final void startTimer() {
        // Each call creates a new Timer, so stopTimer cancels only the most recent one.
        this.timer = new Timer();

        LockManager.start(timer, handler);
    }

    final void stopTimer() {
        // Requires an earlier startTimer call, because timer is assigned only there.
        this.timer.cancel();
    }

    private void setupNumberPassword(boolean validateMode) {
        // The pad is built in code and added to contentLayout. The theme and tip colours are
        // applied only when a theme was found; otherwise the view keeps its defaults.
        numberTotalView = new AppLockNumberTotalView(context);
        if (numberThemeInfo != null && numberThemeInfo.numberInfo != null) {
            informationPrompt.setTextColor(numberThemeInfo.numberInfo.tipTextColor);
            informationPrompt.setTypeface(FontUtils.getTypeface(this));
        }
        if (numberThemeInfo != null) {
            numberTotalView.setThemeNumberInfo(numberThemeInfo.numberInfo);
        }
        numberTotalView.setClickable(true);
        contentLayout.addView(numberTotalView);

        // The stored password, or an empty string if none was saved, is given to the view so it
        // can compare entries against it.
        if (validateMode) {
            String savedPass = PrefsHelper.get(PrefKeys.PASSWORD, "");
            numberTotalView.setValidatePassWord(savedPass);
        }

        numberTotalView.setListener(new NumberPasswordTotalCallbacks(this));
    }

    private void setupPatternPassword(boolean validateMode) {
        // Only validate mode builds an inline pattern view. Set mode opens
        // PatternThemeDrawActivity instead and finishes this screen.
        if (validateMode) {
            patternTotalView = new AppLockPatternTotalView(context);
            patternTotalView.setStyleByThemeId(showThemeId);
            patternTotalView.setTipsColorByThemeId(showThemeId);
            contentLayout.addView(patternTotalView);
            patternTotalView.setClickable(true);

            if (validateMode) {
                // Like the number pad, the pattern view receives the stored password, or an empty
                // string, to check drawn patterns against.
                String savedPass = PrefsHelper.get(PrefKeys.PASSWORD, "");
                patternTotalView.setValidatePassWord(savedPass);
            }

            if (patternThemeInfo != null && patternThemeInfo.numberInfo != null) {
                informationPrompt.setTextColor(patternThemeInfo.numberInfo.tipTextColor);
                informationPrompt.setTypeface(FontUtils.getTypeface(this));
            }

            patternTotalView.setListener(new PatternPasswordTotalCallbacks(this));
        } else {
            // The last argument is true only when the theme's fromType equals 1; the other
            // literals are passed as they stand.
            PatternThemeDrawActivity.launch(this,1,false,1,patternThemeInfo.themeId, (patternThemeInfo.fromType == 1) ? true : false);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes without setting a result and plays a slide transition in place of the
        // default one.
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
