/*
 * Sends lock-guide analytics events through FlurryAgent, wrapping each send in a try so that a
 * logging failure never reaches the caller. Two methods fire at most once: they read a boolean
 * preference and set it before sending. The rest log on every call, passing counts and times as
 * string values in a parameter map.
 */
package com.brinedor.privacyguard;

import com.flurry.android.FlurryAgent;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;

import java.util.HashMap;

public class LockGuideLogger {


    /**
     * 首次进入初始密码设置页面时统计一次
     * */
    public static void logPasswordSetupOnce() {
        // The flag is written before the event is sent, so if logEvent throws, the event is not
        // retried on a later call.
        if (!PrefsHelper.getBoolean(PrefKeys.INIT_PASSWORD_PAGE_LOGGED, false)) {
            PrefsHelper.putBoolean(PrefKeys.INIT_PASSWORD_PAGE_LOGGED, true);
            try {
                FlurryAgent
                        .logEvent("User_goto_init_password_进入隐私卫士设置初始密码页面");
            } catch (Exception e) {
            }
        }
    }


    /**
     * 首次进入应用锁导览页授权时统计一次
     * User_guide_authority_enter_应用锁导览页_进入授权
     * */
    public static void logAuthorityGuideOnce() {
        // Uses the same once-only pattern as logPasswordSetupOnce, keyed on its own preference.
        if (!PrefsHelper.getBoolean(PrefKeys.AUTHORITY_GUIDE_LOGGED, false)) {
            PrefsHelper.putBoolean(PrefKeys.AUTHORITY_GUIDE_LOGGED, true);
            try {
                FlurryAgent
                        .logEvent("User_guide_authority_enter_应用锁导览页_进入授权");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses the same event name as logLockEnabled; only the "authority" value tells them
     * apart.
     */
    public static void logGuideFinishedDenied(int appcount)
    {
        try{
            HashMap<String, String> map = new HashMap<String, String>();
            // The count is sent as text, so 3 becomes "3", because the event map holds only
            // strings.
            map.put("LockAppCount", String.valueOf(appcount));
            map.put("authority", "false");
            FlurryAgent.logEvent("User_finish_guide_完成应用锁导览页",map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logAppListShown(String querytype, long querytime)
    {
        try{
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", querytype);
            // querytime is turned into a string as it is, with no unit conversion.
            map.put("queryTime", String.valueOf(querytime));
            FlurryAgent.logEvent("User_guide_appselected_listApp_用户应用锁导览App显示",map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void logLockEnabled(int appcount)
    {
        try{
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("LockAppCount", String.valueOf(appcount));
            map.put("authority","true");
            FlurryAgent.logEvent("User_finish_guide_完成应用锁导览页",map);
            // The second event is sent only if the first logEvent call did not throw.
            FlurryAgent.logEvent("User_guide_authority_finish_应用锁导览页_授权完成");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
