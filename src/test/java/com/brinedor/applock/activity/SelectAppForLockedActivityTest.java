package com.brinedor.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.locker.notification.reminder.BubbleView;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.privacyguard.PrivacyguardApplication;
import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The single test installs one launcher app, then follows it from the locked list through the
 * picker and back.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectAppForLockedActivityTest {

    @Test
    public void pickerOpensFromTheLockedListAndLocksWhatIsPicked() throws Exception {
        PrivacyguardApplication.lockEnabled = true;
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.chat";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Chat";
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        pm.setApplicationIcon(info.packageName, new ColorDrawable(Color.GREEN)); // a phone's app has an icon
        ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);

        AppLockedActivity locked = Robolectric.buildActivity(AppLockedActivity.class).setup().get();
        // Tries up to 500 times, 10 ms apart, until the adapter is set. On timeout it returns
        // quietly.
        for (int i = 0; i < 500 && locked.adapter == null; i++) { // the list loads off the main thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Chat is not locked yet, so its row starts unticked.
        assertEquals(false, chatRowTicked(locked));
        locked.findViewById(R.id.iv_add_locked).performClick();
        Intent next = shadowOf(locked).getNextStartedActivity();
        assertEquals(SelectAppForLockedActivity.class.getName(), next.getComponent().getClassName());
        SelectAppForLockedActivity picker = Robolectric.buildActivity(SelectAppForLockedActivity.class, next).setup().get();
        // Runs the work the picker posted during setup before its views are clicked.
        shadowOf(Looper.getMainLooper()).idle();

        picker.findViewById(R.id.lin_number2).performClick(); // the A-Z pane of all apps slides in
        View root = picker.getWindow().getDecorView();
        // Robolectric draws no frames, so the pane is measured and laid out by hand at 1080x1920
        // before its bubbles are searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        findBubble(picker.findViewById(R.id.foto_sort_customize_pane_content), "Chat")
                .findViewById(R.id.rel_root).performClick();

        // Picking Chat stores it at once in the ';'-wrapped LOCKED_APPS string.
        assertEquals(";com.example.chat;", PrefsHelper.getString(PrefKeys.LOCKED_APPS, ""));
        // The grid of picked apps then holds exactly that one app.
        assertEquals(1, ((GridView) picker.findViewById(R.id.gridview)).getAdapter().getCount());

        // back on the list, Chat's row shows it locked
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The locked list, left open behind the picker, must show the tick once the picker is
        // closed.
        assertEquals(true, chatRowTicked(locked));
    }

    /** Lays the list out as the next frame does and reads the tick of Chat's row. */
    private static boolean chatRowTicked(AppLockedActivity locked) {
        View root = locked.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ListView list = locked.findViewById(R.id.lv_locked);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_appName);
            if (name != null && "Chat".equals(name.getText().toString())) {
                return ((CheckBox) list.getChildAt(i).findViewById(R.id.cb_appLock)).isChecked();
            }
        }
        // Also reached when the list lays out no children, for example when it is empty.
        throw new AssertionError("no row of Chat");
    }

    /**
     * Depth-first search for the first BubbleView whose txt_title equals the label exactly. It
     * returns null when none matches, so a caller that chains a call on it then throws.
     */
    private static BubbleView findBubble(View view, String label) {
        if (view instanceof BubbleView
                && label.equals(((TextView) view.findViewById(R.id.txt_title)).getText().toString())) {
            return (BubbleView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BubbleView bubble = findBubble(((ViewGroup) view).getChildAt(i), label);
                if (bubble != null) {
                    return bubble;
                }
            }
        }
        return null;
    }
}
