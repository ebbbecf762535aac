/*
 * Home-screen widget that opens the app's main screen when tapped. For each widget id in an update
 * it builds a RemoteViews from app_widget whose imageView1 sends a broadcast with the
 * com.brinedor.action.click action, and onReceive matches that action and starts MainActivity. The
 * other lifecycle callbacks only log after calling the base class.
 */
package com.brinedor.locker.views;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.brinedor.privacyguard.PrivacyguardApplication;
import com.brinedor.privacyguard.activity.MainActivity;
import com.mobilesafe8.xiaoyaorou.R;

public class LockerAppWidgetProvider extends AppWidgetProvider{

	/**
	 * Shared by all instances and replaced on every updateWidget call, so it holds only the views
	 * most recently pushed to a widget.
	 */
	private static RemoteViews views;
	
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		Log.i(LockerAppWidgetProvider.class.getSimpleName(), "onDeleted");
	}
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		Log.i(LockerAppWidgetProvider.class.getSimpleName(), "onDisabled");
	}
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		Log.i(LockerAppWidgetProvider.class.getSimpleName(), "onEnabled");
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// The base call routes the standard widget broadcasts to onUpdate, onDeleted and the other
		// callbacks; the custom click action is handled by the check below.
		super.onReceive(context, intent);
		Log.i(LockerAppWidgetProvider.class.getSimpleName(), "onReceive : action = " +intent.getAction());
		if (intent.getAction().equals("com.brinedor.action.click")) {
			try {
				Intent startLauncher = new Intent(PrivacyguardApplication.getAppContext(), MainActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
				// application context rather than from an activity; any failure is printed and
				// ignored.
				startLauncher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PrivacyguardApplication.getAppContext().startActivity(startLauncher);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		Log.i(LockerAppWidgetProvider.class.getSimpleName(), "onUpdate");
		final int counter = appWidgetIds.length;
		Log.i(LockerAppWidgetProvider.class.getSimpleName(), "counter = "+counter);
		for (int i = 0; i < counter; i++) {
			int appWidgetId = appWidgetIds[i];
			updateWidget(context, appWidgetManager, appWidgetId);
		}
	}
	
	private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		Log.i(LockerAppWidgetProvider.class.getSimpleName(), "appWidgetId = "+appWidgetId);
		views = new RemoteViews(context.getPackageName(), R.layout.app_widget);
		Intent intent = new Intent();
		intent.setAction("com.brinedor.action.click");
		// Request code 0 and an equal intent give every widget the same PendingIntent, which works
		// here because the click handling does not depend on the widget id.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		views.setOnClickPendingIntent(R.id.imageView1, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
}
