/*
 * Shows the blacklist as a list, switches between a filled layout and an empty-state layout, and
 * opens the add and delete dialogs. onCreateView loads every entry through BlackNumberDao and then
 * registers a receiver for two add actions. On either broadcast it re-reads the list from the
 * database, switches the layouts and redraws the adapter. The adapter reads the blackNumbers field
 * directly, so the field must be replaced before notifyDataSetChanged is called. Package-visible
 * fields such as dialog and blackNumberDao can be reached by the listener classes that are handed
 * this fragment.
 */
package com.brinedor.privacyguard.blacknumber;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.brinedor.privacyguard.activity.blacknumber.HarassmentInterceptActivity;
import com.brinedor.privacyguard.model.BlackNumberInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.List;

public class BlackNumberFragment extends Fragment {
	private ListView listView;
	private TextView addBlackNumberView;
	private RelativeLayout noBlackLayout;
	private RelativeLayout hasBlackLayout;

	/**
	 * One listener instance serves the add button and chooses its action by the clicked view's id.
	 */
	private AddButtonClickListener addClickListener;

	/**
	 * Every reload replaces this list as a whole; the adapter keeps no copy of its own.
	 */
	List<BlackNumberInfo> blackNumbers;
	BlackNumberAdapter adapter;

	private LinearLayout addFromContactsLayout;
	private LinearLayout addByYourselfLayout;
	BlackNumberDao blackNumberDao;
	private BlackNumberChangeReceiver changeReceiver;

	/**
	 * Holds whichever dialog was shown last, because showAddDialog and showDeleteDialog both
	 * overwrite it.
	 */
	AlertDialog dialog;

