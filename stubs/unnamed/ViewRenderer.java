// Stands in for Play services' Continuation (com.google.android.gms.tasks): maps a complete task to the next result.
package unnamed;

public interface ViewRenderer {
    Object handleInstallTask(VersionResult task);
}
