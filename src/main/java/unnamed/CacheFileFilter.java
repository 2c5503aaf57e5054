/*
 * Accepts a file only when its whole name matches CacheFileNames.PATTERN.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class CacheFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return CacheFileNames.PATTERN.matcher(name).matches();
    }
}
