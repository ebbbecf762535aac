/*
 * Shows every number that has been blocked, with its blocked-call count and the date of its latest
 * blocked call or message. On opening it resets the unseen-block counter, loads all contactsitem
 * rows, and registers for BLACKCONTACTCALL and BLACKCONTACTDELETE. Either broadcast reloads the
 * rows, switches between the list and the empty layout, and redraws the list. Binding a row
 * queries contactlog for its date, and also smslog for rows made only by messages, so each visible
 * row costs database reads.
 */
package com.brinedor.privacyguard.blacknumber;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.model.BlackNumberInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PhoneInterceptFragment extends Fragment {
	private ListView listView;
	private RelativeLayout hasInterceptLayout;
	private LinearLayout noInterceptLayout;

	/**
	 * Each reload replaces this list, and the adapter reads it directly.
	 */
	List<BlackNumberInfo> callRecords;
	private ContactCallAdapter adapter;
	private ContactsCallDao contactsCallDao;
	private CallLogReceiver receiver;
	private ContactLogDao contactLogDao;
	private SmsLogDao smsLogDao;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_phone_intercept, null);

		listView = (ListView) view.findViewById(R.id.lv_phone_intercept);
		hasInterceptLayout = (RelativeLayout) view
				.findViewById(R.id.rl_has_intercept);
		noInterceptLayout = (LinearLayout) view
				.findViewById(R.id.ll_no_intercept);
		contactsCallDao = new ContactsCallDao(getActivity());
		contactLogDao = new ContactLogDao(getActivity());
		smsLogDao = new SmsLogDao(getActivity());
		// Opening this screen counts as viewing the blocks, so the counter that the call service
		// raises goes back to 0.
		PrefsHelper.putInt("Not_Viewed_Harass", 0);
		// Must run before updateVisibility and setAdapter, because both read callRecords.
		loadCallRecords();
		updateVisibility();
		adapter = new ContactCallAdapter();
		listView.setAdapter(adapter);
		// Item clicks go to a separate listener that is given this fragment.
		listView.setOnItemClickListener(new CallLogItemClickListener(this));
		receiver = new CallLogReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brinedor.privacyguard.BLACKCONTACTCALL");
		filter.addAction("com.brinedor.privacyguard.BLACKCONTACTDELETE");
		getActivity().registerReceiver(receiver, filter);
		return view;
	}

	private class CallLogReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions lead to the same reload, and both are skipped while no adapter is set.
			if (intent.getAction().equals(
					"com.brinedor.privacyguard.BLACKCONTACTCALL")) {
				if (adapter != null) {
					callRecords = contactsCallDao
							.getAllContacts();
					updateVisibility();
					adapter.notifyDataSetChanged();
				}
			} else if (intent.getAction().equals(
					"com.brinedor.privacyguard.BLACKCONTACTDELETE")) {
				if (adapter != null) {
					callRecords = contactsCallDao
							.getAllContacts();
					updateVisibility();
					adapter.notifyDataSetChanged();
				}
			}
		}

	}

	public void loadCallRecords() {
		callRecords = contactsCallDao.getAllContacts();
	}

	/**
	 * A null or empty list shows the no-intercept layout.
	 */
	public void updateVisibility() {
		if (callRecords != null && callRecords.size() > 0) {
			noInterceptLayout.setVisibility(View.INVISIBLE);
			hasInterceptLayout.setVisibility(View.VISIBLE);
		} else {
			noInterceptLayout.setVisibility(View.VISIBLE);
			hasInterceptLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Holds a row's three text views so that a recycled row skips findViewById.
	 */
	class ContactCallViewHolder {
		TextView nameView;
		TextView numberView;
		TextView timeView;
	}

	private class ContactCallAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return callRecords.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final BlackNumberInfo info = callRecords.get(position);

			View view = null;

			ContactCallViewHolder contactCallViewHolder = null;

			if (convertView != null) {
				view = convertView;
				contactCallViewHolder = (ContactCallViewHolder) view.getTag();
			} else {
				view = View.inflate(getActivity(), R.layout.item_phone_intercept,
						null);

				contactCallViewHolder = new ContactCallViewHolder();

				contactCallViewHolder.nameView = (TextView) view
						.findViewById(R.id.tv_contact_call_name);
				contactCallViewHolder.numberView = (TextView) view
						.findViewById(R.id.tv_contact_call_number);
				contactCallViewHolder.timeView = (TextView) view
						.findViewById(R.id.tv_call_time);
				view.setTag(contactCallViewHolder);
			}

			contactCallViewHolder.nameView.setText(info.getName());
			// The number in brackets is the blocked-call count; for example, "12345 (3)" means
			// three blocked calls.
			contactCallViewHolder.numberView.setText(info.getPhone() + " ("
					+ info.getTime() + ")");

			// The latest blocked-call date, or 0 when the number has no logged call.
			Long lastDate = contactLogDao.getLastCallDate(info.getPhone());
			// A row made by blocked messages only shows its latest message's date.
			if (info.getTime() == 0) {
				// The SMS cursor is ordered by date, newest first, so moveToFirst lands on the
				// newest message. The cursor is closed here because querySmsLogs leaves closing to
				// the caller.
				Cursor sms = smsLogDao.querySmsLogs(info.getPhone());
				if (sms.moveToFirst()) {
					lastDate = sms.getLong(sms.getColumnIndex("date"));
				}
				sms.close();
			}
			// Formats the millisecond timestamp as year/month/day in the device's default time
			// zone; for example, 0 shows as 1970/01/01 in UTC.
			Date date = new Date(lastDate);
			SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
			String dateStr = format.format(date);
			contactCallViewHolder.timeView.setText(dateStr);
			return view;
		}
	}

	/**
	 * Unregisters the receiver that onCreateView registered on the activity, so the two calls must
	 * stay paired.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(receiver);
		receiver = null;
	}
}
