/*
 * A plain state holder shared across threads: volatile messenger and state, a one-shot bind latch,
 * and a reply latch that can be swapped through an AtomicReference.
 */
package unnamed;

import android.os.Messenger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** Client side of one DpiWorkerService binding; state is the worker's last reply, 11 once the worker is gone. */
public final class ServiceConnectionHolder {
    public volatile Messenger messenger;
    public final CountDownLatch bindLatch = new CountDownLatch(1);
    public volatile int state;
    public final AtomicReference<CountDownLatch> latchRef = new AtomicReference<>();
}
