package com.brinedor.privacyguard.blacknumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.privacyguard.activity.blacknumber.AddBlackNumberActivity;
import com.brinedor.privacyguard.activity.blacknumber.HarassmentInterceptActivity;
import com.brinedor.privacyguard.activity.blacknumber.HarassmentSettingActivity;
import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallInterceptServiceTest {

    @Test
    public void blockedNumberRingingIsRecordedAsIntercepted() {
        Application app = RuntimeEnvironment.getApplication();
        AddBlackNumberActivity add = Robolectric.buildActivity(AddBlackNumberActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_blacknumber_name)).setText("Spam");
        ((EditText) add.findViewById(R.id.et_blacknumber)).setText("555 1234");
        add.findViewById(R.id.iv_commit_blacknumber).performClick();
        assertTrue(add.isFinishing());

        HarassmentSettingActivity setting = Robolectric.buildActivity(HarassmentSettingActivity.class).setup().get();
        setting.findViewById(R.id.siv_harassment_service).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(CallInterceptService.class, started).create().startCommand(0, 1);

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550000"); // not on the list
        shadowOf(Looper.getMainLooper()).idle();

        HarassmentInterceptActivity screen = Robolectric.buildActivity(HarassmentInterceptActivity.class).setup().get();
        screen.findViewById(R.id.bt_phone_intercept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) screen.findViewById(R.id.lv_phone_intercept);
        assertEquals(1, list.getAdapter().getCount());
        TextView number = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_contact_call_number);
        assertEquals("5551234 (1)", number.getText().toString());
    }
}
