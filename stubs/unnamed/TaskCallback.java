// Stands in for the TFLite-in-Play-services install continuation: the install task's outcome becomes a null result, a failure stays a failure.
package unnamed;

public final class TaskCallback implements ViewRenderer {
    public static final TaskCallback INSTANCE = new TaskCallback();

    @Override
    public Object handleInstallTask(VersionResult task) {
        task.getResult();
        return null;
    }
}
