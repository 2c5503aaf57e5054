/*
 * Immutable holder that pairs a task source with its sink.
 */
package unnamed;

public final class TaskPair {
    public final TaskSource source;
    public final TaskSink sink;

    public TaskPair(TaskSource source, TaskSink sink) {
        this.source = source;
        this.sink = sink;
    }
}
