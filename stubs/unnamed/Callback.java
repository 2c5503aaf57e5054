// Stands in for kotlin.jvm.functions.Function0 (R8-merged callback interface): a block that returns a value.
package unnamed;

public interface Callback {
    Object run();
}
