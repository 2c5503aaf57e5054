// Stands in for the source half TaskPair keeps (no members are used).
package unnamed;

public interface TaskSource {
}
