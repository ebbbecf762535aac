/*
 * Lets the user tick phone contacts and add them to the block list. onCreate wires up the views
 * and the store, then starts ContactLoaderThread to fill contacts off the UI thread, after which
 * ContactLoadFinishRunnable attaches ContactListAdapter. Tapping a row flips that ContactInfo's
 * checked flag. The commit button copies the ticked contacts into checkedContacts and stores them.
 */
package com.brinedor.privacyguard.activity.blacknumber;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.applock.activity.FullscreenNeedPasswordActivity;
import com.brinedor.privacyguard.blacknumber.BlackNumberDao;
import com.brinedor.privacyguard.model.ContactInfo;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;
import java.util.List;

public class SelectBlackNumberContactActivity extends FullscreenNeedPasswordActivity {
    /**
     * Null until the loader thread finishes; the adapter is created only after that because it
     * reads this list directly.
     */
    List<ContactInfo> contacts;
    /**
     * Scratch list that the commit listener refills on each tap; onCreate creates it empty.
     */
    List<ContactInfo> checkedContacts;
    ListView listView;
    ContactListAdapter adapter;
    private ImageView backButton;
    private ImageView commitButton;
    RelativeLayout loadingLayout;
    BlackNumberDao blackNumberDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_blacknumber_contact);

        backButton = (ImageView) findViewById(R.id.iv_add_blacknumber_contact_back);
        commitButton = (ImageView) findViewById(R.id.iv_commit_contact);
        listView = (ListView) findViewById(R.id.lv_contact);
        loadingLayout = (RelativeLayout)findViewById(R.id.rl_contacts_loading);
        blackNumberDao = new BlackNumberDao(this);
        checkedContacts = new ArrayList<ContactInfo>();

        // Contacts load off the main thread, and the loading panel stays visible until the finish
        // runnable hides it.
        Thread loadThread = new ContactLoaderThread(this);
        loadThread.start();

        setListeners();
    }

    public void setListeners(){
        // Listeners are attached before the data arrives, so the list has no adapter and no rows
        // until loading completes.
        listView.setOnItemClickListener(new ContactItemClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        commitButton.setOnClickListener(new CommitClickListener(this));
    }

    class ContactListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the item click listener works from the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactViewHolder holder;
            ContactInfo contactInfo = contacts.get(position);

            // A recycled row reuses the holder stored as its tag, so findViewById runs only when a
            // row is first inflated.
            if(convertView != null){
                holder = (ContactViewHolder)convertView.getTag();
            }else{
                convertView = View.inflate(getApplicationContext(), R.layout.item_black_number_contact,null);
                holder = new ContactViewHolder();
                holder.nameView = (TextView)convertView.findViewById(R.id.tv_contact_name);
                holder.phoneView = (TextView)convertView.findViewById(R.id.tv_contact_phone);
                holder.checkBox = (CheckBox)convertView.findViewById(R.id.cb);
                convertView.setTag(holder);
            }
            holder.nameView.setText(contactInfo.getName());
            holder.phoneView.setText(contactInfo.getPhone());
            // The checkbox is set from the model on every bind, since a recycled row may still
            // show another contact's state.
            holder.checkBox.setChecked(contactInfo.isChecked());
            return convertView;
        }
    }

    class ContactViewHolder{
        TextView nameView;
        TextView phoneView;
        CheckBox checkBox;
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Uses the same exit animation as the back button.
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }
}
