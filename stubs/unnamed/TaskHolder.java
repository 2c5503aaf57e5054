// Stands in for the library holder of a Task (merged lambda capture).
package unnamed;

public final class TaskHolder {
    public final Task task;

    public TaskHolder(Task task) {
        this.task = task;
    }
}
