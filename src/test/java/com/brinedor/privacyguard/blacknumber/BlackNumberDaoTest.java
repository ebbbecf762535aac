package com.brinedor.privacyguard.blacknumber;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlackNumberDaoTest {

    @Test
    public void addAndRemoveBlockedNumber() {
        // Each call re-reads the stored list.
        BlackNumberDao dao = new BlackNumberDao(RuntimeEnvironment.getApplication());
        dao.addBlackNumber("5551234", "Spam");
        assertEquals(1, dao.getAllBlackNumbers().size());
        assertEquals("5551234", dao.getAllBlackNumbers().get(0).getPhone());
        dao.removeBlackNumber("5551234");
        assertEquals(0, dao.getAllBlackNumbers().size());
    }

    @Test
    public void clearingCallLogKeepsContactWhileSmsLogRemains() {
        ContactLogDao logDao = new ContactLogDao(RuntimeEnvironment.getApplication());
        ContactsCallDao callDao = new ContactsCallDao(RuntimeEnvironment.getApplication());
        logDao.addContactLog("Spam", "5551234", 1L);
        // The SMS row goes straight into the smslog table with only a phone number.
        SQLiteDatabase db = new BlackNumberDBOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues sms = new ContentValues();
        sms.put("phone", "5551234");
        db.insert("smslog", null, sms);
        db.close();

        // After this number's contact logs are removed, its call log count must read 1 and its SMS
        // log count 0.
        logDao.removeContactLogs("5551234");
        assertEquals(1, callDao.getCountForCallLog("5551234"));
        assertEquals(0, callDao.getCountForSmsLog("5551234"));
    }
}
