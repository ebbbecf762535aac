/*
 * Loads the phone's contacts on a background thread and stores them on the activity. It then posts
 * ContactLoadFinishRunnable to the UI thread to display them.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import com.brinedor.privacyguard.blacknumber.ContactUtil;

class ContactLoaderThread extends Thread{
    final SelectBlackNumberContactActivity activity;

    ContactLoaderThread(SelectBlackNumberContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contacts = ContactUtil.loadContacts(activity);
        activity.runOnUiThread(new ContactLoadFinishRunnable(this));
    }
}
