package unnamed;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;

/**
 * Runs each strategy in list order against all hosts on a shared pool, emitting a started and a
 * done event per strategy, and always ends with one scanFinished event.
 */
public final class DpiScanner implements Runnable {
    public final DpiScanState scanner;
    public final List strategies;
    public final List hosts;
    public final DnsCache resolver;
    public final int parallelism;
    public final int timeoutMs;

    public DpiScanner(DpiScanState dpiScanState, List list, List list2, DnsCache dnsCache, int i, int i2) {
        this.scanner = dpiScanState;
        this.strategies = list;
        this.hosts = list2;
        this.resolver = dnsCache;
        this.parallelism = i;
        this.timeoutMs = i2;
    }

    @Override
    public final void run() {
        DpiScanState dpiScanState = this.scanner;
        List list = this.strategies;
        List list2 = this.hosts;
        DnsCache dnsCache = this.resolver;
        int i = this.parallelism;
        int i2 = this.timeoutMs;
        PowerManager.WakeLock wakeLock = null;
        ExecutorService executorService = null;
        try {
            // Partial wake lock (level 1) keeps the CPU running with the screen off; the 30-minute
            // timeout (1800000 ms) bounds it if release is never reached.
            wakeLock = ((PowerManager) ((Context) dpiScanState.context).getSystemService(PowerManager.class)).newWakeLock(1, "mypgallery:dpiScan");
            wakeLock.acquire(1800000L);
            ServiceHelper.prepare((Context) dpiScanState.context);
            // Pool size is clamped to 1..32, so zero or negative parallelism still gets one
            // thread.
            executorService = Executors.newFixedThreadPool(ObjectUtils.clamp(i, 1, 32));
            int capacity = JsonBuilder.capacity(CollectionCopier.copy(list2));
            // Initial map capacity is never below 16.
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            // Resolve every host up front; unresolvable hosts map to null
            for (Object host : list2) {
                InetSocketAddress inetSocketAddress;
                final String str = (String) host;
                // Without a DNS cache every host gets an unresolved address on port 443, so no
                // entry is null in that case.
                if (dnsCache == null) {
                    inetSocketAddress = InetSocketAddress.createUnresolved(str, 443);
                } else {
                    Object result_impl;
                    try {
                        // Only the first resolved address is kept; any exception from the lookup
                        // becomes a null entry, so one bad host does not stop the scan.
                        result_impl = Result.constructor_impl((InetAddress) CollectionUtils.first(DnsResolver.resolve(dnsCache, str, i2)));
                    } catch (Throwable th) {
                        result_impl = Result.constructor_impl(new Result.Failure(th));
                    }
                    InetAddress inetAddress = Result.isFailure_impl(result_impl) ? null : (InetAddress) result_impl;
                    inetSocketAddress = inetAddress != null ? new InetSocketAddress(inetAddress, 443) : null;
                }
                // Hosts keep input order; a duplicate host keeps one entry, holding the last
                // lookup.
                linkedHashMap.put(host, inetSocketAddress);
            }
            int i3 = 0;
            for (Object next : list) {
                int i4 = i3 + 1;
                List list3 = (List) next;
                // Cancellation is checked only between strategies; a strategy already under way
                // runs to its end here.
                if (((AtomicBoolean) dpiScanState.cancelled).get()) {
                    break;
                }
                ((EventEmitter) dpiScanState.emitter).emit(JsonBuilder.mapOf(new KeyValuePair("type", "scanStrategyStarted"), new KeyValuePair("index", Integer.valueOf(i3)), new KeyValuePair("total", Integer.valueOf(list.size()))));
                // first is the set of passing hosts and second the average time in ms; index
                // counts from 0.
                KeyValuePair scanStrategy = dpiScanState.scanStrategy(i3, list3, list2, linkedHashMap, executorService, i2);
                ((EventEmitter) dpiScanState.emitter).emit(JsonBuilder.mapOf(new KeyValuePair("type", "scanStrategyDone"), new KeyValuePair("index", Integer.valueOf(i3)), new KeyValuePair("passed", CollectionUtils.toList((Set) scanStrategy.first)), new KeyValuePair("avgMs", Integer.valueOf(((Number) scanStrategy.second).intValue()))));
                i3 = i4;
            }
        } catch (Throwable e) {
            Log.e("DpiScan", "scan failed", e);
        } finally {
            // Null checks cover a failure before the lock or pool was created; shutdownNow
            // interrupts pool tasks still running.
            if (executorService != null) {
                executorService.shutdownNow();
            }
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            // running is cleared before scanFinished is emitted, so a listener reacting to that
            // event sees the scan as stopped.
            dpiScanState.running = false;
            ((EventEmitter) dpiScanState.emitter).emit(JsonBuilder.mapOf(new KeyValuePair("type", "scanFinished"), new KeyValuePair("cancelled", Boolean.valueOf(((AtomicBoolean) dpiScanState.cancelled).get()))));
        }
    }
}
