// Stands in for kotlin.collections.EmptySet.
package unnamed;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * No readResolve here, so deserializing gives a new instance; kotlin-stdlib's EmptySet resolves
 * back to the shared one.
 */
public final class EmptyReadOnlySet extends AbstractSet implements Serializable {
    public static final EmptyReadOnlySet INSTANCE = new EmptyReadOnlySet();

    private EmptyReadOnlySet() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
