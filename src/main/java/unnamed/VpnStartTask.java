/*
 * Runs entirely under the ServiceBinding's lock. It tears down a running session, binds and waits
 * for a messenger if none is held, then sends START with a new session number and the args and dns
 * in its bundle. The last arguments and the running flag are recorded only after the send
 * succeeds. Every failure surfaces as an IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.torvidor.mypgallery.dpi.DpiVpnService;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Binds DpiVpnService with the control action and sends it the start message; answers the session id. */
public final class VpnStartTask implements Callback {
    public final ServiceBinding binding;
    public final ArrayList<String> args;
    public final String dns;

    public VpnStartTask(ServiceBinding binding, ArrayList<String> args, String dns, int kind) {
        this.binding = binding;
        this.args = args;
        this.dns = dns;
    }

    @Override
    public Object run() {
        ServiceBinding b = binding;
        synchronized (b) {
            Context context = b.activity.getApplicationContext();
            // A start during a running session first unbinds, which also clears messenger, so each
            // start goes through a fresh bind.
            if (b.running) {
                b.unbind();
            }
            if (b.messenger == null) {
                CountDownLatch latch = new CountDownLatch(1);
                b.connectLatch = latch;
                DelegatingServiceConnection connection = new DelegatingServiceConnection(b, 0);
                Intent intent = new Intent(context, DpiVpnService.class).setAction("com.torvidor.mypgallery.dpi.CONTROL");
                // When bindService returns false no binding was made, so the connection is never
                // stored.
                if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    throw new IllegalStateException("VPN service not bound");
                }
                b.connection = connection;
                try {
                    // Waits at most ten seconds while holding the lock; a count-down that still
                    // leaves messenger null also fails.
                    if (!latch.await(10, TimeUnit.SECONDS) || b.messenger == null) {
                        throw new IllegalStateException("VPN service not connected");
                    }
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Pre-incremented under the lock, so the first start yields session 1 and the next
            // yields 2; the receiver compares these numbers.
            int session = ++b.sessionCounter;
            Message start = Message.obtain(null, ServiceMessageCallback.START, session, 0);
            Bundle data = new Bundle();
            data.putStringArrayList("args", args);
            data.putString("dns", dns);
            start.setData(data);
            try {
                b.messenger.send(start);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            b.lastArgs = args;
            b.lastDns = dns;
            b.running = true;
            return session;
        }
    }
}
