// Stands in for the kotlin.Function marker interface (kotlin-stdlib).
package unnamed;

public interface ReferencedFunction {
}
