// Host stand-in for a Custom Tabs browser's service binder: knows the sessions it opened and whether it offers engagement signals.
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CustomTabsBrowserHost extends Binder {
    public final Set<IBinder> sessions = new CopyOnWriteArraySet<>();
    public volatile boolean engagementSignals;
    public volatile Bundle lastExtras;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION + 12) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(TabsServiceProxy.DESCRIPTOR);
        IBinder session = data.readStrongBinder();
        lastExtras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        if (!sessions.contains(session)) {
            reply.writeException(new SecurityException("Unknown Custom Tabs session"));
            return true;
        }
        reply.writeNoException();
        reply.writeInt(engagementSignals ? 1 : 0);
        return true;
    }
}
