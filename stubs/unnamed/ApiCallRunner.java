// Stands in for Play services' module-install remote calls: kind 24 asks whether the features are available, any other kind installs them.
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class ApiCallRunner {
    private static final String DESCRIPTOR = "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    private final ModuleClient client;
    private final FeatureRequest request;
    private final int kind;

    public ApiCallRunner(ModuleClient client, FeatureRequest request, int kind) {
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    public void run(VersionResult task) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(request.apis.size());
            for (Module feature : request.apis) {
                data.writeString(feature.name);
                data.writeLong(feature.version);
            }
            client.service.transact(kind == 24 ? 1 : 2, data, reply, 0);
            reply.readException();
            int code = reply.readInt();
            task.setResult(kind == 24 ? new AvailabilityResult(code, code == 0) : new ParcelResult(code));
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
