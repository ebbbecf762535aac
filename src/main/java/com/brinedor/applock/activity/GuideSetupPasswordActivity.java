/*
 * Guides first-time setup of the lock password, showing both a pattern view and a number-pad view
 * with fixed themes. onCreate inflates the layout, finds and styles the views, then attaches
 * listener objects that each receive this activity. onResume clears both inputs every time the
 * screen comes back. saveAndOpenGuard stores the guide-finished flag, password, theme id and style
 * id, raises the application-wide lockEnabled flag, and replaces this screen with
 * GuardMainActivity.
 */
package com.brinedor.applock.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.applock.AppLockThemeManager;
import com.brinedor.applock.model.AppLockNumThemeInfo;
import com.brinedor.applock.views.AppLockNumberTotalView;
import com.brinedor.applock.views.AppLockPatternTotalView;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.privacyguard.activity.GuardMainActivity;
import com.mobilesafe8.xiaoyaorou.R;

public class GuideSetupPasswordActivity extends FullscreenActivity {

    ImageView changeImage;
    TextView changeTypeView;
    TextView resetView;
    AppLockPatternTotalView patternView;
    LinearLayout numPasswordLayout;
    TextView tipsView;
    AppLockNumberTotalView numberView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_applock_guide_set_password);

        // initViews must run before bindListeners, because the listeners are attached to the view
        // fields it fills; swapping the two calls would dereference null fields.
        initViews();

        bindListeners();
    }

    private void bindListeners() {
        this.patternView.setListener(new GuidePatternCallback(this));
        this.resetView.setOnTouchListener(new GuideResetTouchListener(this));
        this.changeTypeView.setOnTouchListener(new GuideChangeTypeTouchListener(this));
        this.numberView.setListener(new GuideNumberCallback(this));
    }

    private void initViews() {
        changeImage = (ImageView) findViewById(R.id.iv_changeImg);
        changeTypeView = (TextView) findViewById(R.id.tv_changeType);
        resetView = (TextView) findViewById(R.id.tv_reset);
        patternView = (AppLockPatternTotalView) findViewById(R.id.patternTotalView);
        numPasswordLayout = (LinearLayout) findViewById(R.id.ll_numPassword);
        tipsView = (TextView) findViewById(R.id.tv_numTips);
        numberView = (AppLockNumberTotalView) findViewById(R.id.numTotalView);

        applyPatternStyle();
        initNumberTheme();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so a half-drawn pattern or partly typed number from
        // before a pause is discarded and the draw prompt is restored.
        patternView.resetPattern();
        patternView.tipsView.setText(R.string.draw_password);
        numberView.reset();
    }

    private void applyPatternStyle() {
        // Theme id 1000 is a fixed value here; the black tip colour is applied after this call so
        // it overrides any colour the style call may set.
        patternView.setStyleByThemeId(1000);
        patternView.tipsView.setTextColor(Color.BLACK);
    }

    private void initNumberTheme() {
        AppLockNumThemeInfo numberThemeInfo = AppLockThemeManager.getInstance().createNumTheme1001();
        this.numberView.setThemeNumberInfo(numberThemeInfo.numberInfo);
    }

    final void saveAndOpenGuard(final String pass, int themeId, int passwordStyle) {
        // All four preferences are written before lockEnabled is raised and the next screen is
        // started.
        PrefsHelper.put(PrefKeys.GUIDE_FINISHED, true);
        PrefsHelper.put(PrefKeys.PASSWORD, pass);
        PrefsHelper.put(PrefKeys.THEME_ID, themeId);
        PrefsHelper.put(PrefKeys.STYLE_ID, passwordStyle);

        PrivacyguardApplication.lockEnabled = true;

        Intent intent = new Intent(GuideSetupPasswordActivity.this, GuardMainActivity.class);
        startActivity(intent);
        // finish removes the guide from the back stack so Back from the main screen does not
        // return here; the transition override comes after finish so it replaces this activity's
        // closing animation.
        finish();
        overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }
}
