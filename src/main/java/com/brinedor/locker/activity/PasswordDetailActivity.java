package com.brinedor.locker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.ThemeManager;
import com.brinedor.locker.theme.views.model.ThemeInfo;
import com.brinedor.locker.theme.views.model.ThemeNumberViewInfo;
import com.brinedor.locker.views.lockpatterns.LockNumberView;
import com.brinedor.locker.views.lockpatterns.LockPatternTotalView;
import com.brinedor.locker.wallpaper.views.WallPaperBlurView;
import com.mobilesafe8.xiaoyaorou.R;

/**
 * Sets the locker's password (type 1 number, 2 pattern), or, in validate mode, asks for the stored
 * one. The result goes back to the caller: RESULT_OK once set or matched.
 */
public class PasswordDetailActivity extends FullscreenActivity {

    Context context;
    /** The password type being set or checked. */
    int passwordStyleId;

    /**
     * The caller gets requestCode back in onActivityResult; validate true checks the stored
     * password instead of setting one.
     */
    public static void launch(Activity activity, int passwordType, boolean validate, int requestCode) {
        Intent intent = new Intent(activity, PasswordDetailActivity.class);
        intent.putExtra("passwordType", passwordType);
        intent.putExtra("validate", validate);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_password_detail);
        ((WallPaperBlurView) findViewById(R.id.blur_bg)).applyBlur();

        // A missing extra means a number password.
        passwordStyleId = getIntent().getIntExtra("passwordType", 1);
        boolean validate = getIntent().getBooleanExtra("validate", false);
        // When setting a password there is nothing to match, so it is empty; when validating with
        // none stored it is also empty.
        String password = validate ? PrefsHelper.getString(PrefKeys.KEY_PASSWORD, "") : "";

        FrameLayout content = (FrameLayout) findViewById(R.id.password_content);
        // Any type other than 2 gets the number pad.
        if (passwordStyleId == 2) {
            LockPatternTotalView patternView = new LockPatternTotalView(this);
            patternView.setValidatePassWord(password);
            patternView.setListener(new PasswordDetailPatternCallback(this));
            content.addView(patternView);
        } else {
            LockNumberView numberView = new LockNumberView(this);
            ThemeInfo theme = ThemeManager.getInstance().getCurrentTheme();
            // Without a current theme the number pad uses the default look.
            numberView.setThemeNumberInfo(theme != null ? theme.numberInfo : ThemeNumberViewInfo.createDefaultThemeNumberViewInfo());
            numberView.setValidatePassWord(password);
            numberView.setListener(new PasswordDetailNumberCallback(this));
            content.addView(numberView);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }
}
