// Stands in for androidx.work.impl.WorkContinuationImpl.
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkChain {
    public final WorkRuntime manager;
    /** Unique work name, or null. */
    public final String name;
    public final List<WorkSpecRecord> specs;
    public final List<String> ids = new ArrayList<>();
    public final List<WorkChain> parents;
    public boolean enqueued;

    public WorkChain(WorkRuntime manager, String name, List<WorkSpecRecord> specs, List<WorkChain> parents) {
        this.manager = manager;
        this.name = name;
        this.specs = specs;
        this.parents = parents;
        for (WorkSpecRecord spec : specs) {
            ids.add(spec.id);
        }
    }

    /** The ids of the parents' work, which this chain's work waits for. */
    public static HashSet getPrerequisiteIds(WorkChain chain) {
        HashSet<String> ids = new HashSet<>();
        for (WorkChain parent : chain.parents) {
            ids.addAll(parent.ids);
        }
        return ids;
    }
}
