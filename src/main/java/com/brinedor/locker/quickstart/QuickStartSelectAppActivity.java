package com.brinedor.locker.quickstart;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.brinedor.locker.Utils.ScreenUtils;
import com.brinedor.locker.activity.FullscreenActivity;
import com.brinedor.locker.activity.MainActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.mobilesafe8.xiaoyaorou.R;

import java.util.ArrayList;

/**
 * Picks the (at most five) apps of the lock screen's quick-start row. They are saved in the order
 * chosen as a ";"-joined package list under QUICK_START_APPS.
 */
public class QuickStartSelectAppActivity extends FullscreenActivity {

    /**
     * Enforced only when toggling; a longer stored list is loaded as it is.
     */
    static final int MAX_APPS = 5;

    private ListView listView;
    private ArrayList<String> packages = new ArrayList<String>();
    private ArrayList<String> selected = new ArrayList<String>();
    private boolean isFromBox = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_start_select);
        isFromBox = getIntent().getBooleanExtra("isFromBox", false);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // An empty preference splits to a single "", and blanks are skipped. Packages no longer
        // installed drop out of the selection, but stay stored until the next toggle rewrites the
        // list.
        for (String pkg : PrefsHelper.getString(PrefKeys.QUICK_START_APPS, "").split(";")) {
            if (!pkg.equals("") && ScreenUtils.isAppInstalled(this, pkg)) {
                selected.add(pkg);
            }
        }
        ArrayList<String> labels = new ArrayList<String>();
        PackageManager pm = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(mainIntent, 0)) {
            String pkg = info.activityInfo.packageName;
            CharSequence label = info.loadLabel(pm);
            // One row per package: a package with several launcher activities is listed once,
            // under its first activity's label. This app is left out. packages and labels stay
            // index-aligned, which toggleApp relies on.
            if (TextUtils.isEmpty(pkg) || packages.contains(pkg) || pkg.equals(getPackageName())) {
                continue;
            }
            packages.add(pkg);
            labels.add(TextUtils.isEmpty(label) ? pkg : label.toString());
        }

        listView = (ListView) findViewById(R.id.quick_start_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // Row i is packages.get(i) because the adapter was built from labels in the same order.
        for (int i = 0; i < packages.size(); i++) {
            listView.setItemChecked(i, selected.contains(packages.get(i)));
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleApp(position);
            }
        });

        // The settings screen shows a progress dialog until this screen is ready.
        sendBroadcast(new Intent(PrefKeys.ACTION_DISMISS_PROGRESS));
    }

    final void toggleApp(int position) {
        String pkg = packages.get(position);
        if (selected.contains(pkg)) {
            selected.remove(pkg);
        } else if (selected.size() >= MAX_APPS) {
            listView.setItemChecked(position, false);
            Toast.makeText(this, R.string.quick_start_max, Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(pkg);
        }
        // Rewrites the whole list in selection order, e.g. "a;b;". Unchecking and rechecking an
        // app moves it to the end.
        String saved = "";
        for (String s : selected) {
            saved += s + ";";
        }
        PrefsHelper.putString(PrefKeys.QUICK_START_APPS, saved);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
        // Cleared first so a second call does not open MainActivity again.
        if (isFromBox) {
            isFromBox = false;
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
        }
    }
}
