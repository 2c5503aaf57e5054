/*
 * Home screen widget provider for the gallery. onEnabled reloads this provider's stored update
 * times, keeps only future ones, and either saves and schedules them or clears the entry through
 * AppSupport. onUpdate fills every widget instance with photo, video and actor counts and labels
 * from "HomeWidgetPreferences", and sets a tap to open MainActivity.
 */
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
		SharedPreferences preferences = context.getSharedPreferences("InternalHomeWidgetPreferences", Context.MODE_PRIVATE);
		// The key holds a JSON array of times per provider class name; the times are compared with
		// System.currentTimeMillis.
		String saved = preferences.getString("scheduledUpdates." + className, null);
		Iterable list = EmptyList.INSTANCE;
		if (saved != null) {
			try {
				// The list is assigned only after the whole array parses, so malformed JSON leaves
				// it empty, and the schedule is then cleared.
				JSONArray jsonArray = new JSONArray(saved);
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
		ArrayList upcoming = new ArrayList();
		for (Object time : list) {
			// Only strictly later times are kept; a time equal to now is dropped.
			if (((Number) time).longValue() > now) {
				upcoming.add(time);
			}
		}
		if (upcoming.isEmpty()) {
			AppSupport.clearScheduledUpdates(context, className);
		} else {
			AppSupport.saveScheduledUpdates(context, className, upcoming);
			AppSupport.scheduleUpdates(context, className, upcoming);
		}
	}

	@Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		SharedPreferences prefs = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE);
		for (int appWidgetId : appWidgetIds) {
			RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.mypgallery_widget_layout);
			// Counts default to 0 and labels to English words. Example: photos_count 12 with no
			// label gives "Photos: 12".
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
			// Every instance shares request code 0 and the same intent, so all taps use one
			// PendingIntent that opens MainActivity.
			rv.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			appWidgetManager.updateAppWidget(appWidgetId, rv);
		}
	}
}
