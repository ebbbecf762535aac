/*
 * Builds the list of contacts that have a phone number. It walks every contact row and runs a
 * second query on the phone table for each contact id; contacts that end with no number are left
 * out.
 */
package com.brinedor.privacyguard.blacknumber;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.brinedor.privacyguard.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactUtil {

	public static List<ContactInfo> loadContacts(Context context) {
		List<ContactInfo> contactInfos = new ArrayList<ContactInfo>();
		ContentResolver resolver = context.getContentResolver();
		Cursor contactCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null,
				null, null);

		while (contactCursor.moveToNext()) {
			ContactInfo info = new ContactInfo();

			String id = contactCursor.getString(contactCursor
					.getColumnIndex(ContactsContract.Contacts._ID));
			String name = contactCursor
					.getString(contactCursor
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			// A contact without a display name is listed as "blank".
			name = name == null ? "blank" : name;
			info.setName(name);
			if (id != null) {
				Cursor phoneCursor = resolver.query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ "=?", new String[] { id }, null);
				// Each non-null number overwrites the previous one, so a contact with several
				// numbers keeps the last one read.
				while (phoneCursor.moveToNext()) {
					String number = phoneCursor
							.getString(phoneCursor
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					if (number != null) {
						info.setPhone(number);
					}
				}
				phoneCursor.close();
			}

			// Only contacts that received a phone number are returned.
			if (info.getPhone() != null) {
				contactInfos.add(info);
			}
		}

		contactCursor.close();

		return contactInfos;
	}

}
