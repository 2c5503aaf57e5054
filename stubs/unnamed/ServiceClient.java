// Stands in for Play Core's ServiceConnectionManager: its logger, handler thread, listener set and the bound service.
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class ServiceClient {
    public final Object lock = new Object();
    public final Set listeners = new HashSet();
    public final PlayLogger logger;
    public volatile IBinder binder;
    private Handler handler;
    private final String name;

    public ServiceClient(String name) {
        this.name = name;
        this.logger = new PlayLogger(name);
    }

    public synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name, 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Play Core's internal logger: formatted debug lines under one tag. */
    public static final class PlayLogger {
        private final String tag;

        public PlayLogger(String tag) {
            this.tag = tag;
        }

        public void d(String format, Object... args) {
            if (Log.isLoggable(tag, Log.DEBUG)) {
                Log.d(tag, String.format(format, args));
            }
        }
    }
}
