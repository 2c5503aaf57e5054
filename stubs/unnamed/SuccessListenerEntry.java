// Stands in for Play services' success-listener entry (com.google.android.gms.tasks.zzm): runs the listener on its executor when the task succeeded.
package unnamed;

import java.util.concurrent.Executor;

public final class SuccessListenerEntry implements ViewBridge {
    public final Executor executor;
    public final LogMessage listener;

    public SuccessListenerEntry(Executor executor, LogMessage listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void removeTask(VersionResult task) {
        if (task.isSuccessful()) {
            executor.execute(listener::onSuccess);
        }
    }
}
