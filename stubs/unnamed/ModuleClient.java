// Stands in for Play services' ModuleInstallClient (a GoogleApi): runs API calls against the bound module-install service.
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class ModuleClient {
    public final IBinder service;

    public ModuleClient(IBinder service) {
        this.service = service;
    }

    public VersionResult execute(int method, ApiCall call) {
        VersionResult task = new VersionResult();
        try {
            call.runner.run(task);
        } catch (RemoteException | RuntimeException e) {
            task.setException(e);
        }
        return task;
    }
}
