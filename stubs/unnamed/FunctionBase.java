// Stands in for kotlin.jvm.internal.Lambda (kotlin-stdlib): the base of a lambda object, built with its arity.
package unnamed;

public abstract class FunctionBase {
    public FunctionBase(int arity) {
    }
}
