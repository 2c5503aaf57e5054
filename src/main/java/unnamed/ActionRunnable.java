/*
 * Packs several deferred actions into one Runnable type. kind picks the action and fixes what
 * first and second must hold, so a kind paired with the wrong operands fails with a
 * ClassCastException when run.
 */
package unnamed;

import android.util.Log;

import com.torvidor.mypgallery.dpi.DpiNative;
import com.torvidor.mypgallery.dpi.DpiVpnService;

/**
 * Kind 2 answers a failed install, 9 a failed DPI call, 10 runs the proxy of a VPN session,
 * 12 reports work that could not start to its processor's listeners.
 */
public final class ActionRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public ActionRunnable(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((ChannelResultAdapter) first).error("install_failed", ((Throwable) second).getMessage(), null);
                return;
            case 9:
                // Falls back to the throwable's own string when it has no message, so the error
                // text sent to Dart is never null.
                Throwable thrown = (Throwable) second;
                ((ChannelResultAdapter) first).error("dpi", String.valueOf(thrown.getMessage() != null ? thrown.getMessage() : thrown), null);
                return;
            case 10:
                DpiVpnService service = (DpiVpnService) second;
                // Blocks this thread until the proxy returns; its exit code is only logged.
                int code = DpiNative.startProxy((String[]) first);
                // A return while the service is stopping is expected; any other return is
                // broadcast as "failed" and the tunnel is torn down.
                if (!service.stopping) {
                    Log.e("DpiVpn", "ciadpi exited with " + code);
                    service.broadcastStatus("failed");
                    service.stopTunnel(true);
                }
                return;
            // Every kind other than 2, 9 and 10 lands here and passes false as the onExecuted
            // flag.
            default:
                ((WorkProcessor) first).onExecuted((PageKey) second, false);
        }
    }
}
