/*
 * Kills the current process, found by its own pid.
 */
package unnamed;

import android.os.Process;

/** Ends the service's own process. */
public final class StopProcessTask implements Runnable {
    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
