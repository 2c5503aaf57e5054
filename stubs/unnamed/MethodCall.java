// Stands in for Flutter's MethodCall: a method name and its arguments as decoded by the channel's codec.
package unnamed;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return this.arguments == null ? null : ((Map<?, ?>) this.arguments).get(key);
    }
}
