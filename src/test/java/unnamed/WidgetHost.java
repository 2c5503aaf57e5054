/*
 * Plays the home screen for MyPGalleryWidget. show binds a new widget instance through
 * Robolectric's AppWidgetManager shadow, reads the three counter texts in order, clicks the root
 * and reports which activity the click started. Example: texts "a", "b" and "c" with a tap that
 * opens X give "a / b / c (tap: X)". Every call binds a fresh widget id.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torvidor.mypgallery.MyPGalleryWidget;
import com.torvidor.mypgallery.R;

/** The home screen's part: binds a MyPGalleryWidget, lets it update, and tells what it shows and where a tap leads. */
public final class WidgetHost {
    public static String show(Context context) {
        int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(MyPGalleryWidget.class, R.layout.mypgallery_widget_layout);
        View widget = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id);
        StringBuilder line = new StringBuilder();
        for (int text : new int[]{R.id.widget_photos, R.id.widget_videos, R.id.widget_actors}) {
            // The separator goes only before the second and third texts.
            line.append(line.length() == 0 ? "" : " / ").append(((TextView) widget.findViewById(text)).getText());
        }
        widget.findViewById(R.id.widget_root).performClick();
        // This consumes the next started activity. If the click started none, the result reads
        // "nothing".
        Intent tap = shadowOf((Application) context.getApplicationContext()).getNextStartedActivity();
        return line + " (tap: " + (tap == null ? "nothing" : tap.getComponent().getClassName()) + ")";
    }
}
