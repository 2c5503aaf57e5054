/*
 * A list of items tied to an owner; iteration walks the backing ArrayList directly, so removing
 * through the iterator changes the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList implements Iterable {
    public final ListOwner owner;
    public final ArrayList items = new ArrayList();

    public ItemList(ListOwner listOwner) {
        this.owner = listOwner;
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
