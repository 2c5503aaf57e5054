// Stands in for kotlin.jvm.internal.Lambda (kotlin-stdlib): a lambda object with its arity.
package unnamed;

public abstract class FunctionBase implements ArityFunction {
    private final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }
}
