/*
 * Tests suspending frames built on Kotlin continuations. Each owner is called with a Root
 * completion and must return COROUTINE_SUSPENDED. It finishes only when the test resumes the
 * continuation it left behind, and Root then records the outcome. Gate and Action are collectors
 * that park their continuation. The caller helper wraps a Root in a ContinuationBase that passes
 * results straight through. The later tests cover preference setters, the order in which await
 * reports failures, the restricted continuation's context rule, dispatcher rejection and flow
 * aborts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoroutineFramesTest {
    /**
     * Marker a suspend call returns to signal that it will complete later through its
     * continuation, not with a direct value.
     */
    static final Object SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

    /** The root completion of a coroutine: records what it ended with. */
    static final class Root implements Continuation<Object> {
        /**
         * Counted down on resume, so await can block the test thread until a completion arrives
         * from asynchronous work.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final CoroutineContext context;
        /**
         * Holds the raw result passed to resumeWith: either a plain value, or a Result.Failure
         * wrapper carrying an exception.
         */
        volatile Object outcome;

        Root(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext getContext() {
            return context;
        }

        @Override
        public void resumeWith(Object result) {
            outcome = result;
            done.countDown();
        }

        Object await() throws InterruptedException {
            // Fails the test instead of hanging when no completion arrives within five seconds.
            assertTrue(done.await(5, TimeUnit.SECONDS));
            return outcome;
        }
    }

    /** A collector that suspends until the test resumes it. */
    static final class Gate implements ExecutionFrame {
        Object received;
        Continuation waiting;

        @Override
        public Object emit(Object value, Continuation continuation) {
            received = value;
            waiting = continuation;
            return SUSPENDED;
        }
    }

    /** Built by Invoker through reflection. */
    public static final class Action implements ExecutionFrame {
        /**
         * Static because Invoker builds the instance itself through reflection, so the test can
         * only reach the parked continuation through the class.
         */
        static Continuation pending;

        @Override
        public Object emit(Object context, Continuation continuation) {
            pending = continuation;
            return SUSPENDED;
        }
    }

    /**
     * Builds a completion whose invokeSuspend returns its input unchanged. Whatever the callee
     * resumes with, whether a value or a Result.Failure, reaches the Root as it is.
     */
    static ContinuationBase caller(Root root) {
        return new ContinuationBase(root) {
            @Override
            public Object invokeSuspend(Object result) {
                return result;
            }
        };
    }

    @Test
    public void ownersSuspendAndResumeAtTheirFrameLabel() throws Exception {
        ChannelHolder channel = new ChannelHolder();
        Root root = new Root(EmptyContext.INSTANCE);
        // Receive suspends on an empty channel, and the following send resumes the waiting
        // receiver directly with "x".
        assertSame(SUSPENDED, channel.receive(null, root));
        channel.send("x");
        assertEquals("x", root.outcome);

        Gate gate = new Gate();
        root = new Root(EmptyContext.INSTANCE);
        // Load emits its key to the gate and suspends. Resuming the gate with Unit then completes
        // the whole load with Unit.
        assertSame(SUSPENDED, new ResourceLoader(gate).load("icon", root));
        assertEquals("icon", gate.received);
        gate.waiting.resumeWith(Unit.INSTANCE);
        assertSame(Unit.INSTANCE, root.outcome);

        ConfigRecord config = new ConfigRecord() { };
        SessionHandle session = new SessionHandle() { };
        root = new Root(EmptyContext.INSTANCE);
        // Process hands the config record to the gate and completes with whatever session the gate
        // is resumed with.
        assertSame(SUSPENDED, SessionManager.process(new SessionManager(gate), config, root));
        assertSame(config, gate.received);
        gate.waiting.resumeWith(session);
        assertSame(session, root.outcome);

        root = new Root(EmptyContext.INSTANCE);
        assertSame(SUSPENDED, new SuspendProcessor(gate).process("job", caller(root)));
        IOException boom = new IOException("boom");
        // A failure resumed into the frame comes out at the root as the very same exception
        // object, still wrapped in Result.Failure.
        gate.waiting.resumeWith(new Result.Failure(boom));
        assertSame(boom, ((Result.Failure) root.outcome).exception);

        Context context = RuntimeEnvironment.getApplication();
        root = new Root(EmptyContext.INSTANCE);
        // Invoker creates Action reflectively and runs it with the context. Resuming Action's
        // parked continuation completes the invoke call with "acted".
        assertSame(SUSPENDED, new Invoker().invoke(context, Action.class, caller(root)));
        Action.pending.resumeWith("acted");
        assertEquals("acted", root.outcome);
    }

    @Test
    public void asyncSettersWriteThePreferencesStore() throws Exception {
        SharedPreferencesAsyncApiRegistrar registrar = new SharedPreferencesAsyncApiRegistrar(RuntimeEnvironment.getApplication());
        Root root = new Root(EmptyContext.INSTANCE);
        // Each setter suspends and completes with Unit later, so await waits on the latch. The
        // same registrar is also used through its DoubleSetter type, and the store afterwards
        // holds the long and the double exactly as given.
        assertSame(SUSPENDED, registrar.setInt("count", 5L, null, root));
        assertSame(Unit.INSTANCE, root.await());
        DoubleSetter doubles = registrar;
        root = new Root(EmptyContext.INSTANCE);
        assertSame(SUSPENDED, doubles.setDouble("ratio", 0.5, null, root));
        assertSame(Unit.INSTANCE, root.await());
        assertEquals(5L, registrar.store.data().get("count"));
        assertEquals(0.5, registrar.store.data().get("ratio"));
    }

    @Test
    public void awaitReportsTheAwaitedJobsOwnFailureFirst() {
        BaseJob parent = new BaseJob();
        DeferredJob deferred = new DeferredJob();
        Root root = new Root(parent);
        // SuspendOwner suspends on the deferred job and resumes the caller with its value once the
        // job is completed.
        assertSame(SUSPENDED, new SuspendOwner(deferred).resume(caller(root)));
        deferred.complete("value");
        assertEquals("value", root.outcome);

        DeferredJob failing = new DeferredJob();
        root = new Root(parent);
        new SuspendOwner(failing).resume(caller(root));
        IOException boom = new IOException("boom");
        // Cancelling the awaited job with an exception fails the waiting caller with that same
        // exception.
        failing.cancel(boom);
        assertSame(boom, ((Result.Failure) root.outcome).exception);

        // Even after the parent is cancelled, cancellationCause prefers the awaited job's own
        // failure, and it still does after a later complete call. Only a job with no failure of
        // its own reports the parent's CancellationException.
        parent.cancel(new CancellationException("parent"));
        assertSame(boom, new AwaitContinuation(root, failing).cancellationCause(parent));
        failing.complete("late");
        assertSame(boom, new AwaitContinuation(root, failing).cancellationCause(parent));
        assertEquals("parent", new AwaitContinuation(root, new DeferredJob()).cancellationCause(parent).getMessage());
    }

    @Test
    public void restrictedDispatcherAndAbortRules() {
        // The restricted continuation refuses a completion whose context is a BaseJob, throwing
        // IllegalArgumentException, but accepts the empty context.
        assertThrows(IllegalArgumentException.class, () -> new RestrictedContinuation(new Root(new BaseJob())) {
            @Override
            public Object invokeSuspend(Object result) {
                return result;
            }
        });
        Root root = new Root(EmptyContext.INSTANCE);
        RestrictedContinuation sequence = new RestrictedContinuation(root) {
            @Override
            public Object invokeSuspend(Object result) {
                return "next " + result;
            }
        };
        assertSame(EmptyContext.INSTANCE, sequence.getContext());
        // resumeWith runs invokeSuspend and passes its return value on to the completion, so "a"
        // arrives as "next a".
        sequence.resumeWith("a");
        assertEquals("next a", root.outcome);

        ExecutorService stopped = Executors.newSingleThreadExecutor();
        stopped.shutdown();
        // The executor is already shut down, so it rejects the task. Dispatch wraps the
        // RejectedExecutionException in a CoroutineDispatcherException whose message names the
        // dispatcher and the context.
        CoroutineDispatcher dispatcher = new CoroutineDispatcher(stopped);
        CoroutineDispatcherException e = assertThrows(CoroutineDispatcherException.class, () -> dispatcher.dispatch(EmptyContext.INSTANCE, () -> { }));
        assertEquals("Coroutine dispatcher " + dispatcher + " threw an exception, context = EmptyCoroutineContext", e.getMessage());
        assertTrue(e.getCause() instanceof RejectedExecutionException);

        ExecutionFrame first = new ExecutionFrame() {
            @Override
            public Object emit(Object value, Continuation continuation) {
                throw new FlowAbortException(this);
            }
        };
        // A FlowAbortException thrown from emit escapes load unchanged. It carries the frame that
        // threw it and has an empty stack trace.
        FlowAbortException abort = assertThrows(FlowAbortException.class, () -> new ResourceLoader(first).load("x", root));
        assertSame(first, abort.frame);
        assertEquals(0, abort.getStackTrace().length);
    }
}
