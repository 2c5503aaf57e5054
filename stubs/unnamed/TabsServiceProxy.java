// Stands in for androidx.browser's ICustomTabsService proxy: isEngagementSignalsApiAvailable (AIDL id 12).
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TabsServiceProxy extends RemoteProxyBase implements TabsService {
    public static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    public TabsServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR, 0);
    }

    public boolean send(SessionCallback callback, Bundle extras) throws RemoteException {
        Parcel data = obtainRequest();
        ParcelWriter.writeStrongInterface(data, callback);
        if (extras != null) {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        Parcel reply = transactWithReply(data, IBinder.FIRST_CALL_TRANSACTION + 12);
        boolean available = reply.readInt() != 0;
        reply.recycle();
        return available;
    }
}
