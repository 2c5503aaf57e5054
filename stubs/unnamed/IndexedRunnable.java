// Stands in for a Play-services posted task: kind 15 delivers a connection result to the subscription's client.
package unnamed;

public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public IndexedRunnable(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind != 15) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        ((EventSubscription) target).deliverEvent((EventPayload) argument);
    }
}
