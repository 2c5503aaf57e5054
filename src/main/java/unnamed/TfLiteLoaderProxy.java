/*
 * Client-side Binder proxy for a remote module loader. Each method builds a request through the
 * base class, writes a wrapped object, a string and its own arguments, sends them under a fixed
 * transaction code and turns the returned binder into a ModuleHandle. The codes are 2, 4, 7 and 8,
 * and each reply is recycled before the handle is returned. The order of writes must match what
 * the remote side reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TfLiteLoaderProxy extends RemoteProxyBase {
    public final ModuleHandle loadModule(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeStrongInterface(parcel, objectWrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        // Uses code 2, with the same argument layout that loadModuleFallback sends under code 4.
        Parcel reply = transactWithReply(parcel, 2);
        ModuleHandle handle = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final ModuleHandle loadModuleFallback(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeStrongInterface(parcel, objectWrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        Parcel reply = transactWithReply(parcel, 4);
        ModuleHandle handle = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final ModuleHandle createModuleWithFlags(ObjectWrapper objectWrapper, String str, boolean flag, long value) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeStrongInterface(parcel, objectWrapper);
        parcel.writeString(str);
        // The boolean is sent as an int, 1 for true and 0 for false, followed by the long.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        Parcel reply = transactWithReply(parcel, 7);
        ModuleHandle handle = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final ModuleHandle loadModuleWithContext(ObjectWrapper objectWrapper, String str, int i, ObjectWrapper objectWrapper2) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelWriter.writeStrongInterface(parcel, objectWrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        // The second wrapper goes after the int, so this layout differs from code 2 only by this
        // trailing binder.
        ParcelWriter.writeStrongInterface(parcel, objectWrapper2);
        Parcel reply = transactWithReply(parcel, 8);
        ModuleHandle handle = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public TfLiteLoaderProxy(IBinder iBinder, String str, int i) {
        // The binder, string and int pass unchanged to the base class.
        super(iBinder, str, i);
    }
}
