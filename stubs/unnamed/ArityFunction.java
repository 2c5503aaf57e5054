// Stands in for kotlin.jvm.internal.FunctionBase (kotlin-stdlib): a function object that knows its number of parameters.
package unnamed;

public interface ArityFunction {
    int getArity();
}
