// Stands in for Flutter's DartMessengerTaskQueue (dispatch of a posted task), also the type WorkManager's processor is handed as; runs the task on the caller unless overridden.
package unnamed;

public interface TaskExecutor {
    default void execute(PostedTask task) {
        task.run();
    }
}
