/*
 * Ties one row's remove control to its entry. A click asks the owning fragment to show its delete
 * dialog for that entry, then refreshes the fragment's adapter.
 */
package com.brinedor.privacyguard.blacknumber;

import android.view.View;

import com.brinedor.privacyguard.model.BlackNumberInfo;

class BlackNumberRemoveListener implements View.OnClickListener {
	final BlackNumberFragment.BlackNumberAdapter owner;
	private final BlackNumberInfo info;

	BlackNumberRemoveListener(BlackNumberFragment.BlackNumberAdapter owner, BlackNumberInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		owner.fragment.showDeleteDialog(info);
		owner.fragment.adapter.notifyDataSetChanged();
	}
}
