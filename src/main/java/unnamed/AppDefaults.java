/*
 * Builds one shared ConfigHolder when the class loads: primary comes from DefaultFactory.create()
 * and secondary is left null.
 */
package unnamed;

public abstract class AppDefaults {
    public static final ConfigHolder defaultConfig;

    static {
        ConfigHolder configHolder = new ConfigHolder();
        ConfigDefaults.shared.getClass();
        configHolder.primary = DefaultFactory.create();
        configHolder.secondary = null;
        defaultConfig = configHolder;
    }
}
