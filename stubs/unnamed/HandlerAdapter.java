// Stands in for the call parsers of Flutter's system channels: kind 0 "flutter/platform_views", 2 "flutter/processtext",
// 4 "flutter/scribe", 11 "flutter/textinput"; kind 22 is a provider over a ViewProvider target.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HandlerAdapter implements MethodCallHandler {
    public Object target;
    public final int kind;

    public HandlerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public interface TextInputHandler {
        void show();

        void hide();

        void setClient(int clientId, JSONObject configuration);

        void setEditingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent);

        void clearClient();
    }

    public Object get() {
        return ((ViewProvider) target).create();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        try {
            switch (kind) {
                case 0:
                    platformViews(call, result);
                    return;
                case 2:
                    processText(call, result);
                    return;
                case 4:
                    scribe(call, result);
                    return;
                case 11:
                    textInput(call, result);
                    return;
                default:
                    result.notImplemented();
            }
        } catch (RuntimeException | JSONException e) {
            result.error("error", e.getMessage(), null);
        }
    }

    private void platformViews(MethodCall call, MethodResult result) {
        ViewChannelHandler handler = (ViewChannelHandler) ((PlatformViewsBridge) target).secondary;
        if (handler == null) {
            result.notImplemented();
            return;
        }
        Object args = call.arguments;
        switch (call.method) {
            case "create":
                ViewId request = ViewHandlerAdapter.request((Map) args);
                if (Boolean.TRUE.equals(((Map) args).get("hybrid"))) {
                    handler.addListener(request);
                    result.success(null);
                } else {
                    result.success(handler.getViewId(request));
                }
                return;
            case "dispose":
                handler.disposeView(ViewHandlerAdapter.id(args));
                break;
            case "resize":
                Map resize = (Map) args;
                handler.createView(new ViewCreation(ViewHandlerAdapter.id(resize), ViewHandlerAdapter.number(resize, "width"), ViewHandlerAdapter.number(resize, "height")), (width, height) -> {
                    Map<String, Object> size = new HashMap<>();
                    size.put("width", (double) width);
                    size.put("height", (double) height);
                    result.success(size);
                });
                return;
            case "offset":
                handler.updateViewPosition(ViewHandlerAdapter.id(args), ViewHandlerAdapter.number((Map) args, "top"), ViewHandlerAdapter.number((Map) args, "left"));
                break;
            case "touch":
                handler.applyViewUpdate(ViewHandlerAdapter.touch((List) args));
                break;
            case "setDirection":
                handler.resizeView(ViewHandlerAdapter.id(args), (int) ViewHandlerAdapter.number((Map) args, "direction"));
                break;
            case "clearFocus":
                handler.disposeViewById(ViewHandlerAdapter.id(args));
                break;
            case "synchronizeToNativeViewHierarchy":
                handler.setPlatformFlag((Boolean) args);
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(null);
    }

    private void processText(MethodCall call, MethodResult result) {
        PlatformViewsBridge bridge = (PlatformViewsBridge) target;
        PackageManager packageManager = (PackageManager) bridge.primary;
        Intent query = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        List<ResolveInfo> activities = packageManager.queryIntentActivities(query, 0);
        switch (call.method) {
            case "ProcessText.queryTextActions":
                Map<String, String> actions = new HashMap<>();
                for (ResolveInfo info : activities) {
                    actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
                }
                result.success(actions);
                return;
            case "ProcessText.processTextAction":
                List args = (List) call.arguments;
                String id = (String) args.get(0);
                HostHolder host = (HostHolder) bridge.secondary;
                if (host == null || host.binding == null) {
                    result.error("error", "Plugin not bound to an Activity", null);
                    return;
                }
                for (ResolveInfo info : activities) {
                    if (info.activityInfo.name.equals(id)) {
                        Intent intent = new Intent(query).setClassName(info.activityInfo.packageName, id)
                                .putExtra(Intent.EXTRA_PROCESS_TEXT, (String) args.get(1))
                                .putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, Boolean.TRUE.equals(args.get(2)));
                        int requestCode = result.hashCode() & 0xffff;
                        ActivityDelegate delegate = (ActivityDelegate) host.binding;
                        delegate.listeners.add(new ActivityResultListener(host, requestCode, (resultCode, data) ->
                                result.success(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(Intent.EXTRA_PROCESS_TEXT) : null)));
                        delegate.activity.startActivityForResult(intent, requestCode);
                        return;
                    }
                }
                result.error("error", "Text processing activity not found", null);
                return;
            default:
                result.notImplemented();
        }
    }

    private void scribe(MethodCall call, MethodResult result) {
        PlatformViewsBridge plugin = (PlatformViewsBridge) target;
        InputMethodManager imm = (InputMethodManager) plugin.primary;
        switch (call.method) {
            case "Scribe.isFeatureAvailable":
                result.success(Build.VERSION.SDK_INT >= 34 && imm.isStylusHandwritingAvailable());
                return;
            case "Scribe.isStylusHandwritingAvailable":
                if (Build.VERSION.SDK_INT < 34) {
                    result.error("error", "Requires API level 34 or higher.", null);
                    return;
                }
                result.success(imm.isStylusHandwritingAvailable());
                return;
            case "Scribe.startStylusHandwriting":
                if (Build.VERSION.SDK_INT < 33) {
                    result.error("error", "Requires API level 33 or higher.", null);
                    return;
                }
                imm.startStylusHandwriting((View) plugin.secondary);
                result.success(null);
                return;
            default:
                result.notImplemented();
        }
    }

    private void textInput(MethodCall call, MethodResult result) throws JSONException {
        TextInputHandler handler = (TextInputHandler) ((PlatformViewsBridge) target).secondary;
        if (handler == null) {
            result.notImplemented();
            return;
        }
        switch (call.method) {
            case "TextInput.show":
                handler.show();
                break;
            case "TextInput.hide":
                handler.hide();
                break;
            case "TextInput.setClient":
                JSONArray client = (JSONArray) call.arguments;
                handler.setClient(client.getInt(0), client.getJSONObject(1));
                break;
            case "TextInput.setEditingState":
                JSONObject state = (JSONObject) call.arguments;
                handler.setEditingState(state.getString("text"), state.getInt("selectionBase"), state.getInt("selectionExtent"),
                        state.optInt("composingBase", -1), state.optInt("composingExtent", -1));
                break;
            case "TextInput.clearClient":
                handler.clearClient();
                break;
            // Other TextInput methods, such as requestAutofill or finishAutofillContext, end here
            // as not implemented, whereas Flutter's text input channel handles them.
            default:
                result.notImplemented();
                return;
        }
        result.success(null);
    }
}
