// Stands in for the home_widget Flutter plugin (es.antonborri.home_widget): saveWidgetData and updateWidget.
package es.antonborri.home_widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.DartMessenger;
import unnamed.MethodCall;
import unnamed.MethodCallHandler;
import unnamed.MethodChannel;
import unnamed.MethodResult;

public final class HomeWidgetPlugin implements MethodCallHandler {
    private final Context context;

    public HomeWidgetPlugin(Context context, DartMessenger messenger) {
        this.context = context;
        new MethodChannel(messenger, "home_widget").setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if ("saveWidgetData".equals(call.method)) {
            String id = (String) call.argument("id");
            Object data = call.argument("data");
            SharedPreferences.Editor editor = context.getSharedPreferences("HomeWidgetPreferences", 0).edit();
            if (data == null) {
                editor.remove(id);
            } else if (data instanceof Boolean) {
                editor.putBoolean(id, (Boolean) data);
            } else if (data instanceof String) {
                editor.putString(id, (String) data);
            } else if (data instanceof Integer) {
                editor.putInt(id, (Integer) data);
            } else if (data instanceof Long) {
                editor.putLong(id, (Long) data);
            } else {
                result.error("-10", "Invalid Type " + data.getClass().getSimpleName() + ". Supported types are Boolean, Integer, Long, String", null);
                return;
            }
            result.success(editor.commit());
        } else if ("updateWidget".equals(call.method)) {
            String qualified = (String) call.argument("qualifiedAndroidName");
            String name = (String) call.argument("android");
            if (name == null) {
                name = (String) call.argument("name");
            }
            String className = qualified != null ? qualified : context.getPackageName() + "." + name;
            try {
                Class.forName(className);
            } catch (ClassNotFoundException e) {
                result.error("-3", "No Widget found with Name " + className, null);
                return;
            }
            ComponentName provider = new ComponentName(context.getPackageName(), className);
            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider);
            context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
            result.success(true);
        } else {
            // Every other method, getWidgetData among them, gets notImplemented here, whereas the
            // home_widget plugin handles those.
            result.notImplemented();
        }
    }
}
