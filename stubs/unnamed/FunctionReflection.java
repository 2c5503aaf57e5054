// Stands in for kotlin.reflect.KFunction (kotlin-stdlib): a reflected function (no members are used).
package unnamed;

public interface FunctionReflection {
}
