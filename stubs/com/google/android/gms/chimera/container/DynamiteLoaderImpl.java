// Host stand-in for Google Play services' dynamite loader (IDynamiteLoader): answers module versions and module contexts
// from the modules Play services has installed.
package com.google.android.gms.chimera.container;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ObjectWrapper;
import unnamed.ParcelWriter;

public final class DynamiteLoaderImpl extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamite.IDynamiteLoader";
    public static final Map<String, Integer> installed = new ConcurrentHashMap<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2 && code != 3 && code != 4 && code != 7 && code != 8) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Context caller = (Context) ObjectWrapper.unwrap(ObjectWrapper.asInterface(data.readStrongBinder()));
        String id = data.readString();
        int installedVersion = installed.getOrDefault(id, 0);
        if (code == 3) {
            reply.writeNoException();
            reply.writeInt(installedVersion);
            return true;
        }
        long wanted;
        if (code == 7) {
            data.readInt();
            wanted = data.readLong();
        } else {
            wanted = data.readInt();
        }
        Context module = null;
        if (installedVersion != 0 && installedVersion == wanted) {
            try {
                module = caller.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                module = null;
            }
        }
        reply.writeNoException();
        ParcelWriter.writeStrongInterface(reply, module == null ? null : new ObjectWrapper(module));
        return true;
    }
}
