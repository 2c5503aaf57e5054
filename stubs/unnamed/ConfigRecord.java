// Stands in for the config type a library session manager opens sessions for (no members are used).
package unnamed;

public interface ConfigRecord {
}
