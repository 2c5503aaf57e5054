/*
 * Holds the scan's context, emitter and shared flags. For each strategy, scanStrategy binds
 * DpiWorkerService and asks it over a Messenger to start a proxy on a free local port with the
 * strategy's arguments. It then waits until that port accepts connections and probes the hosts
 * through it on the caller's pool. cancelled and running are thread-visible flags that
 * scanStrategy itself does not read.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.torvidor.mypgallery.dpi.DpiWorkerService;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** State of the strategy scan, and the per-strategy run of a proxy in DpiWorkerService. */
public final class DpiScanState {
    public final Context context;
    public final EventEmitter emitter;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public volatile boolean running;

    public DpiScanState(Context context, EventEmitter emitter) {
        this.context = context;
        this.emitter = emitter;
    }

    /**
     * Starts a proxy with the strategy's args in the worker service, probes every host through it
     * in parallel and returns the passing hosts with their mean time in ms.
     */
    public KeyValuePair scanStrategy(int index, List<String> args, List<String> hosts, LinkedHashMap<String, InetSocketAddress> addresses, ExecutorService pool, int timeoutMs) throws Exception {
        // The code below relies on the connection, once the service connects, releasing
        // holder.bindLatch and setting holder.messenger.
        ServiceConnectionHolder holder = new ServiceConnectionHolder();
        DelegatingServiceConnection connection = new DelegatingServiceConnection(holder, 1);
        Set<String> passed = new LinkedHashSet<>();
        long totalMs = 0;
        // A false return means nothing was bound; throwing here skips the finally, so
        // unbindService is never called for a failed bind.
        if (!context.bindService(new Intent(context, DpiWorkerService.class), connection, Context.BIND_AUTO_CREATE)) {
            throw new IllegalStateException("worker service not bound");
        }
        try {
            // Waits at most 10 s for the connection.
            if (!holder.bindLatch.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("worker service not connected");
            }
            int port;
            // Binding port 0 lets the system pick a free port; the socket is closed at once so the
            // proxy can bind that port.
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
            ArrayList<String> argv = new ArrayList<>(List.of("ciadpi", "-i", "127.0.0.1", "-p", String.valueOf(port)));
            argv.addAll(args);
            Message start = Message.obtain(null, ServiceMessageCallback.START);
            Bundle data = new Bundle();
            data.putStringArray("args", argv.toArray(new String[0]));
            start.setData(data);
            // Replies are handled on the main looper and only store their what code in
            // holder.state; nothing here waits for them.
            start.replyTo = new Messenger(new Handler(Looper.getMainLooper(), reply -> {
                holder.state = reply.what;
                return true;
            }));
            holder.messenger.send(start);
            // Waits up to 5 s for the proxy to accept connections, since the start message gives
            // no readiness signal here.
            if (!Cursors.awaitPort(port, 5000)) {
                throw new IllegalStateException("strategy " + index + ": proxy did not listen");
            }
            List<Future<LookupResult>> probes = new ArrayList<>();
            // Each probe writes only its own slot, and slots follow submission order, so
            // elapsedMs[i] lines up with probes.get(i).
            long[] elapsedMs = new long[hosts.size()];
            for (String host : hosts) {
                InetSocketAddress target = addresses.get(host);
                int slot = probes.size();
                probes.add(pool.submit(() -> {
                    long begin = System.nanoTime();
                    // A host with no address fails as dnsFailure without any network call; every
                    // other host is probed through the proxy on port.
                    LookupResult result = target == null ? new LookupResult(host, FailureKind.dnsFailure, null) : Cursors.createResult(host, target, port, timeoutMs);
                    // The time is stored only when the probe returns; a probe that throws leaves
                    // its slot at 0, but that probe is also skipped below.
                    elapsedMs[slot] = (System.nanoTime() - begin) / 1_000_000L;
                    return result;
                }));
            }
            for (int i = 0; i < probes.size(); i++) {
                LookupResult result;
                try {
                    // Each result is awaited for twice the probe timeout plus 1 s. The waits run
                    // one after another, so later probes have already had extra time.
                    result = probes.get(i).get(timeoutMs * 2L + 1000, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    continue;
                }
                if (result.outcome == FailureKind.ok) {
                    passed.add(result.host);
                    // Only passing hosts add to the total, so the mean covers them alone.
                    totalMs += elapsedMs[i];
                }
            }
        } finally {
            // Runs on success and on failure alike once the bind has succeeded.
            context.unbindService(connection);
        }
        // Integer division: hosts taking 100, 150 and 201 ms give 451 / 3 = 150. With no passing
        // host the mean is 0 instead of a division by zero.
        return new KeyValuePair(passed, passed.isEmpty() ? 0 : totalMs / passed.size());
    }
}
