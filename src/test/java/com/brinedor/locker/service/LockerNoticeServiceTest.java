/*
 * Robolectric tests of the lock screen's notification list and the two sources that feed it. The
 * first test runs one lock view against one notification-listener instance through posting,
 * listing, swipe-to-reveal, clear-all and tap-to-open. The second test sends an accessibility
 * event and checks the service's static list. The third test checks that both notification views
 * show the bitmap they are given. The post and removed helpers call the listener callbacks
 * directly, then advance the main looper so the list updates before any assertion reads it.
 */
package com.brinedor.locker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.locker.activity.NotificationSetActivity;
import com.brinedor.locker.activity.SplashActivity;
import com.brinedor.locker.prefs.PrefKeys;
import com.brinedor.locker.prefs.PrefsHelper;
import com.brinedor.locker.theme.views.TLockerView;
import com.brinedor.locker.views.NotificationForAccessibilityView;
import com.brinedor.locker.views.NotificationView;
import com.mobilesafe8.xiaoyaorou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockerNoticeServiceTest {

    /**
     * Every step runs on the same lock view and service, so each count includes what earlier steps
     * left behind: Bob becomes row 1 because Ann is still row 0.
     */
    @Test
    public void aChosenAppsNotificationIsListedOnTheLockOpensAndClears() {
        Application app = RuntimeEnvironment.getApplication();
        // access granted; the user turns notifications on and has chosen the chat app
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, LockerNoticeService.class).flattenToString());
        Robolectric.buildActivity(NotificationSetActivity.class).setup().get()
                .findViewById(R.id.notification_layout).performClick();
        // The package list ends with a semicolon and names the same package that post() puts on
        // each StatusBarNotification, so the posted notifications match the chosen app.
        PrefsHelper.putString(PrefKeys.SELECTED_APPS_KEY, "com.example.chat;");

        // a fresh install: the first launch's splash picks the default theme for the lock
        Robolectric.buildActivity(SplashActivity.class).setup();
        // the screen goes off and the lock shows
        Robolectric.buildService(LockerService.class).create().startCommand(0, 0);
        // screenOff is a helper from the lock service's own test; its result is cast to the lock
        // view that holds the notice list.
        TLockerView lock = (TLockerView) LockerServiceTest.screenOff();

        LockerNoticeService service = Robolectric.buildService(LockerNoticeService.class).create().get();
        // The list is found by first looking up the view tagged "noticeView", then its listview
        // id.
        ListView list = (ListView) lock.findViewWithTag("noticeView").findViewById(R.id.listview);

        post(service, 7, "Ann");
        // After one post and a 100 ms idle, the adapter holds exactly one row, titled with the
        // text passed to post.
        assertEquals(1, list.getAdapter().getCount());
        TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title);
        assertEquals("Ann", title.getText().toString());

        // clear-all asks the service to cancel them; the system then reports the removal
        post(service, 8, "Bob");
        assertEquals(2, list.getAdapter().getCount());
        // a row swiped open closes on a tap on another row, which opens nothing
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        // Five pixels below each row's top puts the touches inside row 0 and row 1.
        float ann = list.getChildAt(0).getY() + 5, bob = list.getChildAt(1).getY() + 5;
        // Dragging from x=900 to x=400 is a 500 px leftward swipe on Ann's row, which leaves that
        // row scrolled open.
        touch(list, MotionEvent.ACTION_DOWN, 900, ann);
        touch(list, MotionEvent.ACTION_MOVE, 400, ann);
        touch(list, MotionEvent.ACTION_UP, 400, ann);
        assertTrue(list.getChildAt(0).getScrollX() > 0);
        // The recorded starts are cleared, so the null check below sees only what the tap on Bob's
        // row starts.
        shadowOf(app).clearNextStartedActivities();
        touch(list, MotionEvent.ACTION_DOWN, 500, bob);
        touch(list, MotionEvent.ACTION_UP, 500, bob);
        // A second of looper time lets the open row finish scrolling back before its scrollX is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, list.getChildAt(0).getScrollX());
        assertNull(shadowOf(app).getNextStartedActivity());
        lock.findViewWithTag("noticeView").findViewById(R.id.clear_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter empties only after the removal callback runs, not after the clear-all click
        // alone.
        removed(service);
        assertEquals(0, list.getAdapter().getCount());

        // tapping one opens its app and, with no password, leaves the lock
        post(service, 9, "Cy");
        // A click on position 0 with a null view and id 0 is enough to reach the list's item-click
        // handling.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The started action is the one wrapped in the PendingIntent that post() built for this
        // notification.
        assertEquals("com.example.chat.OPEN", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(0, service.getActiveNotifications().length);
        assertFalse(LockerService.isLockShowing());
    }

    /**
     * The notification is added to the shadow's active list before the callback runs, so
     * getActiveNotifications already contains it while the service handles the post. The
     * PendingIntent's request code is the id, so each notification gets its own intent.
     */
    private static void post(LockerNoticeService service, int id, String title) {
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent open = PendingIntent.getActivity(app, id,
                new Intent("com.example.chat.OPEN"), PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(app, "chat")
                .setContentTitle(title).setContentText("hello").setContentIntent(open).build();
        // The arguments are package, op package, id, no tag, uid 10123, initial pid 0, the
        // notification, the current user, no group key override, and the current time.
        StatusBarNotification sbn = new StatusBarNotification("com.example.chat", "com.example.chat", id,
                null, 10123, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /**
     * The down time and event time are the same and the meta state is 0. The event goes through
     * dispatchTouchEvent so the list's own touch handling runs.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static void removed(LockerNoticeService service) {
        // the system reports the cancelled notification back to the listener
        service.onNotificationRemoved(null);
        // The idle lets the list update that the removal queues.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void anAccessibilityNotificationWithoutTickerIsListed() {
        Application app = RuntimeEnvironment.getApplication();
        NitificationAccessibilityService service = Robolectric.buildService(NitificationAccessibilityService.class).create().get();
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.example.chat");
        event.setParcelableData(new Notification.Builder(app, "chat").setContentTitle("Ann").setContentText("Hi").build());
        service.onAccessibilityEvent(event);

        assertEquals(1, NitificationAccessibilityService.notifications.size());
        // The recorded entry keeps the package name taken from the event.
        assertEquals("com.example.chat", NitificationAccessibilityService.notifications.get(0).packageName);
    }

    @Test
    public void bothLockNotificationViewsShowTheBackgroundTheyAreGiven() {
        Application app = RuntimeEnvironment.getApplication();
        // One small bitmap is shared by both views, and each view must hand back that same bitmap
        // from its background drawable.
        Bitmap wallpaper = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        NotificationView notices = new NotificationView(app);
        notices.setBackgroundImage(wallpaper);
        NotificationForAccessibilityView accessibilityNotices = new NotificationForAccessibilityView(app);
        accessibilityNotices.setBackgroundImage(wallpaper);

        for (View view : new View[] {notices, accessibilityNotices}) {
            // Both views contain an ImageView with the img_bg id.
            ImageView background = (ImageView) view.findViewById(R.id.img_bg);
            assertEquals(wallpaper, ((BitmapDrawable) background.getDrawable()).getBitmap());
        }
    }
}
