// Stands in for a library's plain service-connection callback (android.content.ServiceConnection's two methods).
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public interface ServiceConnectionListener {
    void onServiceConnected(ComponentName name, IBinder binder);

    void onServiceDisconnected(ComponentName name);
}
