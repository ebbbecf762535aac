package com.brinedor.privacyguard.blacknumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.privacyguard.activity.blacknumber.AddBlackNumberActivity;
import com.brinedor.privacyguard.activity.blacknumber.ContactSmsLogActivity;
import com.brinedor.privacyguard.activity.blacknumber.HarassmentInterceptActivity;
import com.brinedor.privacyguard.activity.blacknumber.HarassmentSettingActivity;
import com.mobilesafe8.xiaoyaorou.R;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallInterceptServiceTest {

    /**
     * Adds the entry through its screen; a finished screen shows the entry was taken.
     */
    private static void addToBlockList(String name, String number) {
        AddBlackNumberActivity add = Robolectric.buildActivity(AddBlackNumberActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_blacknumber_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_blacknumber)).setText(number);
        add.findViewById(R.id.iv_commit_blacknumber).performClick();
        assertTrue(add.isFinishing());
    }

    /** The broadcast the phone sends for a received SMS: one 3GPP SMS-DELIVER PDU, UCS-2 text. */
    private static Intent smsReceived(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        // The sender length counts digits, not bytes.
        pdu.write(from.length());
        // Type-of-address byte.
        pdu.write(0x81);
        // Digits go in swapped pairs, and an odd length is padded with F: "5551234" gives 0x55,
        // 0x15, 0x32, 0xF4. Only digits encode correctly.
        for (int i = 0; i < from.length(); i += 2) { // digits in swapped semi-octets
            pdu.write((i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF) << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(0x00); // protocol id
        pdu.write(0x08); // UCS-2
        pdu.write(new byte[] { 0x62, 0x10, 0x31, 0x21, 0x30, 0x00, 0x00 }, 0, 7); // 26-01-13 12:03:00
        // For UCS-2 the length counts bytes: "Win a prize" is 11 chars and 22 bytes. write(int)
        // keeps only the low byte, so a body must stay under 128 chars.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        // "pdus" and "format" are the extras the platform reads SMS messages from.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] { pdu.toByteArray() }).putExtra("format", "3gpp");
    }

    /** Call blocking switched on in its settings; the phone then lists its service as running. */
    private static void callBlockingOn() {
        Application app = RuntimeEnvironment.getApplication();
        HarassmentSettingActivity setting = Robolectric.buildActivity(HarassmentSettingActivity.class).setup().get();
        setting.findViewById(R.id.siv_harassment_service).performClick();
        // Robolectric only records the start, so the service is built and started here to run its
        // start code.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(CallInterceptService.class, started).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = started.getComponent();
        // Without this, the shadow reports no running services.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    private static ListView interceptList() {
        HarassmentInterceptActivity screen = Robolectric.buildActivity(HarassmentInterceptActivity.class).setup().get();
        // Opens the phone-intercept tab and lets its list load.
        screen.findViewById(R.id.bt_phone_intercept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) screen.findViewById(R.id.lv_phone_intercept);
    }

    @Test
    public void blockedNumberRingingIsRecordedAsIntercepted() {
        Application app = RuntimeEnvironment.getApplication();
        // Entered with a space. A call from "5551234" still matches, and the row shows the number
        // without the space.
        addToBlockList("Spam", "555 1234");
        callBlockingOn();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE); // the user's own setting

        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        // The idle state ends the blocked call; the unlisted call that follows must add no row.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550000"); // not on the list
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode()); // back after the blocked call

        ListView list = interceptList();
        // One row, for the blocked number only.
        assertEquals(1, list.getAdapter().getCount());
        TextView number = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_contact_call_number);
        assertEquals("5551234 (1)", number.getText().toString());
    }

    @Test
    public void smsFromBlockedNumberIsInItsSmsLogWhileCallBlockingIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        addToBlockList("Spam", "555 1234");
        // Sent before blocking is switched on, so nothing is recorded.
        app.sendBroadcast(smsReceived("5551234", "Sent while call blocking is off"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, interceptList().getAdapter().getCount());

        callBlockingOn();
        app.sendBroadcast(smsReceived("5551234", "Win a prize"));
        app.sendBroadcast(smsReceived("5550000", "See you at six")); // not on the list
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = interceptList();
        // Only the listed sender's message is kept.
        assertEquals(1, list.getAdapter().getCount());
        TextView date = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_call_time);
        assertEquals("2026/01/13", date.getText().toString()); // the message's, not 1970's
        shadowOf(list).performItemClick(0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactSmsLogActivity.class.getName(), opened.getComponent().getClassName());
        ContactSmsLogActivity log = Robolectric.buildActivity(ContactSmsLogActivity.class, opened).setup().get();
        ListView sms = log.findViewById(R.id.lv_sms_log);
        assertEquals(1, sms.getAdapter().getCount());
        TextView body = (TextView) sms.getAdapter().getView(0, null, sms).findViewById(R.id.tv_item_sms_body);
        assertEquals("Win a prize", body.getText().toString());

        // An unlisted number gets no adapter at all, not an empty one.
        Intent unlisted = new Intent(app, ContactSmsLogActivity.class).putExtra("name", "").putExtra("phone", "5550000");
        ListView none = Robolectric.buildActivity(ContactSmsLogActivity.class, unlisted).setup().get().findViewById(R.id.lv_sms_log);
        assertNull(none.getAdapter());
    }

    @Test
    public void blockedCallAfterBlockedSmsCountsInTheSameRow() {
        Application app = RuntimeEnvironment.getApplication();
        // Entered here without a space.
        addToBlockList("Spam", "5551234");
        callBlockingOn();
        app.sendBroadcast(smsReceived("5551234", "Win a prize"));
        shadowOf(Looper.getMainLooper()).idle();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = interceptList();
        // The SMS and the call share one row, and the count reads 1.
        assertEquals(1, list.getAdapter().getCount());
        TextView number = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_contact_call_number);
        assertEquals("5551234 (1)", number.getText().toString());
    }
}
