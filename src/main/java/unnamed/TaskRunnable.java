/*
 * Runs one of ten branches chosen by kind, each casting the three generic arguments to the types
 * it needs. The branches install an APK through PackageInstaller, handle work ids returned by a
 * query, end a view transition, run a callback and post its result, start a local proxy VPN, load
 * emoji font metadata, complete a settable result, and carry out a work processor's start and
 * completion steps. Kind 8 starts a WorkRunner and registers a kind-7 TaskRunnable as a listener
 * on the runner's future, so completion is handled on the main executor. Several branches pass
 * failures to a result adapter or callback instead of throwing.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase;

import com.torvidor.mypgallery.UpdateInstallReceiver;
import com.torvidor.mypgallery.dpi.DpiVpnService;
import com.torvidor.mypgallery.dpi.TProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.Unit;

/**
 * Runs one of several tasks, selected by {@link #kind}, on up to three arguments.
 */
public final class TaskRunnable implements Runnable {
    /**
     * The three arguments have no fixed meaning or type; each branch of run() casts them according
     * to kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public TaskRunnable(Object obj, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        // Only kind 7 uses this value. It stays true unless the work future yields a value, so an
        // interrupted or failed future is reported as needing a reschedule.
        boolean reschedule = true;
        Object firstArg = this.first;
        switch (this.kind) {
            case 0:
                // Streams the APK into a new install session and commits it; the session is abandoned on failure.
                Context context = (Context) firstArg;
                File file = (File) this.second;
                ChannelResultAdapter channelResultAdapter = (ChannelResultAdapter) this.third;
                Handler handler = GlobalHolder.mainHandler;
                try {
                    PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
                    packageInstaller.getClass();
                    // Mode 1 is a full install session. Declaring the size up front lets the
                    // installer account for the incoming bytes.
                    PackageInstaller.SessionParams sessionParams = new PackageInstaller.SessionParams(1);
                    sessionParams.setAppPackageName(context.getPackageName());
                    sessionParams.setSize(file.length());
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 31) {
                        SessionParamsCompat.applyApi31Options(sessionParams);
                    }
                    // Any exception after the session exists abandons it and is rethrown to the
                    // outer catch. That catch posts ActionRunnable kind 2 with the error to the
                    // adapter on the main handler.
                    int createSession = packageInstaller.createSession(sessionParams);
                    try {
                        PackageInstaller.Session openSession = packageInstaller.openSession(createSession);
                        try {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            try {
                                long length = file.length();
                                // Writes the whole file as a single split named base.apk in 64 KiB
                                // chunks; fsync flushes it before the commit.
                                OutputStream outputStream = openSession.openWrite("base.apk", 0, length);
                                try {
                                    outputStream.getClass();
                                    ListUtils.copyStream(fileInputStream, outputStream, 65536);
                                    openSession.fsync(outputStream);
                                } catch (Throwable th) {
                                    Closeables.closeFinally(outputStream, th);
                                    throw th;
                                }
                                outputStream.close();
                            } catch (Throwable th2) {
                                Closeables.closeFinally(fileInputStream, th2);
                                throw th2;
                            }
                            fileInputStream.close();
                            // The install status comes back to UpdateInstallReceiver by broadcast.
                            // The session id is used as the request code, so each session gets its
                            // own PendingIntent. On API 31+ an explicit mutability flag is
                            // required, and MUTABLE lets the installer add its status extras.
                            Intent action = new Intent(context, UpdateInstallReceiver.class).setAction("com.torvidor.mypgallery.UPDATE_INSTALL_STATUS");
                            action.getClass();
                            openSession.commit(PendingIntent.getBroadcast(context, createSession, action, (sdkInt >= 31 ? PendingIntent.FLAG_MUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
                        } catch (Throwable th3) {
                            Closeables.closeFinally(openSession, th3);
                            throw th3;
                        }
                        openSession.close();
                    } catch (Exception e) {
                        try {
                            packageInstaller.abandonSession(createSession);
                        } catch (Exception unused) {
                        }
                        throw e;
                    }
                    // Commit only hands the session to the installer. Reaching this line means the
                    // handoff succeeded, and the adapter is notified on the main thread.
                    handler.post(new ReconnectTask(channelResultAdapter, 0));
                    return;
                } catch (Exception e3) {
                    handler.post(new ActionRunnable(channelResultAdapter, 2, e3));
                    return;
                }
            case 1:
                WorkDatabase workDatabase = (WorkDatabase) firstArg;
                String str = (String) this.second;
                WorkRuntime workContext = (WorkRuntime) this.third;
                WorkDao workDao = workDatabase.workSpecDao();
                workDao.getClass();
                str.getClass();
                // Runs a query on workDao's database built from the given string (QueryFunction
                // mode 9), then passes each returned id with the runtime to
                // ListPreconditions.handle, one at a time.
                for (String id : (List<String>) Cursors.runQuery(workDao.database, true, false, new QueryFunction(str, 9))) {
                    ListPreconditions.handle(workContext, id);
                }
                return;
            case 2:
                ViewGroup viewGroup = (ViewGroup) firstArg;
                View view = (View) this.second;
                PendingTransition pendingTransition = (PendingTransition) this.third;
                viewGroup.getClass();
                // The view's transition is ended first, and only then is the owner's listener told
                // that the transition finished.
                viewGroup.endViewTransition(view);
                pendingTransition.owner.listener.onTransitionEnd(pendingTransition);
                return;
            case 3:
                Callback callback = (Callback) firstArg;
                Handler handler2 = ((ServiceBinding) this.second).handler;
                ChannelResultAdapter resultAdapter = (ChannelResultAdapter) this.third;
                try {
                    // callback.call() runs on the current thread. Only its value, or the error it
                    // throws (wrapped in ActionRunnable kind 9), is posted to the binding's
                    // handler.
                    handler2.post(new ResultTask(resultAdapter, callback.call(), 0));
                    return;
                } catch (Throwable th5) {
                    handler2.post(new ActionRunnable(resultAdapter, 9, th5));
                    return;
                }
            case 4:
                DpiVpnService dpiVpnService = (DpiVpnService) firstArg;
                ArrayList extraArgs = (ArrayList) this.second;
                String dnsServer = (String) this.third;
                // A non-null workerThread makes a repeated start request return without doing
                // anything.
                if (dpiVpnService.workerThread != null) {
                    return;
                }
                dpiVpnService.broadcastStatus("starting");
                try {
                    // Binding to port 0 lets the OS choose a free port; the socket is closed right
                    // away so the proxy process can bind that port.
                    ServerSocket serverSocket = new ServerSocket(0);
                    int localPort;
                    try {
                        localPort = serverSocket.getLocalPort();
                    } catch (Throwable th11) {
                        Closeables.closeFinally(serverSocket, th11);
                        throw th11;
                    }
                    serverSocket.close();
                    // The protect server listens on a file in app storage and is stored in
                    // tunnelSession.
                    File protectSocketFile = new File(dpiVpnService.getFilesDir(), "dpi_protect");
                    ProtectServer protectServer = new ProtectServer(protectSocketFile, new ServiceAction(dpiVpnService, 3));
                    protectServer.start();
                    dpiVpnService.tunnelSession = protectServer;
                    // Builds the proxy command line: fixed arguments for the loopback address, the
                    // chosen port and the protect socket path, followed by the caller's extra
                    // arguments. Example: port 40123 gives [..., "-p", "40123", "-P", path,
                    // extra...].
                    String[] command = (String[]) ArrayUtilsKt.appendToArray(extraArgs, new String[]{"ciadpi", "-i", "127.0.0.1", "-p", String.valueOf(localPort), "-P", protectSocketFile.getAbsolutePath()});
                    // The proxy runs on its own thread through ActionRunnable kind 10. The thread
                    // is stored so that a second start returns early.
                    Thread thread = new Thread(new ActionRunnable(command, 10, dpiVpnService), "ciadpi");
                    thread.start();
                    dpiVpnService.workerThread = thread;
                    // The VPN is built only after the proxy is ready on the port. Otherwise the
                    // IllegalStateException falls through to the outer catch.
                    if (dpiVpnService.awaitPortReady(localPort)) {
                        // Routes all IPv4 traffic through a single /32 interface address, but only
                        // for this app's own package.
                        VpnService.Builder builder = dpiVpnService.new Builder().setSession("MyPGallery").addAddress("10.10.10.10", 32).addRoute("0.0.0.0", 0).addAllowedApplication(dpiVpnService.getPackageName());
                        // The DNS server is optional; if it is null or blank, no DNS server is
                        // added.
                        if (dnsServer != null && !StringSplitter.isBlank(dnsServer)) {
                            builder.addDnsServer(dnsServer);
                        }
                        if (Build.VERSION.SDK_INT >= 29) {
                            VpnBuilderCompat.applyApi29Options(builder);
                        }
                        // establish() returns null when VPN permission has not been granted, and
                        // that case is reported as "VPN not prepared".
                        ParcelFileDescriptor tunFd = builder.establish();
                        if (tunFd != null) {
                            dpiVpnService.tunFd = tunFd;
                            // stopping is checked after the interface is established and again
                            // after the tunnel starts. A stop that arrives mid-startup therefore
                            // closes what was just opened instead of reporting "running".
                            if (dpiVpnService.stopping) {
                                try {
                                    tunFd.close();
                                    // Close failures are captured in a Result and otherwise
                                    // ignored.
                                    Result.constructor_impl(Unit.INSTANCE);
                                    return;
                                } catch (Throwable th6) {
                                    Result.constructor_impl(new Result.Failure(th6));
                                    return;
                                }
                            } else {
                                File configFile = new File(dpiVpnService.getFilesDir(), "hev-tunnel.yml");
                                // The config points the tunnel at the proxy's loopback port.
                                // trimIndent removes the shared leading whitespace so the YAML
                                // nesting stays relative.
                                String tunnelConfig = IndentUtils.trimIndent("\n                tunnel:\n                  mtu: 8500\n                socks5:\n                  port: " + localPort + "\n                  address: 127.0.0.1\n                  udp: 'udp'\n                misc:\n                  task-stack-size: 81920\n                ");
                                String concat = tunnelConfig.concat("\n");
                                FileOutputStream fileOutputStream = new FileOutputStream(configFile);
                                try {
                                    DnsResolver.writeText(fileOutputStream, concat, TextCharsets.DEFAULT);
                                } catch (Throwable th9) {
                                    Closeables.closeFinally(fileOutputStream, th9);
                                    throw th9;
                                }
                                fileOutputStream.close();
                                String configPath = configFile.getAbsolutePath();
                                // Hands the config path and the raw TUN file descriptor to the
                                // native tunnel.
                                TProxy.TProxyStartService(configPath, tunFd.getFd());
                                if (dpiVpnService.stopping) {
                                    try {
                                        TProxy.TProxyStopService();
                                        Result.constructor_impl(Unit.INSTANCE);
                                    } catch (Throwable th7) {
                                        Result.constructor_impl(new Result.Failure(th7));
                                    }
                                    try {
                                        tunFd.close();
                                        Result.constructor_impl(Unit.INSTANCE);
                                        return;
                                    } catch (Throwable th8) {
                                        Result.constructor_impl(new Result.Failure(th8));
                                        return;
                                    }
                                } else {
                                    dpiVpnService.broadcastStatus("running");
                                    return;
                                }
                            }
                        } else {
                            throw new IllegalStateException("VPN not prepared");
                        }
                    } else {
                        throw new IllegalStateException("ciadpi did not listen on " + localPort);
                    }
                } catch (Throwable th13) {
                    // Any failure in the start sequence is logged, broadcast as "failed", and
                    // followed by a call to stopTunnel(true).
                    Log.e("DpiVpn", "start failed", th13);
                    dpiVpnService.broadcastStatus("failed");
                    dpiVpnService.stopTunnel(true);
                    return;
                }
            case 5:
                EmojiLoadTask emojiLoadTask = (EmojiLoadTask) firstArg;
                FocusUtils callback2 = (FocusUtils) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    // Looks up the font provider for the context. Without one, the
                    // RuntimeException reaches the catch, which fails the callback and shuts down
                    // the executor.
                    ProviderEntry providerEntry = VersionFutures.findProvider(emojiLoadTask.context);
                    if (providerEntry != null) {
                        MetadataLoader metadataLoader = (MetadataLoader) providerEntry.loader;
                        FontMetadataLoader fontMetadataLoader = (FontMetadataLoader) metadataLoader;
                        // Sets the loader's executor under its lock, then starts the load with a
                        // callback bound to the same pool.
                        synchronized (fontMetadataLoader.lock) {
                            fontMetadataLoader.executor = threadPoolExecutor;
                        }
                        ((MetadataLoader) providerEntry.loader).load(new LoadCallback(callback2, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th14) {
                    callback2.fail(th14);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 6:
                AtomicBoolean atomicBoolean = (AtomicBoolean) firstArg;
                Object resultArg = this.second;
                Object taskArg = this.third;
                // If the flag is already true, nothing runs and the result is left untouched.
                // Otherwise the task runs and the result completes with null or with the thrown
                // error.
                if (!atomicBoolean.get()) {
                    try {
                        ((CheckedTask) taskArg).run();
                        ((SettableResult) resultArg).set(null);
                        return;
                    } catch (Throwable th15) {
                        ((SettableResult) resultArg).setException(th15);
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                Object futureArg = this.second;
                WorkProcessor processor = (WorkProcessor) firstArg;
                processor.getClass();
                WorkRunner workRunner = (WorkRunner) this.third;
                try {
                    // This runs as a listener, so the future is already done and get() only reads
                    // its boolean. Interrupts and execution errors leave reschedule true.
                    reschedule = ((Boolean) ((WorkFuture) futureArg).future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException e4) {
                }
                synchronized (processor.lock) {
                    PageKey generationalId = VersionFutures.idOf(workRunner.workSpec);
                    String workId = generationalId.id;
                    // The map entry is removed only if it still holds this runner, so a newer
                    // runner registered for the same id is kept.
                    if (processor.getRunner(workId) == workRunner) {
                        processor.removeRunner(workId);
                    }
                    WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + workId + " executed; reschedule = " + reschedule);
                    // Listeners are notified while the lock is still held and receive the
                    // generational id and the reschedule flag.
                    Iterator it = processor.listeners.iterator();
                    while (it.hasNext()) {
                        ((CompletionListener) it.next()).onExecuted(generationalId, reschedule);
                    }
                }
                return;
            case 8:
                PlatformViewsBridge dispatchTarget = (PlatformViewsBridge) firstArg;
                Page workToken = (Page) this.second;
                WorkProcessor processor2 = (WorkProcessor) dispatchTarget.primary;
                processor2.getClass();
                PageKey generationalId2 = workToken.id;
                String workId2 = generationalId2.id;
                ArrayList arrayList3 = new ArrayList();
                // The spec is loaded inside a transaction. SpecLookup also receives arrayList3,
                // which is later passed to the RunnerBuilder.
                WorkSpecRecord workSpec = (WorkSpecRecord) processor2.database.runInTransaction(new SpecLookup(processor2, arrayList3, workId2));
                // A missing spec is logged, and ActionRunnable kind 12 is posted to the main
                // executor with the id.
                if (workSpec == null) {
                    WorkLogger.get().warning(WorkProcessor.TAG, "Didn't find WorkSpec for id " + generationalId2);
                    ((ThreadExecutor) processor2.taskExecutor.mainExecutor).execute(new ActionRunnable(processor2, 12, generationalId2));
                    return;
                }
                int alreadyRunning = 0;
                // Java monitors are reentrant, so the inner synchronized on the same lock does not
                // block.
                synchronized (processor2.lock) {
                    synchronized (processor2.lock) {
                        if (processor2.getRunner(workId2) != null) {
                            alreadyRunning = 1;
                        }
                    }
                    if (alreadyRunning != 0) {
                        Set set = (Set) processor2.tokens.get(workId2);
                        // If a runner already exists, a request for the same generation adds its
                        // token to the existing set; a different generation gets the kind-12
                        // callback. Example: with generation 2 running, a generation-2 request
                        // joins and a generation-3 request gets the callback.
                        if (((Page) set.iterator().next()).id.generation == generationalId2.generation) {
                            set.add(workToken);
                            WorkLogger.get().debug(WorkProcessor.TAG, "Work " + generationalId2 + " is already enqueued for processing");
                        } else {
                            ((ThreadExecutor) processor2.taskExecutor.mainExecutor).execute(new ActionRunnable(processor2, 12, generationalId2));
                        }
                        return;
                    } else if (workSpec.generation == generationalId2.generation) {
                        RunnerBuilder runnerBuilder = new RunnerBuilder(processor2.appContext, processor2.configuration, processor2.taskExecutor, processor2, processor2.database, workSpec, arrayList3);
                        WorkRunner workRunner2 = new WorkRunner(runnerBuilder);
                        Dispatcher dispatcher = (Dispatcher) workRunner2.params.dispatcher;
                        JobHandle job = VersionFutures.newJob();
                        dispatcher.getClass();
                        // Launches the runner on its dispatcher combined with a fresh job. When
                        // the future completes, kind 7 runs on the main executor, removes the
                        // runner and notifies the listeners.
                        WorkFuture workFuture = Cursors.launchFuture(VersionFutures.combine(dispatcher, job), new RunnerBlock(workRunner2, null, 1));
                        TaskRunnable completionTask = new TaskRunnable(processor2, workFuture, workRunner2, 7);
                        ThreadExecutor mainExecutor = (ThreadExecutor) processor2.taskExecutor.mainExecutor;
                        workFuture.future.addListener(completionTask, mainExecutor);
                        // The runner and a fresh token set are registered under the lock, so later
                        // requests for this id see the work as running.
                        processor2.runners.put(workId2, workRunner2);
                        HashSet hashSet = new HashSet();
                        hashSet.add(workToken);
                        processor2.tokens.put(workId2, hashSet);
                    } else {
                        ((ThreadExecutor) processor2.taskExecutor.mainExecutor).execute(new ActionRunnable(processor2, 12, generationalId2));
                        return;
                    }
                }
                WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + ": processing " + generationalId2);
                return;
            default:
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) firstArg;
                Object resultArg2 = this.second;
                Object callbackArg = this.third;
                // Works like kind 6, except the result is completed with the value of
                // callback.call().
                if (!atomicBoolean2.get()) {
                    try {
                        ((SettableResult) resultArg2).set(((Callback) callbackArg).call());
                        return;
                    } catch (Throwable th16) {
                        ((SettableResult) resultArg2).setException(th16);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
