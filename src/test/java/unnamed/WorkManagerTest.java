/*
 * Tests WorkManager-style enqueue, cancel-by-name, reschedule and start/stop against a real SQLite
 * WorkDatabase. Both executors only queue their tasks into deques, so nothing runs until the test
 * polls them; this lets the tests fix the exact interleaving. drain runs everything that is left
 * and then idles the main looper. Outcomes are read back from the spec states, the pending
 * JobScheduler jobs, the completion listener's records and the static run counter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkManagerTest {
    /**
     * Static because workers are named by class rather than passed as instances. Tests that count
     * reset it to 0 first.
     */
    public static int runs;

    public static final class CountingWorker implements Callable<Object> {
        public CountingWorker(Context context) {
        }

        @Override
        public Object call() {
            return ++runs;
        }
    }

    public static final class BlockingWorker implements Callable<Object> {
        /**
         * Both latches start at 1 and are static. Once counted down they stay open, so they block
         * only on their first use in a JVM.
         */
        static final CountDownLatch started = new CountDownLatch(1);
        static final CountDownLatch release = new CountDownLatch(1);

        public BlockingWorker(Context context) {
        }

        @Override
        public Object call() throws InterruptedException {
            started.countDown();
            // Answers true when released and false after the 10-second timeout; either value
            // becomes the worker's result.
            return release.await(10, TimeUnit.SECONDS);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final WorkDatabase db = new WorkDatabase((SQLiteOpenHelper) new CaseRunnable(new DbConfig(context, null, null, false, true, false), 4).run());
    private final ArrayDeque<Runnable> background = new ArrayDeque<>();
    private final ArrayDeque<Runnable> workers = new ArrayDeque<>();
    /**
     * Passing background::add as the executor queues every task instead of running it.
     */
    private final ExecutorHolder executors = new ExecutorHolder(new WorkExecutor(background::add), new ThreadExecutor());
    /**
     * workers::add queues the worker runs in the same way, separate from the background tasks.
     */
    private final WorkProcessor processor = new WorkProcessor(context, new WorkSettings(20, workers::add), executors, db);
    private final WorkRuntime runtime = new WorkRuntime(context, processor.configuration, db, processor);
    private final List<String> executed = new ArrayList<>();

    /**
     * Builds a chain of one CountingWorker spec, with the given chains as its prerequisites.
     */
    private WorkChain chain(String name, String id, WorkChain... parents) {
        return new WorkChain(runtime, name, List.of(new WorkSpecRecord(id, CountingWorker.class.getName())), List.of(parents));
    }

    private int state(String id) {
        return db.workSpecDao().getSpec(id).state;
    }

    private List<String> scheduledIds() {
        List<String> ids = new ArrayList<>();
        // Reads the spec id back from each pending job's extras; a job without that extra gives
        // null.
        for (JobInfo job : JobSchedulers.from(context).getAllPendingJobs()) {
            ids.add(job.getExtras().getString("EXTRA_WORK_SPEC_ID"));
        }
        return ids;
    }

    /**
     * Background tasks always run before worker runs, and the loop goes on because a task may
     * queue more. Once both deques are empty, the main looper is idled so that anything posted
     * there also runs.
     */
    private void drain() {
        while (!background.isEmpty() || !workers.isEmpty()) {
            (background.isEmpty() ? workers : background).poll().run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enqueueInsertsChainAndRefusesCycles() {
        WorkChain parent = chain("sync", "a");
        // Enqueuing b also inserts its parent a. Only a, which has no unmet prerequisite, gets a
        // job, while b stays BLOCKED.
        new CaseRunnable(chain(null, "b", parent), 13).run();
        assertEquals(WorkSpecRecord.ENQUEUED, state("a"));
        assertEquals(WorkSpecRecord.BLOCKED, state("b"));
        assertEquals(List.of("a"), scheduledIds());

        WorkChain loop = chain(null, "c", chain(null, "c"));
        // A chain that depends on an identical chain for the same id is rejected, and nothing for
        // "c" is written.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new CaseRunnable(loop, 13).run());
        assertTrue(e.getMessage().startsWith("WorkContinuation has cycles ("));
        assertNull(db.workSpecDao().getSpec("c"));
    }

    @Test
    public void cancelByNameCancelsUnfinishedWorkAndDependents() {
        WorkChain named = chain("sync", "a");
        new CaseRunnable(chain(null, "b", named), 13).run();
        new CaseRunnable(chain("other", "c"), 13).run();
        // Cancelling "sync" must also cancel b, which depends on a. Work under another name, and
        // its job, stay as they were.
        new TaskRunnable(db, "sync", runtime, 1).run();
        assertEquals(WorkSpecRecord.CANCELLED, state("a"));
        assertEquals(WorkSpecRecord.CANCELLED, state("b"));
        assertEquals(WorkSpecRecord.ENQUEUED, state("c"));
        assertEquals(List.of("c"), scheduledIds());
    }

    @Test
    public void rescheduleDropsPendingJobsAndSchedulesAgain() {
        new CaseRunnable(chain(null, "a"), 13).run();
        JobScheduler plain = context.getSystemService(JobScheduler.class);
        // Job 77 goes in through the plain JobScheduler and job 78 through JobSchedulers. The
        // reschedule must clear both and leave only the job for a's spec.
        plain.schedule(new JobInfo.Builder(77, new ComponentName(context, SystemJobService.class)).setMinimumLatency(0).build());
        JobSchedulers.from(context).schedule(new JobInfo.Builder(78, new ComponentName(context, SystemJobService.class)).setMinimumLatency(0).build());
        new CaseRunnable(runtime, 14).run();
        assertTrue(plain.getAllPendingJobs().isEmpty());
        assertEquals(List.of("a"), scheduledIds());
    }

    @Test
    public void startWorkRunsOneRunnerPerIdAndGeneration() {
        runs = 0;
        processor.listeners.add((CompletionListener) (id, reschedule) -> executed.add(id.id + "/" + id.generation + "/" + reschedule));
        new CaseRunnable(chain(null, "w"), 13).run();
        PlatformViewsBridge launcher = new PlatformViewsBridge(processor, executors);
        launcher.dispatchTask(new Page(new PageKey("w", 0)), null);
        // Runs the first start and then its worker, so w has already succeeded before the next
        // three dispatches.
        background.poll().run();
        workers.poll().run();
        launcher.dispatchTask(new Page(new PageKey("w", 0)), null);
        launcher.dispatchTask(new Page(new PageKey("w", 1)), null);
        launcher.dispatchTask(new Page(new PageKey("missing", 0)), null);
        drain();
        // The later dispatches, for the same generation, a new generation and an unknown id, each
        // complete with reschedule false and never run the worker again. runs therefore stays 1,
        // and no runner is left behind.
        assertEquals(1, runs);
        assertEquals(WorkSpecRecord.SUCCEEDED, state("w"));
        assertEquals(List.of("w/0/false", "w/1/false", "missing/0/false"), executed);
        assertTrue(processor.runners.isEmpty());
    }

    @Test
    public void stopWorkBeforeItRunsAsksForReschedule() {
        runs = 0;
        processor.listeners.add((CompletionListener) (id, reschedule) -> executed.add(id.id + "/" + reschedule));
        new CaseRunnable(chain(null, "w"), 13).run();
        PlatformViewsBridge launcher = new PlatformViewsBridge(processor, executors);
        Page token = new Page(new PageKey("w", 0));
        launcher.dispatchTask(token, null);
        // The stop is queued behind the start, so the start is cancelled before the worker runs.
        // The spec stays ENQUEUED, and the listener gets reschedule true.
        launcher.dispatchTaskAt(token, 3);
        drain();
        assertEquals(0, runs);
        assertEquals(WorkSpecRecord.ENQUEUED, state("w"));
        assertEquals(List.of("w/true"), executed);
    }

    @Test
    public void stopWorkWhileItRunsAsksForReschedule() throws Exception {
        processor.listeners.add((CompletionListener) (id, reschedule) -> executed.add(id.id + "/" + reschedule));
        new CaseRunnable(new WorkChain(runtime, null, List.of(new WorkSpecRecord("w", BlockingWorker.class.getName())), List.of()), 13).run();
        PlatformViewsBridge launcher = new PlatformViewsBridge(processor, executors);
        Page token = new Page(new PageKey("w", 0));
        launcher.dispatchTask(token, null);
        background.poll().run();
        // The worker runs on its own thread so it can block while the test thread handles the
        // stop.
        Thread worker = new Thread(workers.poll());
        worker.start();
        // Waiting here makes sure the spec is RUNNING before the stop is dispatched.
        BlockingWorker.started.await(10, TimeUnit.SECONDS);
        assertEquals(WorkSpecRecord.RUNNING, state("w"));
        launcher.dispatchTaskAt(token, 3);
        background.poll().run();
        // The release happens only after the stop task has run. Joining then ensures the worker's
        // completion tasks are queued before drain.
        BlockingWorker.release.countDown();
        worker.join();
        drain();
        assertEquals(WorkSpecRecord.ENQUEUED, state("w"));
        assertEquals(List.of("w/true"), executed);
    }
}
