package com.torvidor.mypgallery;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppSupport;
import unnamed.CollectionUtils;
import unnamed.EmptyList;

public final class MyPGalleryWidget extends AppWidgetProvider {
	@Override
	public final void onEnabled(Context context) {
		super.onEnabled(context);
		String className = getClass().getName();
		SharedPreferences preferences = context.getSharedPreferences("InternalHomeWidgetPreferences", 0);
		String string = preferences.getString("scheduledUpdates." + className, null);
		Iterable list = EmptyList.INSTANCE;
		if (string != null) {
			try {
				JSONArray jsonArray = new JSONArray(string);
				ArrayList times = new ArrayList();
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					times.add(Long.valueOf(jsonArray.getLong(i)));
				}
				list = CollectionUtils.sorted(times);
			} catch (JSONException ignored) {
			}
		}
		long now = System.currentTimeMillis();
		ArrayList arrayList = new ArrayList();
		for (Object obj : list) {
			if (((Number) obj).longValue() > now) {
				arrayList.add(obj);
			}
		}
		if (arrayList.isEmpty()) {
			AppSupport.clearScheduledUpdates(context, className);
		} else {
			AppSupport.saveScheduledUpdates(context, className, arrayList);
			AppSupport.scheduleUpdates(context, className, arrayList);
		}
	}

	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		SharedPreferences prefs = context.getSharedPreferences("HomeWidgetPreferences", 0);
		for (int appWidgetId : appWidgetIds) {
			RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.mypgallery_widget_layout);
			int photos = prefs.getInt("photos_count", 0);
			int videos = prefs.getInt("videos_count", 0);
			int actors = prefs.getInt("actors_count", 0);
			String lblPhotos = prefs.getString("label_photos", null);
			if (lblPhotos == null) {
				lblPhotos = "Photos";
			}
			String lblVideos = prefs.getString("label_videos", null);
			if (lblVideos == null) {
				lblVideos = "Videos";
			}
			String lblActors = prefs.getString("label_actors", null);
			if (lblActors == null) {
				lblActors = "Actors";
			}
			rv.setTextViewText(R.id.widget_photos, lblPhotos + ": " + photos);
			rv.setTextViewText(R.id.widget_videos, lblVideos + ": " + videos);
			rv.setTextViewText(R.id.widget_actors, lblActors + ": " + actors);
			rv.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 201326592));
			appWidgetManager.updateAppWidget(appWidgetId, rv);
		}
	}
}
