/*
 * Dispatches one of fifteen unrelated tasks, picked by caseId, on a single subject whose required
 * type depends on the case. run casts subject to that type, so a mismatched pair throws
 * ClassCastException. Ids 0 to 13 each have their own branch, and any other id runs the default
 * branch, which cancels pending scheduler jobs and reschedules work. Other branches open an
 * in-memory database, probe a host and return a result map, build an SQLite helper, lazily create
 * a shared preferences store under a lock, validate a preferences file, and enqueue a work chain
 * inside one database transaction.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

public final class CaseRunnable implements Callback {
    /**
     * Selects the branch of run; ids outside 0 to 13 fall to the default branch.
     */
    public final int caseId;
    /**
     * Input for the chosen branch; its type is only checked by the casts in run.
     */
    public final Object subject;

    public CaseRunnable(Object subject, int caseId) {
        this.caseId = caseId;
        this.subject = subject;
    }

    @Override
    public final Object run() {
        int i = this.caseId;
        Object subject = this.subject;
        switch (i) {
            case 0:
                // Case 0 asks the channel owner for a database at the name ":memory:", which
                // SQLite treats as a private in-memory database.
                return ((ChannelOwner) subject).openDatabase(":memory:");
            case 1: {
                MethodCall methodCall = (MethodCall) subject;
                String qualifiedHost = (String) methodCall.argument("host");
                Map rawForm = (Map) methodCall.argument("resolver");
                ResolverSpec chosenStrategy = ResolverConfigs.fromMap(rawForm);
                Integer socksPort = (Integer) methodCall.argument("socksPort");
                Integer timeoutC = (Integer) methodCall.argument("timeoutMs");
                // A missing timeoutMs argument defaults to 8000 ms, and the same timeout goes to
                // both resolution and createResult.
                int timeoutMs = timeoutC != null ? timeoutC.intValue() : 8000;
                LookupResult lookupResult;
                try {
                    // The host is not resolved here only when a SOCKS port is given and the
                    // resolver is LOCAL; in that case the else branch hands createResult an
                    // unresolved address on port 443.
                    if (socksPort == null || !chosenStrategy.equals(ResolverSpec.LOCAL)) {
                        List addressList = DnsResolver.resolve(chosenStrategy, qualifiedHost, timeoutMs);
                        Iterator it = addressList.iterator();
                        Object obj;
                        // Prefer the first IPv4 address, otherwise fall back to the first one
                        while (true) {
                            if (!it.hasNext()) {
                                obj = null;
                                break;
                            }
                            Object next = it.next();
                            if (next instanceof Inet4Address) {
                                obj = next;
                                break;
                            }
                        }
                        InetAddress chosen = (InetAddress) obj;
                        if (chosen == null) {
                            chosen = (InetAddress) CollectionUtils.firstOrNull(addressList);
                        }
                        if (chosen == null) {
                            // An empty lookup is reported as a DNS failure with no HTTP status,
                            // and no connection is attempted.
                            FailureKind kindClassify = FailureKind.dnsFailure;
                            lookupResult = new LookupResult(qualifiedHost, kindClassify, null);
                        } else {
                            // Port 443 is fixed for every probe target.
                            InetSocketAddress target = new InetSocketAddress(chosen, 443);
                            lookupResult = Cursors.createResult(qualifiedHost, target, socksPort, timeoutMs);
                        }
                    } else {
                        InetSocketAddress target2 = InetSocketAddress.createUnresolved(qualifiedHost, 443);
                        lookupResult = Cursors.createResult(qualifiedHost, target2, socksPort, timeoutMs);
                    }
                } catch (Throwable th) {
                    FailureKind kindClassify2 = Cursors.classify(th);
                    lookupResult = new LookupResult(qualifiedHost, kindClassify2, null);
                }
                // The reply map carries the host, the outcome enum's name as text, and the HTTP
                // status, which may be null.
                return JsonBuilder.mapOf(new KeyValuePair[]{
                        new KeyValuePair("host", (String) lookupResult.host),
                        new KeyValuePair("outcome", ((FailureKind) lookupResult.outcome).name()),
                        new KeyValuePair("httpStatus", (Integer) lookupResult.httpStatus)});
            }
            case 2:
                ((ServiceBinding) subject).unbind();
                return null;
            case 3: {
                File file = (File) subject;
                // The cache is keyed by absolute path, so a relative File still removes the entry
                // for its resolved location; the shared lock keeps this removal from interleaving
                // with other code holding CacheRegistry.LOCK.
                synchronized (CacheRegistry.LOCK) {
                    CacheRegistry.cache.remove(file.getAbsolutePath());
                }
                return Unit.INSTANCE;
            }
            case 4: {
                DbConfig config = (DbConfig) subject;
                String storageName = config.name;
                SQLiteOpenHelper openHelper;
                // A null name or a cleared no-backup flag passes the name through unchanged (a
                // null name gives SQLiteOpenHelper an in-memory database); otherwise the file goes
                // in the no-backup directory under its absolute path.
                if (storageName == null || !config.useNoBackupDirectory) {
                    openHelper = new OpenHelper(config.context, config.name, new DbVersion(18, (byte) 0), config.errorHandler, config.enableForeignKeys);
                } else {
                    Context context = config.context;
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    File dbPath = new File(Objects.requireNonNull(noBackupFilesDir), storageName);
                    Context context2 = config.context;
                    openHelper = new OpenHelper(context2, dbPath.getAbsolutePath(), new DbVersion(18, (byte) 0), config.errorHandler, config.enableForeignKeys);
                }
                // Write-ahead logging is set before the helper is returned, so the setting applies
                // when a caller first opens the database.
                openHelper.setWriteAheadLoggingEnabled(config.writeAheadLogging);
                return openHelper;
            }
            case 5: {
                StoreHolder holder = (StoreHolder) subject;
                PreferencesStore store;
                // The check and the creation happen under one lock, so concurrent callers get the
                // same store instance and the file cleanup runs only when a store is created.
                synchronized (StoreHolder.LOCK) {
                    store = StoreHolder.instance;
                    if (store == null) {
                        Context context3 = holder.context;
                        String fileName = "GlanceAppWidgetManager".concat(".preferences_pb");
                        File oldFileLocation = new File(context3.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
                        // An existing preferences file of this name under files/datastore/ is
                        // deleted before the store is created; if there is no such file, nothing
                        // is deleted.
                        if (!oldFileLocation.exists()) {
                            oldFileLocation = null;
                        }
                        if (oldFileLocation != null) {
                            oldFileLocation.delete();
                        }
                        Context actualContext = holder.context;
                        // The new store is cached in StoreHolder.instance, so later calls return
                        // it without touching any files.
                        store = (PreferencesStore) StoreHolder.delegate.getOrCreateStore(actualContext, StoreProps.PROPERTIES[0]);
                        StoreHolder.instance = store;
                    }
                }
                return store;
            }
            case 6: {
                Task task = ((TaskHolder) subject).task;
                // True when the task is not ready yet or is already closed; false only for a task
                // that is ready and open.
                return !task.isReady() || task.isClosed();
            }
            case 7: {
                Context context4 = ((ContextHolder) subject).context;
                if (context4 == null) {
                    MathUtils.throwUninitialized("context");
                    // If throwUninitialized ever returns normally, throw null raises a
                    // NullPointerException, so this branch never continues without a context.
                    throw null;
                }
                return context4.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
            }
            case 8:
                ((Callback) subject).run();
                return Unit.INSTANCE;
            case 9: {
                File file2 = (File) ((FileSource) subject).get();
                String fileName2 = file2.getName();
                String extension = "";
                // The extension is the text after the last dot; for example
                // settings.preferences_pb gives preferences_pb, while a name with no dot gives an
                // empty extension and fails the check below.
                int index = fileName2.lastIndexOf('.', fileName2.length() - 1);
                if (index != -1) {
                    extension = fileName2.substring(index + 1, fileName2.length());
                }
                if (!extension.equals("preferences_pb")) {
                    throw new IllegalStateException(("File extension for file: " + file2 + " does not match required extension for Preferences file: preferences_pb").toString());
                }
                // Only the absolute form of the validated file is returned.
                File absoluteFile = file2.getAbsoluteFile();
                return absoluteFile;
            }
            case 10:
                return MathUtils.readPreferences((PreferencesCollector) subject);
            case 11: {
                LifecycleHost owner = (LifecycleHost) subject;
                // Registers an observer built from this owner on the owner's own lifecycle.
                owner.getLifecycle().addObserver(new LifecycleObserverAdapter(owner, 0));
                return Unit.INSTANCE;
            }
            case 12: {
                ShareParams shareParams = (ShareParams) subject;
                // The activity is preferred, and the context is used only when no activity is set;
                // for example the package com.example.app gives the authority
                // com.example.app.flutter.share_provider.
                Context activity = (Activity) shareParams.activity;
                if (activity == null) {
                    activity = (Context) shareParams.context;
                }
                return activity.getPackageName() + ".flutter.share_provider";
            }
            case 13: {
                WorkChain chain = (WorkChain) subject;
                String tag = ContinuationEnqueuer.TAG;
                WorkRuntime manager2 = chain.manager;
                // The chain's own ids are copied into a set so that the loop below can check each
                // of them against the prerequisite ids.
                HashSet idSet = new HashSet<>();
                idSet.addAll(chain.ids);
                HashSet prereqIds = WorkChain.getPrerequisiteIds(chain);
                Iterator it2 = idSet.iterator();
                // A parent id that is also a prerequisite means the continuation depends on itself
                boolean hasCycle = true;
                while (true) {
                    if (!it2.hasNext()) {
                        idSet.removeAll(chain.ids);
                        hasCycle = false;
                        break;
                    }
                    String id = (String) it2.next();
                    if (prereqIds.contains(id)) {
                        break;
                    }
                }
                // A cycle throws before anything is written to the database.
                if (hasCycle) {
                    String message = "WorkContinuation has cycles (" + chain + ")";
                    throw new IllegalStateException(message);
                }
                WorkDatabase workDatabase3 = manager2.workDatabase;
                WorkSettings configuration = manager2.configuration;
                // Insertion and the enqueue decision share one transaction; endTransaction in
                // finally rolls both back if either step throws, because setTransactionSuccessful
                // is then never reached.
                workDatabase3.beginTransaction();
                boolean enqueue;
                try {
                    ContinuationInserter.insert(workDatabase3, configuration, chain);
                    enqueue = ContinuationEnqueuer.enqueue(chain);
                    workDatabase3.setTransactionSuccessful();
                } finally {
                    workDatabase3.endTransaction();
                }
                // Schedulers run only after the transaction has ended, and only when enqueue
                // returned true.
                if (enqueue) {
                    SchedulerDispatch.schedule(configuration, manager2.workDatabase, manager2.schedulers);
                }
                return Unit.INSTANCE;
            }
            default: {
                WorkRuntime manager = (WorkRuntime) subject;
                WorkDatabase workDatabase = manager.workDatabase;
                Context context5 = manager.context;
                String tag = JobSchedulerHelper.TAG;
                // On API 34 and above, every job in the scheduler returned by JobSchedulers.from
                // is cancelled first.
                if (Build.VERSION.SDK_INT >= 34) {
                    JobScheduler jobScheduler = JobSchedulers.from(context5);
                    jobScheduler.cancelAll();
                }
                JobScheduler jobScheduler2 = (JobScheduler) context5.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                // Pending jobs are then cancelled one by one by id; a null or empty list skips the
                // loop.
                ArrayList pendingJobs = JobSchedulerHelper.getPendingJobs(context5, jobScheduler2);
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (Object jobInfo2 : pendingJobs) {
                        JobSchedulerHelper.cancelJob(jobScheduler2, ((JobInfo) jobInfo2).getId());
                    }
                }
                ((Number) Cursors.runQuery(workDatabase.workSpecDao().database, false, true, new Node(24))).intValue();
                // Finally the schedulers run again over the work database with the manager's
                // configuration.
                SchedulerDispatch.schedule(manager.configuration, workDatabase, manager.schedulers);
                return Unit.INSTANCE;
            }
        }
    }
}
