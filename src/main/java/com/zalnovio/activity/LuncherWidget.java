/*
 * A home-screen widget whose button opens MainActivity with the same intent the launcher icon
 * uses.
 */
package com.zalnovio.activity;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class LuncherWidget  extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		final int len = appWidgetIds.length;

		// One RemoteViews, built with id -1, is shared by every widget instance; an empty id array
		// updates nothing.
		RemoteViews views = buildUpdate(context, -1);
		for (int i = 0; i < len; i++) {
			int appWidgetId = appWidgetIds[i];
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}

	static RemoteViews buildUpdate(Context context, int appWidgetId) {
		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget);
		views.setOnClickPendingIntent(R.id.btn, getLaunchPendingIntent(context,
				appWidgetId));
		return views;
	}

	private static PendingIntent getLaunchPendingIntent(Context context,
			int appWidgetId) {
		Intent launchIntent = new Intent(Intent.ACTION_MAIN);
		launchIntent.setClass(context, MainActivity.class);
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent before making the new
		// one, so each update replaces the intent the widget held before.
		PendingIntent pi = PendingIntent.getActivity(context, 0 /* no requestCode */,
				launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		return pi;
	}
	

}
