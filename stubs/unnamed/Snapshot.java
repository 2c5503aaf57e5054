// Stands in for the snapshot passed to SearchListener (used as a type only).
package unnamed;

public final class Snapshot {
}
