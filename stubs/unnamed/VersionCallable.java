// Stands in for Play services' SuccessContinuation (com.google.android.gms.tasks): maps a task result to the next task. Implementors override one of the two names.
package unnamed;

public interface VersionCallable {
    default VersionResult installModules(Object result) {
        return loadVersion(result);
    }

    default VersionResult loadVersion(Object result) {
        return installModules(result);
    }
}
