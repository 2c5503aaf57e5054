/*
 * Holds the updater channel in a static field. While the field is null, send drops the status;
 * otherwise it invokes onInstallStatus with the status and message and no result callback.
 */
package unnamed;

/** Reports install status to Dart on the updater channel of the live activity, if any. */
public final class UpdaterBridge {
    public static MethodChannel channel;

    public static void send(String status, String message) {
        MethodChannel target = channel;
        if (target == null) {
            return;
        }
        target.invokeMethod("onInstallStatus", JsonBuilder.mapOf(new KeyValuePair("status", status), new KeyValuePair("message", message)), null);
    }
}
