// Stands in for Guava's Preconditions index checks, plus WorkManager's CancelWorkRunnable.cancel(WorkManagerImpl, id) (handle).
package unnamed;

public final class ListPreconditions {
    private ListPreconditions() {
    }

    public static String indexMessage(String desc, int index, int size) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }

    public static int checkElementIndex(int index, int size) {
        if (index < 0) {
            throw new IndexOutOfBoundsException("index (" + index + ") must not be negative");
        }
        // A negative size with a non-negative index throws IndexOutOfBoundsException here, where
        // Guava throws IllegalArgumentException.
        if (index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }

    /** Cancels the work and its unfinished dependents, stops it if it runs and drops its scheduled jobs. */
    public static void handle(WorkRuntime runtime, String id) {
        runtime.workDatabase.workSpecDao().cancelWithDependents(id);
        runtime.processor.stopAndCancelWork(id);
        for (Object scheduler : runtime.schedulers) {
            ((JobSchedulerHelper) scheduler).cancel(id);
        }
    }
}
