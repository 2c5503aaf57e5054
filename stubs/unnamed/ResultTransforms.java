// Stands in for the TFLite client's continuation: a finished install task becomes a completed Void task, a failed one fails.
package unnamed;

public final class ResultTransforms {
    public static final ViewRenderer AVAILABILITY = TaskCallback.INSTANCE;
}
