// Stands in for Play services' GoogleApiAvailabilityLight instance the availability cache asks.
package unnamed;

public final class ValueProvider {
    public static final ValueProvider DEFAULT = new ValueProvider();
}
