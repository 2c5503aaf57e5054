// Stands in for kotlin.jvm.functions.Function0 (R8-merged callback interface): a block that returns a value, called as run, call or invoke.
package unnamed;

public interface Callback {
    Object run();

    default Object call() {
        return run();
    }

    default Object invoke() {
        return run();
    }
}
