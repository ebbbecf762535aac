/*
 * Confirms the removal of one blocked number. It drops the number from the fragment's in-memory
 * list and, by phone, from the DAO. It then updates visibility for the possibly empty list,
 * refreshes the adapter and closes the dialog.
 */
package com.brinedor.privacyguard.blacknumber;

import android.view.View;

import com.brinedor.privacyguard.model.BlackNumberInfo;

class DeleteBlackNumberClickListener implements View.OnClickListener {
    final BlackNumberFragment fragment;
    private final BlackNumberInfo info;

    DeleteBlackNumberClickListener(BlackNumberFragment fragment,
            BlackNumberInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Both the list and storage are changed, so the screen matches the stored data without a
        // reload.
        fragment.blackNumbers.remove(info);
        fragment.blackNumberDao.removeBlackNumber(info.getPhone());
        fragment.updateVisibility();
        fragment.adapter.notifyDataSetChanged();
        fragment.dialog.dismiss();
    }
}
