package com.brinedor.privacyguard.blacknumber;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.brinedor.locker.prefs.PrefsHelper;

/**
 * Records an SMS from a number in the block list in the SMS log and counts it in contactsitem,
 * the way CallInterceptService records a blocked call, and only while that service (the call
 * blocking switch) runs.
 */
public class SmsInterceptReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Messages are handled only while CallInterceptService runs, so the call-blocking switch
		// governs SMS as well.
		if (!ServiceUtil.isServiceRunning(context, CallInterceptService.class.getName())) {
			return;
		}
		// The parts of one long message come together, all from the same sender.
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		String number = messages[0].getOriginatingAddress();
		String blackName = new BlackNumberDao(context).getBlackNumberName(number);

		if(blackName != null) {
			String body = "";
			// The parts' bodies are joined in order into one log entry, stamped with the first
			// part's time.
			for (SmsMessage message : messages) {
				body += message.getMessageBody();
			}
			new SmsLogDao(context).addSmsLog(blackName, number, messages[0].getTimestampMillis(), body);

			ContactsCallDao contactsCallDao = new ContactsCallDao(context);
			// Before the number's first blocked call or message there is no row to update, and
			// addSmsContact makes it with the count at 1.
			if(contactsCallDao.updateSmsTime(number, contactsCallDao.getSmsTime(number) + 1)
					|| contactsCallDao.addSmsContact(blackName, number)) {
				// The broadcast goes out only when a count row was updated or added.
				Intent callIntent = new Intent();
				callIntent.setAction("com.brinedor.privacyguard.BLACKCONTACTCALL");
				context.sendBroadcast(callIntent);
			}

			// Goes up by one for each blocked message, whether or not the count row was written.
			PrefsHelper.putInt("Not_Viewed_Harass", PrefsHelper.getInt("Not_Viewed_Harass", 0) + 1);
		}
	}
}
