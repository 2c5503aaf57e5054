// Stands in for kotlin.jvm.functions.Function1 (kotlin-stdlib) as GlanceModifier.any/all's predicate; it answers a Boolean.
package unnamed;

public interface Context2 {
    Object resolve(Object element);
}
