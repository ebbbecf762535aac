/*
 * Watches the system call log for one blocked number. On each change it reads the newest incoming
 * or missed call from that number and records its time under the service's blackName through the
 * service's log DAO. It then deletes that call-log row, so the call only appears in the app's own
 * log.
 */
package com.brinedor.privacyguard.blacknumber;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.CallLog.Calls;

class CallLogObserver extends ContentObserver {
    final CallInterceptService service;
    private final ContentResolver resolver;
    private final String phoneNumber;

    CallLogObserver(CallInterceptService service, Handler handler,
            ContentResolver resolver, String phoneNumber) {
        super(handler);
        this.service = service;
        this.resolver = resolver;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Type 1 is an incoming call and type 3 is a missed call. Sorting by _id descending with
        // limit 1 returns only the most recent matching entry.
        final Cursor callLogCursor = resolver.query(Calls.CONTENT_URI, null,
                "number=? and (type=1 or type=3)", new String[] { phoneNumber },
                "_id desc limit 1");
        // When no row matches, nothing is recorded or deleted.
        if (callLogCursor.moveToNext()) {
            final Long date = Long.parseLong(callLogCursor.getString(callLogCursor
                            .getColumnIndexOrThrow(Calls.DATE)));
            service.contactLogDao.addContactLog(service.blackName, phoneNumber,date);
            final int id = callLogCursor.getInt(callLogCursor
                    .getColumnIndexOrThrow(Calls._ID));
            resolver.delete(Calls.CONTENT_URI, "_id=?",new String[] { id+"" });
        }
    }

}
