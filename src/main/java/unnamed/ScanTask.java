/*
 * The constructor already marks the shared scan state running and clears its cancel flag on the
 * caller's thread. run() only starts a dpi-scan thread for the DpiScanner and returns null.
 */
package unnamed;

import java.util.List;

/** Accepts a scan: marks it running at once and runs DpiScanner on its own thread. */
public final class ScanTask implements Callback {
    public final DpiScanner scanner;

    public ScanTask(ServiceBinding binding, List commands, List hosts, DnsCache resolver, int concurrency, int timeoutMs) {
        binding.scanState.running = true;
        binding.scanState.cancelled.set(false);
        this.scanner = new DpiScanner(binding.scanState, commands, hosts, resolver, concurrency, timeoutMs);
    }

    @Override
    public Object run() {
        new Thread(scanner, "dpi-scan").start();
        return null;
    }
}
