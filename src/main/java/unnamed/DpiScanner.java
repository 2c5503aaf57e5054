/*
 * Runs a whole scan on the calling thread. It takes a partial wake lock, resolves each host to a
 * port-443 address, then walks the strategies in order, asking DpiScanState.scanStrategy to test
 * each one on a shared thread pool and emitting started and done events around it. The
 * DpiScanState is shared state: its cancelled flag is checked before each strategy, and in the
 * finally block its running flag is cleared and a scanFinished event is emitted, whether the scan
 * ended normally or not. Any exception is logged and ends the scan early.
 */
package unnamed;

import android.os.PowerManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Result;

public final class DpiScanner implements Runnable {
    public final DpiScanState scanner;
    public final List strategies;
    public final List hosts;
    public final DnsCache resolver;
    public final int parallelism;
    public final int timeoutMs;

    public DpiScanner(DpiScanState dpiScanState, List strategies, List hosts, DnsCache dnsCache, int parallelism, int timeoutMs) {
        this.scanner = dpiScanState;
        this.strategies = strategies;
        this.hosts = hosts;
        this.resolver = dnsCache;
        this.parallelism = parallelism;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void run() {
        DpiScanState dpiScanState = this.scanner;
        List strategies = this.strategies;
        List hosts = this.hosts;
        DnsCache dnsCache = this.resolver;
        int parallelism = this.parallelism;
        int timeoutMs = this.timeoutMs;
        PowerManager.WakeLock wakeLock = null;
        ExecutorService executorService = null;
        try {
            // A partial wake lock keeps the CPU running with the screen off; the 30-minute
            // timeout (1800000 ms) bounds it if release is never reached.
            wakeLock = dpiScanState.context.getSystemService(PowerManager.class).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "mypgallery:dpiScan");
            wakeLock.acquire(1800000L);
            ServiceHelper.prepare(dpiScanState.context);
            // One pool serves every strategy's scanStrategy call for the whole scan; shutdownNow
            // in the finally block interrupts any tasks still running.
            executorService = Executors.newFixedThreadPool(ObjectUtils.clamp(parallelism, 1, 32));
            int capacity = JsonBuilder.capacity(CollectionCopier.copy(hosts));
            // A LinkedHashMap keeps hosts in their list order, and the initial capacity is never
            // below 16.
            LinkedHashMap addresses = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            // Resolve every host up front; unresolvable hosts map to null
            for (Object host : hosts) {
                InetSocketAddress inetSocketAddress;
                final String hostName = (String) host;
                // With no DnsCache, addresses stay unresolved and name lookup is left to whatever
                // connects. With a cache, the first address returned is used.
                if (dnsCache == null) {
                    inetSocketAddress = InetSocketAddress.createUnresolved(hostName, 443);
                } else {
                    Object lookup;
                    try {
                        lookup = Result.constructor_impl((InetAddress) CollectionUtils.first(DnsResolver.resolve(dnsCache, hostName, timeoutMs)));
                    } catch (Throwable failure) {
                        lookup = Result.constructor_impl(new Result.Failure(failure));
                    }
                    InetAddress inetAddress = Result.isFailure_impl(lookup) ? null : (InetAddress) lookup;
                    // A null value marks a host that could not be resolved. scanStrategy receives
                    // these entries in addresses together with the full host list.
                    inetSocketAddress = inetAddress != null ? new InetSocketAddress(inetAddress, 443) : null;
                }
                addresses.put(host, inetSocketAddress);
            }
            // Strategies are numbered from 0 and reported with the total, so the third of five
            // emits index 2 and total 5.
            int index = 0;
            for (Object next : strategies) {
                int nextIndex = index + 1;
                List strategy = (List) next;
                // Cancellation only takes effect between strategies; a strategy already running
                // completes and reports first.
                if (dpiScanState.cancelled.get()) {
                    break;
                }
                dpiScanState.emitter.emit(JsonBuilder.mapOf(new KeyValuePair("type", "scanStrategyStarted"), new KeyValuePair("index", Integer.valueOf(index)), new KeyValuePair("total", Integer.valueOf(strategies.size()))));
                KeyValuePair scanStrategy = dpiScanState.scanStrategy(index, strategy, hosts, addresses, executorService, timeoutMs);
                // scanStrategy returns a pair: first is the set of hosts that passed, second is a
                // number reported as avgMs after intValue truncation.
                dpiScanState.emitter.emit(JsonBuilder.mapOf(new KeyValuePair("type", "scanStrategyDone"), new KeyValuePair("index", Integer.valueOf(index)), new KeyValuePair("passed", CollectionUtils.toList((Set) scanStrategy.first)), new KeyValuePair("avgMs", Integer.valueOf(((Number) scanStrategy.second).intValue()))));
                index = nextIndex;
            }
        } catch (Throwable e) {
            Log.e("DpiScan", "scan failed", e);
        } finally {
            if (executorService != null) {
                executorService.shutdownNow();
            }
            // The timed lock may already have expired after 30 minutes, and releasing a lock that
            // is no longer held would throw inside finally.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            // running is cleared before the final event, so listeners handling scanFinished
            // already see the scan as stopped.
            dpiScanState.running = false;
            dpiScanState.emitter.emit(JsonBuilder.mapOf(new KeyValuePair("type", "scanFinished"), new KeyValuePair("cancelled", Boolean.valueOf(dpiScanState.cancelled.get()))));
        }
    }
}
