// Stands in for Play Core's service-disconnected task: drops the bound service on the client's handler thread.
package unnamed;

public final class ServiceDisconnectedTask implements Runnable {
    private final DelegatingServiceConnection connection;
    private final int reason;

    public ServiceDisconnectedTask(DelegatingServiceConnection connection, int reason) {
        this.connection = connection;
        this.reason = reason;
    }

    @Override
    public void run() {
        ServiceClient client = (ServiceClient) connection.target;
        client.logger.d("unbind from service (reason %d)", reason);
        client.binder = null;
    }
}
