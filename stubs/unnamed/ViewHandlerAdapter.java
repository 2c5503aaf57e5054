// Stands in for Flutter's PlatformViewsChannel2 call parser (kind 28, "flutter/platform_views_2"), with the argument parsing both platform-view channels share.
package unnamed;

import java.util.List;
import java.util.Map;

public final class ViewHandlerAdapter implements MethodCallHandler {
    public final Object target;
    public final int kind;

    public ViewHandlerAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    static int id(Object arguments) {
        return ((Number) (arguments instanceof Map ? ((Map) arguments).get("id") : arguments)).intValue();
    }

    static double number(Map arguments, String key) {
        Object value = arguments.get(key);
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    static ViewId request(Map arguments) {
        return new ViewId(id(arguments), (String) arguments.get("viewType"), number(arguments, "width"), number(arguments, "height"),
                (int) number(arguments, "direction"), (byte[]) arguments.get("params"));
    }

    static ViewUpdate touch(List arguments) {
        // Only the first pointer's x and y (its coordinate fields 7 and 8) are kept, with the
        // metaState; Flutter's touch parser keeps every pointer and the other event fields.
        List coords = (List) ((List) arguments.get(6)).get(0);
        return new ViewUpdate(((Number) arguments.get(0)).intValue(), ((Number) arguments.get(1)).longValue(), ((Number) arguments.get(2)).longValue(),
                ((Number) arguments.get(3)).intValue(), ((Number) coords.get(7)).floatValue(), ((Number) coords.get(8)).floatValue(), ((Number) arguments.get(7)).intValue());
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        ViewChannelHandler handler = (ViewChannelHandler) ((PlatformViewsBridge) target).secondary;
        if (kind != 28 || handler == null) {
            result.notImplemented();
            return;
        }
        try {
            switch (call.method) {
                case "create":
                    handler.registerView(request((Map) call.arguments));
                    break;
                case "dispose":
                    handler.disposeView(id(call.arguments));
                    break;
                case "touch":
                    handler.applyViewUpdate(touch((List) call.arguments));
                    break;
                case "setDirection":
                    handler.resizeView(id(call.arguments), (int) number((Map) call.arguments, "direction"));
                    break;
                case "clearFocus":
                    handler.disposeViewById(id(call.arguments));
                    break;
                case "isSurfaceControlEnabled":
                    result.success(handler.isSurfaceControlEnabled());
                    return;
                default:
                    result.notImplemented();
                    return;
            }
            result.success(null);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), null);
        }
    }
}
