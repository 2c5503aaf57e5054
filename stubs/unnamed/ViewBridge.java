// Stands in for Play services' OnCompleteListener (com.google.android.gms.tasks): called once the task is complete.
package unnamed;

public interface ViewBridge {
    void removeTask(VersionResult task);
}
