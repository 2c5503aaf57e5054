// Stands in for Play services' Task implementation (com.google.android.gms.tasks.zzw): completes once, then runs its queued listeners.
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class VersionResult {
    public final Queue<ViewBridge> listenerQueue = new ConcurrentLinkedQueue<>();
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A failed task makes getResult throw a plain RuntimeException here, where Play
                // services throws RuntimeExecutionException; continueWith unwraps it by comparing
                // the cause with the task's exception.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public void setResult(Object value) {
        if (!trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception e) {
        if (!trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(Object value) {
        return complete(value, null);
    }

    public boolean trySetException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        return complete(null, e);
    }

    private boolean complete(Object value, Exception e) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
        }
        flushListeners();
        return true;
    }

    public void flushListeners() {
        if (!isComplete()) {
            return;
        }
        ViewBridge listener;
        while ((listener = listenerQueue.poll()) != null) {
            listener.removeTask(this);
        }
    }

    public VersionResult continueWith(Executor executor, ViewRenderer continuation) {
        VersionResult next = new VersionResult();
        listenerQueue.add(task -> executor.execute(() -> {
            Object value;
            try {
                value = continuation.handleInstallTask(task);
            } catch (RuntimeException e) {
                next.setException(e.getCause() != null && e.getCause() == task.getException() ? task.getException() : e);
                return;
            }
            next.setResult(value);
        }));
        flushListeners();
        return next;
    }

    public VersionResult continueWithTask(Executor executor, VersionCallable continuation) {
        VersionResult next = new VersionResult();
        listenerQueue.add(task -> executor.execute(() -> {
            // A failed task skips the continuation here, and the continuation gets the result
            // rather than the task; Play services' continueWithTask calls its continuation with
            // the task even after a failure.
            if (task.getException() != null) {
                next.setException(task.getException());
                return;
            }
            VersionResult inner;
            try {
                inner = continuation.installModules(task.getResult());
            } catch (RuntimeException e) {
                next.setException(e);
                return;
            }
            if (inner == null) {
                next.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            inner.listenerQueue.add(done -> {
                if (done.getException() != null) {
                    next.setException(done.getException());
                } else {
                    next.setResult(done.getResult());
                }
            });
            inner.flushListeners();
        }));
        flushListeners();
        return next;
    }

    public VersionResult addFailureListener(Executor executor, FeatureFailureLogger listener) {
        listenerQueue.add(task -> {
            Exception e = task.getException();
            if (e != null) {
                executor.execute(() -> listener.onFailure(e));
            }
        });
        flushListeners();
        return this;
    }
}
