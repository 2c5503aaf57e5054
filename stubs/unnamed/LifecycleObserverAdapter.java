// Stands in for androidx.lifecycle's DefaultLifecycleObserverAdapter as CaseRunnable kind 11 registers it: kind 0 hands
// each event of the owner's lifecycle to the owner itself when the owner observes lifecycles. Which library lambda
// kind 11 was is not visible in the tree.
package unnamed;

public final class LifecycleObserverAdapter implements CallbackListener {
    private final LifecycleHost owner;
    private final int kind;

    public LifecycleObserverAdapter(LifecycleHost owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResult(LifecycleHost source, EventKind event) {
        if (kind != 0) {
            throw new IllegalArgumentException("observer kind " + kind);
        }
        if (owner instanceof CallbackListener) {
            ((CallbackListener) owner).onResult(source, event);
        }
    }
}
