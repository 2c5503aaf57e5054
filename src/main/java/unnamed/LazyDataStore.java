/*
 * Builds one data store per instance on first access and returns the cached holder on every later
 * call. It uses double-checked locking on the volatile field. Building calls the migrations
 * function with the application context, then combines its list, the scope and the providers into
 * the store configuration.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class LazyDataStore {

    public final String name;
    public final ContextFunction migrations;
    public final TaskScope scope;
    public final Object lock;
    public volatile DataStoreHolder cachedStore;

    public LazyDataStore(String name, ContextFunction migrations, TaskScope scope) {
        this.name = name;
        this.migrations = migrations;
        this.scope = scope;
        this.lock = new Object();
    }

    public final Object getOrCreateStore(Object o, PropertyRef property) {
        Context context = (Context) o;
        // These getClass calls are null checks: a null context or property throws
        // NullPointerException before any work.
        context.getClass();
        property.getClass();
        DataStoreHolder store = this.cachedStore;
        if (store == null) {
            synchronized (this.lock) {
                // A second check inside the lock ensures that threads racing past the first null
                // check build only one store.
                if (this.cachedStore == null) {
                    // The application context is used for the migrations and the storage context,
                    // not the context passed in.
                    Context applicationContext = context.getApplicationContext();
                    ContextFunction migrations = this.migrations;
                    applicationContext.getClass();
                    List list = (List)migrations.invoke(applicationContext);
                    TaskScope coroutineScope = this.scope;
                    NamedContext namedContext = new NamedContext(applicationContext, 2, this);
                    list.getClass();
                    this.cachedStore = new DataStoreHolder(new DataStoreHolder(new DataStoreConfig(new StorageProvider(new CaseRunnable(namedContext, 9)), ListUtils.singletonList(new ListWrapper(list, null, 8)), new DefaultProducer(10), coroutineScope)));
                }
                store = this.cachedStore;
                store.getClass();
            }
        }
        return store;
    }
}
