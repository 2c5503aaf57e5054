/*
 * Built with the activity and a Dart messenger. It registers the dpi method channel, gives the
 * scan state sendEvent as its event sink, and registers a permission-guarded receiver for status
 * broadcasts. Each broadcast is relayed to Dart as a vpnStatus event, and terminal statuses also
 * unbind. Connection fields are volatile because different threads set and read them, and
 * sessionCounter is only touched under this object's lock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import com.torvidor.mypgallery.MainActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The DPI/VPN side of the activity: owns the DPI channel, the scan state, the binding to
 * DpiVpnService and the receiver that turns its status broadcasts into events for Dart.
 */
public final class ServiceBinding {
    public final MainActivity activity;
    public final MethodChannel channel;
    public final DpiScanState scanState;
    /**
     * Runs the receiver's unbind off the main thread, so the main thread never waits for this
     * object's lock. VpnStartTask holds that lock while it waits up to ten seconds for a
     * connection.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BroadcastReceiver receiver;
    public ChannelResultAdapter pendingResult;
    public volatile Messenger messenger;
    public volatile CountDownLatch connectLatch;
    public volatile boolean running;
    public volatile DelegatingServiceConnection connection;
    /**
     * Arguments and DNS of the last successful start, kept so that ReconnectTask can start the VPN
     * again.
     */
    public volatile ArrayList<String> lastArgs;
    public volatile String lastDns;
    /**
     * Incremented under the lock on each start; the service echoes it in its broadcasts as
     * "session".
     */
    public int sessionCounter;

    public ServiceBinding(MainActivity activity, DartMessenger messenger) {
        this.activity = activity;
        Context appContext = activity.getApplicationContext();
        this.scanState = new DpiScanState(appContext, this::sendEvent);
        this.channel = new MethodChannel(messenger, "com.mypgallery.app/dpi");
        this.channel.setMethodCallHandler(new NetworkMethodHandler(this, 0));
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String status = intent.getStringExtra("status");
                int session = intent.getIntExtra("session", 0);
                // Unbinds the service of the session that ended, never that of a newer session.
                if ("stopped".equals(status) || "failed".equals(status) || "revoked".equals(status)) {
                    executor.execute(() -> {
                        synchronized (ServiceBinding.this) {
                            // For example, after starts have raised the counter to 3, a late
                            // "stopped" broadcast carrying session 2 fails this check and is only
                            // reported.
                            if (session == sessionCounter) {
                                unbind();
                            }
                        }
                    });
                }
                sendEvent(JsonBuilder.mapOf(new KeyValuePair("type", "vpnStatus"), new KeyValuePair("status", status), new KeyValuePair("session", session)));
            }
        };
        IntentFilter filter = new IntentFilter("com.torvidor.mypgallery.dpi.STATUS");
        String permission = "com.torvidor.mypgallery.permission.DPI_STATUS";
        // From API 33, a receiver registered at runtime must state whether it is exported. This
        // one is not exported, and the permission further limits who may send to it.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter, permission, null);
        }
    }

    /** Sends one event to Dart as "onEvent" on the DPI channel; callable from any thread. */
    public void sendEvent(Map event) {
        // Posting to the main-looper handler keeps every invoke on the main thread, whichever
        // thread calls this.
        handler.post(() -> channel.invokeMethod("onEvent", event, null));
    }

    /** Drops the connection to DpiVpnService; its onUnbind stops the tunnel and ends its process. */
    public synchronized void unbind() {
        // Clearing messenger makes the next VpnStartTask bind afresh instead of reusing the old
        // link.
        running = false;
        messenger = null;
        // The connection is taken and cleared first, so a second unbind finds null and does not
        // unbind twice.
        DelegatingServiceConnection current = connection;
        connection = null;
        if (current != null) {
            activity.getApplicationContext().unbindService(current);
        }
    }
}
