// Stands in for kotlin.jvm.internal.Reflection (kotlin-stdlib): its factory, here without full Kotlin reflection.
package unnamed;

public final class ReflectionSupport {
    public static final ReflectionSupport factory = new ReflectionSupport();

    private ReflectionSupport() {
    }
}
