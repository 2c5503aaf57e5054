/*
 * Routes Android service bind callbacks to one of several targets, chosen by kind. Kinds 0 and 1
 * store a Messenger built from the binder and release a waiting latch, kind 2 logs and posts work
 * to the client's handler, and any other value forwards straight to a listener. The target is cast
 * on every callback, so its runtime type must match the kind given at construction, or a
 * ClassCastException surfaces inside the callback. Disconnection clears the stored Messenger for
 * kinds 0 and 1.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import java.util.concurrent.CountDownLatch;

public final class DelegatingServiceConnection implements ServiceConnection {

    /**
     * Held as Object, and its class must match kind as the switch below expects.
     */
    public final Object target;

    public final int kind;

    public DelegatingServiceConnection(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.kind) {
            case 0:
                // The getClass() calls throw NullPointerException on a null name or binder before
                // any state is changed.
                componentName.getClass();
                iBinder.getClass();
                ((ServiceBinding) this.target).messenger = new Messenger(iBinder);
                CountDownLatch countDownLatch = ((ServiceBinding) this.target).connectLatch;
                // No latch may be set, and then no waiter is released.
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                    return;
                }
                return;
            case 1:
                componentName.getClass();
                iBinder.getClass();
                ((ServiceConnectionHolder) this.target).messenger = new Messenger(iBinder);
                ((ServiceConnectionHolder) this.target).bindLatch.countDown();
                return;
            case 2:
                ServiceClient client = (ServiceClient) this.target;
                client.logger.d("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                // Binder handling runs later on the client's handler, not inside this callback.
                client.handler().post(new ServiceConnectedTask(this, iBinder));
                return;
            default:
                ((ServiceConnectionListener) this.target).onServiceConnected(componentName, iBinder);
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 0:
                componentName.getClass();
                ((ServiceBinding) this.target).messenger = null;
                // A failed vpnStatus event and a scheduled reconnect happen only while the binding
                // is running; otherwise clearing the messenger is the whole effect.
                if (((ServiceBinding) this.target).running) {
                    ((ServiceBinding) this.target).sendEvent(JsonBuilder.mapOf(new KeyValuePair("type", "vpnStatus"), new KeyValuePair("status", "failed")));
                    ServiceBinding binding = (ServiceBinding) this.target;
                    binding.executor.execute(new ReconnectTask(binding, 5));
                    return;
                }
                return;
            case 1:
                componentName.getClass();
                ((ServiceConnectionHolder) this.target).messenger = null;
                ((ServiceConnectionHolder) this.target).state = 11;
                // After the holder's state is updated, the latch held in latchRef is released if
                // one is present.
                CountDownLatch countDownLatch = (CountDownLatch) ((ServiceConnectionHolder) this.target).latchRef.get();
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                    return;
                }
                return;
            case 2:
                ServiceClient client = (ServiceClient) this.target;
                client.logger.d("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                // Disconnect handling is deferred to the client's handler, just as connect
                // handling is.
                client.handler().post(new ServiceDisconnectedTask(this, 1));
                return;
            default:
                ((ServiceConnectionListener) this.target).onServiceDisconnected(componentName);
                return;
        }
    }
}
