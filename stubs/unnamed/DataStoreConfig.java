// Stands in for androidx.datastore's DataStoreImpl (datastore-core): reads once (after its init tasks), serialises updates, writes each change and stops when its scope ends.
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DataStoreConfig implements PreferencesStore {
    private final StorageProvider storage;
    private final List initTasks;
    private final DefaultProducer corruptionHandler;
    private final TaskScope scope;
    private Map<String, Object> cached;

    public DataStoreConfig(StorageProvider storage, List initTasks, DefaultProducer corruptionHandler, TaskScope scope) {
        this.storage = storage;
        this.initTasks = initTasks;
        this.corruptionHandler = corruptionHandler;
        this.scope = scope;
        scope.job.register((Runnable) storage::close);
    }

    @Override
    public synchronized Map<String, Object> data() {
        if (cached == null) {
            try {
                Map<String, Object> read;
                try {
                    read = storage.read();
                } catch (IOException corruption) {
                    read = corruptionHandler.handleCorruption(corruption);
                }
                Map<String, Object> migrated = read;
                for (Object task : initTasks) {
                    migrated = ((ListWrapper) task).migrate(migrated);
                }
                if (!migrated.equals(read)) {
                    storage.write(migrated);
                }
                cached = Collections.unmodifiableMap(new LinkedHashMap<>(migrated));
            } catch (IOException e) {
                // A failed read surfaces from data() as an UncheckedIOException; DataStore's data
                // flow fails with the IOException itself.
                throw new UncheckedIOException(e);
            }
        }
        return cached;
    }

    @Override
    public Object updateData(ContextFunction transform, Continuation continuation) {
        Runnable update = () -> {
            Object outcome;
            try {
                outcome = update(transform);
            } catch (Throwable t) {
                outcome = new Result.Failure(t);
            }
            continuation.resumeWith(outcome);
        };
        try {
            scope.dispatcher.dispatch(continuation.getContext(), update);
        } catch (CoroutineDispatcherException e) {
            continuation.resumeWith(new Result.Failure(e));
        }
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    private synchronized Map<String, Object> update(ContextFunction transform) throws IOException {
        Object scopeState = BaseJob.STATE.get(scope.job);
        if (!(scopeState instanceof FinishingState) || ((FinishingState) scopeState).rootCause() != null) {
            throw new IllegalStateException("DataStore scope was cancelled before updateData could complete");
        }
        Map<String, Object> current = data();
        Map<String, Object> next = Collections.unmodifiableMap(new LinkedHashMap<>((Map<String, Object>) transform.invoke(current)));
        if (!next.equals(current)) {
            storage.write(next);
            cached = next;
        }
        return next;
    }
}
