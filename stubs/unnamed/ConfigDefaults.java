// Stands in for the Kotlin companion instance of DefaultFactory.
package unnamed;

public final class ConfigDefaults {
    public static final ConfigDefaults shared = new ConfigDefaults();
}
