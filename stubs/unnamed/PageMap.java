// Stands in for WorkManager's StartStopTokens map: one token per generational id.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PageMap {
    public final Map<PageKey, Page> pages = new HashMap<>();

    public Page pageFor(PageKey key) {
        return pages.computeIfAbsent(key, Page::new);
    }

    public Page findPage(PageKey key) {
        return pages.get(key);
    }
}
