// Stands in for the TFLite dynamite module's ITfLiteDynamiteLoader binder proxy.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TfLiteLoaderBinder extends RemoteProxyBase implements LoaderBinder {
    public TfLiteLoaderBinder(IBinder remote) {
        super(remote, "com.google.android.gms.tflite.dynamite.ITfLiteDynamiteLoader", 0);
    }

    /** {@link #transactWithReply} for callers that cannot throw a checked exception: a failed remote call is unchecked. */
    public Parcel transact(Parcel data, int code) {
        try {
            return transactWithReply(data, code);
        } catch (RemoteException e) {
            throw new IllegalStateException("Remote call " + code + " failed", e);
        }
    }
}
