package com.brinedor.locker.views.lockpatterns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.views.model.ThemeNumberViewInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockNumberViewTest {

    /**
     * Events from every pad built in one test land in this list, in order. JUnit makes a new
     * instance per test, so tests do not share it.
     */
    private final List<String> events = new ArrayList<String>();

    @Test
    public void numberSetTwiceIsStoredAndUnlocksTheLockPad() {
        // An empty password puts the pad into set mode. The number is typed twice, and a match
        // fires "set " plus the value once.
        LockNumberView setView = pad("");
        type(setView, "1234");
        type(setView, "1234");
        assertTrue(events.get(0).startsWith("set "));
        // substring(4) drops the "set " prefix, leaving the value the pad reported.
        PrefsHelper.putString(PrefKeys.KEY_PASSWORD, events.get(0).substring(4));

        // the lock screen builds its pad with the stored password, as TLockerView.setupNumberView
        type(pad(PrefsHelper.getString(PrefKeys.KEY_PASSWORD, "")), "1234");
        assertEquals("checked true", events.get(1));
    }

    @Test
    public void wrongNumberIsRejectedAndASecondFirstEntryMustMatch() {
        LockNumberView setView = pad("");
        type(setView, "1234");
        type(setView, "4321");
        // A second entry that differs fires no event at all.
        assertEquals(0, events.size());

        type(pad("not-the-password"), "1234");
        // A wrong number fires exactly one event, "checked false", and no cancel.
        assertEquals("[checked false]", events.toString());
    }

    private LockNumberView pad(String password) {
        Context context = RuntimeEnvironment.getApplication();
        LockNumberView view = new LockNumberView(context);
        view.setThemeNumberInfo(ThemeNumberViewInfo.createDefaultThemeNumberViewInfo());
        view.setValidatePassWord(password);
        view.setListener(new LockNumberView.LockNumberListener() {
            public void onPasswordSet(String p) { events.add("set " + p); }
            public void onPasswordChecked(boolean ok) { events.add("checked " + ok); }
            public void onCancel() { events.add("cancel"); }
        });
        return view;
    }

    private static void type(LockNumberView view, String digits) {
        for (char digit : digits.toCharArray()) {
            button(view.getButtonView(), String.valueOf(digit)).performClick();
        }
        // One second of looper time runs what the pad posts after the last digit, before any event
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View button(ViewGroup group, String value) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof LockNumberButton && value.equals(((LockNumberButton) child).getValue())) {
                return child;
            }
            // Depth-first search that runs the matching subtree twice, once to test it and once to
            // return it. A digit with no button returns null, and type then throws a
            // NullPointerException.
            if (child instanceof ViewGroup && button((ViewGroup) child, value) != null) {
                return button((ViewGroup) child, value);
            }
        }
        return null;
    }
}
