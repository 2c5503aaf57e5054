// Stands in for a library's default-configuration factory (a Kotlin object whose companion is ConfigDefaults.shared).
package unnamed;

public final class DefaultFactory {
    public static Object create() {
        return new DefaultFactory();
    }
}
