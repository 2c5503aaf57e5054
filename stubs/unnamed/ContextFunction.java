// Stands in for kotlin.jvm.functions.Function1 (kotlin-stdlib) as the DataStore code uses it.
package unnamed;

public interface ContextFunction {
    Object invoke(Object argument);
}
