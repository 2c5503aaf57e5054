// Stands in for the enqueue step of androidx.work.impl.utils.EnqueueRunnable (markEnqueued over the continuation).
package unnamed;

public final class ContinuationEnqueuer {
    public static final String TAG = LogTags.create("EnqueueRunnable");

    private ContinuationEnqueuer() {
    }

    /** Marks the chain and its not yet enqueued parents enqueued; true when new work needs scheduling. */
    public static boolean enqueue(WorkChain chain) {
        boolean needsScheduling = false;
        for (WorkChain parent : chain.parents) {
            if (!parent.enqueued) {
                needsScheduling |= enqueue(parent);
            }
        }
        if (!chain.enqueued) {
            chain.enqueued = true;
            needsScheduling |= !chain.specs.isEmpty();
        }
        return needsScheduling;
    }
}
