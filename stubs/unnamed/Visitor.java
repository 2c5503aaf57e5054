// Stands in for kotlin.jvm.functions.Function2 (kotlin-stdlib) as GlanceModifier.foldIn's operation: (accumulator, element) to accumulator.
package unnamed;

public interface Visitor {
    Object visit(Object input, Visitor2 element);
}
