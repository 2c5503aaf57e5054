// Stands in for Play services' TaskExecutors direct executor: runs each command on the calling thread.
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutors {
    public static final Executor INSTANCE = Runnable::run;
}
