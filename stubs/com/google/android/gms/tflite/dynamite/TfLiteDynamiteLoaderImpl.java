// Host stand-in for the TFLite dynamite module's loader (ITfLiteDynamiteLoader): codes 5, 6 and 7 each create a native
// handle for the calling package and answer it.
package com.google.android.gms.tflite.dynamite;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class TfLiteDynamiteLoaderImpl extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.tflite.dynamite.ITfLiteDynamiteLoader";
    public static final Map<Long, String> handles = new ConcurrentHashMap<>();
    private static final AtomicLong next = new AtomicLong(0x1000);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 5 || code > 7) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        data.readStrongBinder();
        String packageName = data.readInt() != 0 ? data.readString() : null;
        long handle = next.incrementAndGet();
        handles.put(handle, code + ":" + packageName);
        reply.writeNoException();
        reply.writeLong(handle);
        return true;
    }
}
