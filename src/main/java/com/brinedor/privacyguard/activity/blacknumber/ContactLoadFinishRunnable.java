/*
 * Runs on the UI thread after the contacts finish loading. It builds the list adapter, which reads
 * the loaded contacts, then hides the loading panel and attaches the adapter to the list.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.view.View;

class ContactLoadFinishRunnable implements Runnable{
    final ContactLoaderThread loaderThread;

    ContactLoadFinishRunnable(ContactLoaderThread loaderThread) {
        this.loaderThread = loaderThread;
    }

    public void run() {
        loaderThread.activity.adapter = loaderThread.activity.new ContactListAdapter();
        loaderThread.activity.loadingLayout.setVisibility(View.INVISIBLE);
        loaderThread.activity.listView.setAdapter(loaderThread.activity.adapter);
    }
}
