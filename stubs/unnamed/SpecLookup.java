// Stands in for the Processor.startWork transaction body: the stored WorkSpec of an id, or null.
// WorkTag is not stored here, so the tag list is left empty.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SpecLookup implements Callable {
    private final WorkProcessor processor;
    private final String id;

    public SpecLookup(WorkProcessor processor, ArrayList tags, String id) {
        this.processor = processor;
        this.id = id;
    }

    @Override
    public Object call() {
        return processor.database.workSpecDao().getSpec(id);
    }
}
