// Host stand-in for Google Play services' module-install service: availability and install of features, from the modules
// it can download and those the dynamite loader has installed.
package com.google.android.gms.chimera.container;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ModuleInstallServiceImpl extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    public final Map<String, Integer> downloadable = new ConcurrentHashMap<>();
    private final AtomicInteger sessions = new AtomicInteger();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1 && code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Map<String, Integer> missing = new LinkedHashMap<>();
        boolean unavailable = false;
        for (int n = data.readInt(); n > 0; n--) {
            String name = data.readString();
            long version = data.readLong();
            if (DynamiteLoaderImpl.installed.getOrDefault(name, 0) >= version) {
                continue;
            }
            Integer offered = downloadable.get(name);
            if (offered == null || offered < version) {
                unavailable = true;
            } else {
                missing.put(name, offered);
            }
        }
        if (code == 1) {
            reply.writeNoException();
            reply.writeInt(unavailable ? 2 : missing.isEmpty() ? 0 : 1);
            return true;
        }
        if (unavailable) {
            reply.writeException(new IllegalStateException("Requested modules are not available for this device"));
            return true;
        }
        DynamiteLoaderImpl.installed.putAll(missing);
        reply.writeNoException();
        reply.writeInt(missing.isEmpty() ? 0 : sessions.incrementAndGet());
        return true;
    }
}
