// Stands in for the sink half TaskPair keeps (no members are used).
package unnamed;

public interface TaskSink {
}
