/*
 * Base for the app's screens that must be fullscreen and guarded by the lock password. A static
 * flag on PrivacyguardApplication tracks whether the user has already passed the gate. onStop
 * clears it once the app's process is no longer in the foreground; the next onResume sets it again
 * and, if a password is enabled, starts AppLockPasswordDetailsActivity for verification.
 * onActivityResult routes the answers by request code, and Flurry sessions open and close with
 * onStart and onStop.
 */
package com.brinedor.applock.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.privacyguard.activity.IntruderShowActivity;

import java.util.List;

public class FullscreenNeedPasswordActivity extends FragmentActivity {

    /**
     * Cached from prefs when verification is launched and reused when the reset screen opens.
     */
    private int passwordType;
    private int passwordMode;

    /**
     * Distinct codes that onActivityResult uses to tell verify, entry and reset results apart.
     */
    private int REQUEST_VERIFY = 1001;
    private int REQUEST_ENTER = 1002;
    private int REQUEST_RESET = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flag are set before any subclass calls setContentView,
        // which Android requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!PrivacyguardApplication.lockEnabled) {
            // Set before launching verification so that when this activity resumes again after the
            // password screen, the prompt is not started a second time.
            PrivacyguardApplication.lockEnabled = true;
            boolean isLocked = PrefsHelper.getBoolean(PrefKeys.LOCK_PASSWORD_ENABLED, false);
            if (isLocked) {
                passwordType = PrefsHelper.getInt(PrefKeys.THEME_TYPE, 0);
                passwordMode = PrefsHelper.getInt(PrefKeys.PASSWORD_MODE, 0);
                AppLockPasswordDetailsActivity.start(this, passwordType, true, REQUEST_VERIFY, passwordMode, true, true);
            }
            Log.e("FullscreenNeedPasswordActivity", "FullscreenNeedPasswordActivity App Lock App 进入前台");

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An accepted entry opens the reset screen; a passed verification shows intruder photos
        // once if the flag is set; any other REQUEST_ENTER result reopens verification.
        if (requestCode == REQUEST_ENTER && resultCode == RESULT_OK) {
            AppLockPasswordDetailsActivity.start(this, passwordType, false, REQUEST_RESET, passwordMode, true, true);

            //  进入密码重置页面
        } else if (requestCode == REQUEST_VERIFY && resultCode == RESULT_OK) {
            Log.e("FullscreenNeedPasswordActivity", "FullscreenNeedPasswordActivity验证密码成功");

            boolean isShouldShowPhoto = PrefsHelper.getBoolean(PrefKeys.SHOW_INTRUDER_PHOTO, false);
            if (isShouldShowPhoto) {
                startActivity(new Intent(this, IntruderShowActivity.class));
                // Cleared after showing, so the photo screen appears only on the first successful
                // verification after the flag was set.
                PrefsHelper.putBoolean(PrefKeys.SHOW_INTRUDER_PHOTO, false);
            }

        } else if (requestCode == REQUEST_RESET && resultCode == RESULT_OK) {
            //  重置密码成功
            Log.e("FullscreenNeedPasswordActivity", "FullscreenNeedPasswordActivity重置密码成功");

        } else if (requestCode != AppLockSetUpActivity.adminRequestCode && requestCode == REQUEST_ENTER) {
            //  如果重置密码时，放弃的重置密码，则进入验证密码模式
            Log.e("FullscreenNeedPasswordActivity", "FullscreenNeedPasswordActivity重新进入验证模式");

            // THEME_TYPE defaults to -1 here but to 0 in onResume.
            passwordType = PrefsHelper.getInt(PrefKeys.THEME_TYPE, -1);
            passwordMode = PrefsHelper.getInt(PrefKeys.PASSWORD_MODE, 0);
            AppLockPasswordDetailsActivity.start(this, passwordType, true, REQUEST_VERIFY, passwordMode, true, true);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);

        // Clears the flag only when the process is no longer in the foreground, so moving between
        // this app's own screens does not trigger a prompt.
        if (!isAppInForeground(this)) {
            PrivacyguardApplication.lockEnabled = false;
            Log.v("FullscreenNeedPasswordActivity", "FullscreenNeedPasswordActivity  App Lock  进入后台");
        } else {
            Log.v("FullscreenNeedPasswordActivity", "FullscreenNeedPasswordActivity  App Lock  没进入后台");

        }

    }


    /**
     * Returns true only when a foreground-importance process lists this app's package first. An
     * empty list, a null list (whose size() throws inside the try) or any other exception all give
     * false.
     */
    public static boolean isAppInForeground(Context context) {
        String packageName = context.getApplicationContext().getPackageName();
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> topActivityNames = manager.getRunningAppProcesses();
            if (topActivityNames.size() > 0) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : topActivityNames) {
                    if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        String topPackage = runningAppProcessInfo.pkgList[0];
                        if (!TextUtils.isEmpty(topPackage) && !TextUtils.isEmpty(packageName) && topPackage.equals(packageName))    // 这里可以看到当前运行在前台的包
                        {
                            Log.v("FullscreenNeedPasswordActivity", "FullscreenNeedPasswordActivity   无数据------" + topPackage);
                            return true;
                        }
                    }
                }
            } else {
                Log.v("FullscreenNeedPasswordActivity", "FullscreenNeedPasswordActivity   21无数据");

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
