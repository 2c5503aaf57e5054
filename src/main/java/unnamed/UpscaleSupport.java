/*
 * One single-thread executor shared by all upscale jobs, which therefore run one at a time.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UpscaleSupport {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
