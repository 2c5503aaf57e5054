// Stands in for the file-name pattern behind CacheFileFilter (library unknown). The tree names no cache file,
// so this is the narrowest pattern the users' names (CacheFileFilter, CacheFileNames) imply: a non-empty
// name ending in ".cache". An assumption, not a known format.
package unnamed;

import java.util.regex.Pattern;

public final class CacheFileNames {
    public static final Pattern PATTERN = Pattern.compile(".+\\.cache");

    private CacheFileNames() {
    }
}
