// Stands in for Compose's SnapshotKt: the apply observers (replaced copy-on-write under LOCK) and the current snapshot.
package unnamed;

import java.util.ArrayList;

public final class Defaults {
    public static final Object LOCK = new Object();
    public static Iterable listeners = new ArrayList<>();
    private static final Defaults GLOBAL = new Defaults(1);

    public final int id;

    private Defaults(int id) {
        this.id = id;
    }

    /** The snapshot the calling thread works in: the global one, as no nested snapshot is taken here. */
    public static Defaults current() {
        return GLOBAL;
    }
}
