// Stands in for the TFLite dynamite module's ITfLiteDynamiteLoader binder proxy.
package unnamed;

import android.os.IBinder;

public final class TfLiteLoaderBinder extends RemoteProxyBase implements LoaderBinder {
    public TfLiteLoaderBinder(IBinder remote) {
        super(remote, "com.google.android.gms.tflite.dynamite.ITfLiteDynamiteLoader", 0);
    }
}
