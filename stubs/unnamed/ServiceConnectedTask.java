// Stands in for Play Core's service-connected task: keeps the bound service on the client's handler thread.
package unnamed;

import android.os.IBinder;

public final class ServiceConnectedTask implements Runnable {
    private final DelegatingServiceConnection connection;
    private final IBinder binder;

    public ServiceConnectedTask(DelegatingServiceConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public void run() {
        ((ServiceClient) connection.target).binder = binder;
    }
}