	/**
	 * showDeleteDialog fills these four views each time it builds a dialog.
	 */
	private TextView deleteNameView;
	private TextView deletePhoneView;
	private TextView deleteSureView;
	private TextView deleteCancelView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_black_number, null);
		listView = (ListView) view.findViewById(R.id.lv_black_number);
		addBlackNumberView = (TextView) view
				.findViewById(R.id.tv_add_black_number);
		hasBlackLayout = (RelativeLayout) view.findViewById(R.id.rl_has_black);
		noBlackLayout = (RelativeLayout) view.findViewById(R.id.rl_no_black);

		addClickListener = new AddButtonClickListener();
		addBlackNumberView.setOnClickListener(addClickListener);

		blackNumberDao = new BlackNumberDao(getActivity());
		// The list must be loaded before updateVisibility and before the adapter is set, because
		// both read blackNumbers, and getCount would throw NullPointerException on a null list.
		loadBlackNumbers();

		updateVisibility();

		adapter = new BlackNumberAdapter();
		listView.setAdapter(adapter);
		// The receiver is registered on the host activity, not the fragment, so it stays
		// registered until onDestroyView unregisters it.
		changeReceiver = new BlackNumberChangeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brinedor.privacyguard.ADDBLACKNUMBER");
		filter.addAction("com.brinedor.privacyguard.ADDBYYOU");
		getActivity().registerReceiver(changeReceiver, filter);
		return view;
	}

	public void loadBlackNumbers() {
		blackNumbers = blackNumberDao.getAllBlackNumbers();
	}

	/**
	 * A null list and an empty list both show the no-blacklist layout. INVISIBLE keeps the hidden
	 * layout's space in the page.
	 */
	public void updateVisibility() {
		if (blackNumbers != null && blackNumbers.size() > 0) {
			hasBlackLayout.setVisibility(View.VISIBLE);
			noBlackLayout.setVisibility(View.INVISIBLE);
		} else {
			hasBlackLayout.setVisibility(View.INVISIBLE);
			noBlackLayout.setVisibility(View.VISIBLE);
		}
	}

	class BlackNumberAdapter extends BaseAdapter {

		BlackNumberFragment fragment = BlackNumberFragment.this;

		private BlackNumberAdapter() {
		}

		@Override
		public int getCount() {
			return blackNumbers.size();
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
			// The position indexes blackNumbers directly, which matches the count that getCount
			// reports.
			final BlackNumberInfo info = blackNumbers.get(position);

			View view = null;
			ItemViewHolder itemViewHolder = null;

			// A recycled row carries its holder in the view tag, so the three findViewById lookups
			// run only when a row is first inflated.
			if (convertView != null) {
				view = convertView;
				itemViewHolder = (ItemViewHolder) view.getTag();
			} else {
				view = View.inflate(getActivity(),
						R.layout.item_black_number_listview, null);
				itemViewHolder = new ItemViewHolder();

				itemViewHolder.nameView = (TextView) view
						.findViewById(R.id.tv_blacknumber_name);
				itemViewHolder.numberView = (TextView) view
						.findViewById(R.id.tv_blacknumber_number);
				itemViewHolder.deleteLayout = (RelativeLayout) view
						.findViewById(R.id.rl_blacknumber_delete);
				view.setTag(itemViewHolder);
			}

			itemViewHolder.nameView.setText(info.getName());
			itemViewHolder.numberView.setText(info.getPhone());
			// A new remove listener is attached on every bind, because a recycled row may now show
			// a different entry. The listener receives the adapter and this row's info.
			itemViewHolder.deleteLayout
					.setOnClickListener(new BlackNumberRemoveListener(this, info));

			return view;
		}

		/**
		 * Every row reports itself disabled, so the list does not treat taps on it as item clicks.
		 * The delete area set in getView handles its own clicks.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView. Setting the field to null drops the
		// reference to the receiver once it is unregistered.
		getActivity().unregisterReceiver(changeReceiver);
		changeReceiver = null;
	}

	private class BlackNumberChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions lead to the same reload: query again, switch the layouts, redraw. The
			// adapter check means nothing is redrawn while no adapter is set.
			if (intent.getAction().equals(
					"com.brinedor.privacyguard.ADDBLACKNUMBER")) {
				if (adapter != null) {
					blackNumbers = blackNumberDao.getAllBlackNumbers();
					updateVisibility();
					adapter.notifyDataSetChanged();
				}
			}else if(intent.getAction().equals(
					"com.brinedor.privacyguard.ADDBYYOU")){
				if(adapter != null){
					blackNumbers = blackNumberDao.getAllBlackNumbers();
					updateVisibility();
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	private class AddButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Only the add button's id leads to an action; any other id does nothing.
			switch (view.getId()) {
			case R.id.tv_add_black_number:
				showAddDialog();
				break;
			default:
				break;
			}
		}
	}

	public void showAddDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The host activity must be a HarassmentInterceptActivity, or this cast throws
		// ClassCastException.
		final HarassmentInterceptActivity act = (HarassmentInterceptActivity)this.getActivity();
		View dialogView = View
				.inflate(act,
						R.layout.dialog_add_black_number, null);
		builder.setCancelable(true);
		builder.setView(dialogView);

		addFromContactsLayout = (LinearLayout) dialogView
				.findViewById(R.id.ll_add_black_number_form_contacts);
		addByYourselfLayout = (LinearLayout) dialogView
				.findViewById(R.id.ll_add_black_number_byyourself);

		addFromContactsLayout
				.setOnClickListener(new SelectContactClickListener(this));
		addByYourselfLayout
				.setOnClickListener(new AddBlackNumberClickListener(this));

		// builder.show() creates and displays the dialog in one step. Storing the result keeps it
		// reachable from code that holds this fragment.
		dialog = builder.show();
	}

	/**
	 * Fills a confirm dialog with the entry's name and number. The sure button gets a listener
	 * carrying this info, and the cancel button gets one carrying only the fragment.
	 */
	public void showDeleteDialog(BlackNumberInfo info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		final HarassmentInterceptActivity act = (HarassmentInterceptActivity)this.getActivity();
		View dialogView = View.inflate(act,R.layout.dialog_delete_black_number, null);
		builder.setCancelable(true);
		builder.setView(dialogView);
		
		deleteNameView = (TextView)dialogView.findViewById(R.id.tv_dialog_black_delete_name);
		deletePhoneView = (TextView)dialogView.findViewById(R.id.tv_dialog_black_delete_phone);
		deleteSureView = (TextView)dialogView.findViewById(R.id.tv_dialog_black_sure);
		deleteCancelView = (TextView)dialogView.findViewById(R.id.tv_dialog_black_cancel);
		deleteNameView.setText(info.getName());
		deletePhoneView.setText(info.getPhone());
		deleteSureView.setOnClickListener(new DeleteBlackNumberClickListener(this,info));
		deleteCancelView.setOnClickListener(new DismissDialogClickListener(this));
		
		dialog = builder.show();
	}

	/**
	 * Caches a list row's three child views so that getView does not look them up again when the
	 * row is reused.
	 */
	class ItemViewHolder {
		TextView nameView;
		TextView numberView;
		RelativeLayout deleteLayout;
	}

}
