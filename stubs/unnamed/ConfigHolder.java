// Stands in for a library's configuration pair: the default factory's value and an optional override.
package unnamed;

public final class ConfigHolder {
    public Object primary;
    public Object secondary;
}
