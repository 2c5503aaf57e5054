/*
 * Chains onto the handler that was in place before it, so writing the report never replaces the
 * platform's crash handling. The file holds only the most recent crash.
 */
package unnamed;

import android.os.Process;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Writes the time, thread and stack trace of an uncaught exception to a file (replacing the last
 * one), then hands the exception on to the previous handler, or ends the process if there is none.
 */
public final class CrashFileHandler implements Thread.UncaughtExceptionHandler {
    public final File file;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashFileHandler(File file, Thread.UncaughtExceptionHandler previous) {
        this.file = file;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        // append=false truncates the file. Try-with-resources closes the writer, flushing the
        // report, before control passes on below, where the process may end.
        try (PrintWriter out = new PrintWriter(new FileWriter(this.file, false))) {
            out.println("time: " + new Date());
            out.println("thread: " + thread.getName());
            error.printStackTrace(out);
        } catch (Exception ignored) {
            // the crash is still handed on below
        }
        if (this.previous != null) {
            this.previous.uncaughtException(thread, error);
        } else {
            // With no previous handler the process is killed; System.exit follows as a second way
            // to end it.
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }
}
