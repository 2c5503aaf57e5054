package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Reports install status to Dart on the updater channel of the live activity, if any. */
public final class UpdaterBridge {
    public static gi0 channel;

    public static void send(String status, String message) {
        gi0 target = channel;
        if (target == null) {
            return;
        }
        Map<String, Object> payload = new HashMap<>();
        payload.put("status", status);
        payload.put("message", message);
        target.a("onInstallStatus", payload, null);
    }
}
