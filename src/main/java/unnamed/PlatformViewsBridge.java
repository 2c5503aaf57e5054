/*
 * Serves several roles in one class. classId, fixed by the constructor, decides what the untyped
 * fields primary and secondary hold, and each method casts them to what its own role expects, so a
 * call on an instance built for another role breaks at the casts. View methods route by view id: a
 * call goes to the ViewRegistry in secondary when it knows the view, and otherwise to the
 * PlatformViewsController in primary. Other roles look up pages under a lock, dispatch tasks to an
 * executor, handle module availability and install results, notify listener maps, and register
 * Flutter method-channel handlers.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.api.Status;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.view.AccessibilityBridge;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class PlatformViewsBridge implements PlatformViewApi, TextInputHost, ViewCallbacks, ViewAccess, ViewProvider, ViewRenderer, ViewChannelHandler, VersionCallable, ViewFactory, ViewBridge {

    // Selects which role this instance plays; the meaning of primary and secondary depends on it.
    public final int classId;
    public Object primary;
    public Object secondary;

    /**
     * Generic constructor: obj goes to primary and obj2 to secondary, the opposite of the (Object,
     * int, Object) constructor. The boolean is not used.
     */
    public PlatformViewsBridge(int i, Object obj, Object obj2, boolean z) {
        this.classId = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    public boolean containsEntry(PageKey key) {
        boolean containsKey;
        // secondary is the lock object created alongside the PageMap, so containsEntry, getEntry
        // and lookupPage all synchronize on the same monitor.
        synchronized (this.secondary) {
            containsKey = ((PageMap) this.primary).pages.containsKey(key);
        }
        return containsKey;
    }

    public Page getEntry(PageKey key) {
        Page page;
        if (key == null) {
            // throw null raises NullPointerException, so a null key fails before the lock is
            // taken.
            throw null;
        }
        synchronized (this.secondary) {
            page = ((PageMap) this.primary).pageFor(key);
        }
        return page;
    }

    public void dispatchTask(Page page, TaskCallback callback) {
        // A null page throws NullPointerException. Otherwise the method returns right after
        // queuing a TaskRunnable that holds this bridge, the page and the callback on the executor
        // in secondary.
        if (page == null) {
            throw null;
        }
        ((WorkExecutor) ((ExecutorHolder) this.secondary).executor).execute(new TaskRunnable(this, page, callback, 8));
    }

    public void dispatchTaskAt(Page page, int index) {
        // Like dispatchTask, but it queues a DispatchRunnable around the TaskExecutor in primary
        // with the given index. A null page throws NullPointerException first.
        if (page == null) {
            throw null;
        }
        ((WorkExecutor) ((ExecutorHolder) this.secondary).executor).execute(new DispatchRunnable((TaskExecutor) this.primary, page, false, index));
    }

    @Override
    public Object create() {
        // Role 11 builds a ViewCreator, 12 a map of newest entries and 13 a ViewPair. Any other
        // classId takes the default branch, which expects primary to be a ViewSupplier and
        // secondary a ViewSource.
        switch (this.classId) {
            case 11:
                Context context = ((ContextHolder) ((HandlerAdapter) this.primary).target).context;
                Object obj = ((ViewSupplier) this.secondary).get();
                return new ViewCreator(context, (ViewSettings) obj);
            case 12:
                ViewMap viewMap = (ViewMap) this.primary;
                List<String> targetIds = (List<String>) this.secondary;
                HashMap map = new HashMap<>();
                // For each id in targetIds, keeps the entry with the highest version. Ids not in
                // the list are skipped, and when versions are equal the first entry seen is kept.
                for (ViewEntry entry : (Collection<ViewEntry>) viewMap.entries.values()) {
                    String str = entry.descriptor.id;
                    if (targetIds.contains(str)) {
                        ViewEntry viewEntry = (ViewEntry) map.get(str);
                        // -1 stands for no stored entry yet, so the first match with version 0 or
                        // more is stored. For example, versions 3, 5 and then 4 for one id leave
                        // version 5.
                        int i = viewEntry != null ? viewEntry.version : -1;
                        if (i < entry.version) {
                            map.put(str, entry);
                        }
                    }
                }
                // Ids in targetIds with no matching entry are absent from the returned map.
                return map;
            case 13:
                ViewSupplier viewSupplier = (ViewSupplier) this.secondary;
                return new ViewPair((ViewCreator) ((ViewSupplier) this.primary).get(), (ViewSettings) viewSupplier.get());
            default:
                Object value2 = ((ViewSupplier) this.primary).get();
                ViewSource viewSource = (ViewSource) this.secondary;
                return new ViewHolderPair((ViewCreator) value2, new ViewSupplier(new HandlerAdapter(viewSource, 22)));
        }
    }

    @Override
    public Object handleInstallTask(VersionResult targetApiVersionProvider) {
        // A failed input becomes a new failed result that carries the same exception.
        Exception exc = targetApiVersionProvider.getException();
        if (exc != null) {
            VersionResult task = new VersionResult();
            task.setException(exc);
            return task;
        }
        // A nonzero result code returns the task of the Listener in secondary instead of reporting
        // success.
        if (((ParcelResult) targetApiVersionProvider.getResult()).resultCode != 0) {
            return ((Listener) this.secondary).task;
        }
        Module[] moduleArr = (Module[]) this.primary;
        Log.i("TFLITE_MODULE_INSTALLER", "Following modules are already installed:");
        for (Module module : moduleArr) {
            Log.i("TFLITE_MODULE_INSTALLER", module.toString());
        }
        // A zero result code logs the modules in primary and returns an already completed TRUE
        // result.
        return VersionFutures.forResult(Boolean.TRUE);
    }

    @Override
    public void addListener(ViewId viewId) {
        ((PlatformViewsController) this.primary).channelHandler.addListener(viewId);
    }

    @Override
    public void registerView(ViewId viewId) {
        ((ViewRegistry) this.secondary).handler.registerView(viewId);
    }

    @Override
    public void applyViewUpdate(ViewUpdate viewUpdate) {
        ViewRegistry viewRegistry = (ViewRegistry) this.secondary;
        // Views known to the registry go to its handler, and every other id goes to the
        // controller's channel handler. resizeView, disposeView and disposeViewById route the same
        // way.
        if (viewRegistry.findView(viewUpdate.viewId) != null) {
            viewRegistry.handler.applyViewUpdate(viewUpdate);
            return;
        }
        ((PlatformViewsController) this.primary).channelHandler.applyViewUpdate(viewUpdate);
    }

    @Override
    public void onConfigAcknowledged(Object o) {
        ConfigQueueHolder holder = (ConfigQueueHolder) this.secondary;
        ConcurrentLinkedQueue concurrentLinkedQueue = (ConcurrentLinkedQueue) holder.queue;
        ConfigGeneration generation = (ConfigGeneration) this.primary;
        concurrentLinkedQueue.remove(generation);
        // The error is logged only when the queue is empty after the removal, including when it
        // was already empty.
        if (!((ConcurrentLinkedQueue) holder.queue).isEmpty()) {
            return;
        }
        Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + generation.id);
    }

    /**
     * Detaches the accessibility bridge from both the controller and the registry.
     */
    @Override
    public void destroy() {
        ((PlatformViewsController) this.primary).detachAccessibilityBridge();
        ((ViewRegistry) this.secondary).detachAccessibilityBridge();
    }

    @Override
    public VersionResult installModules(Object o) {
        ModuleDetector moduleDetector = (ModuleDetector) this.primary;
        Module[] moduleArr = (Module[]) this.secondary;
        String features = Arrays.toString(moduleArr);
        int i = ((AvailabilityResult) o).availability;
        // Availability 0 resolves at once with null, and 1 starts a background install. Any other
        // value logs a warning and also resolves with null.
        if (i == 0) {
            return VersionFutures.forResult(null);
        }
        if (i == 1) {
            Locale locale = Locale.US;
            Log.i("TfLiteGMS", "The modules for feature(s) " + features + " are available to download but are not on the device yet. Downloading them in the background; they will be available once the download finishes.");
            ModuleClient client = (ModuleClient) moduleDetector.service;
            Executor executor = (Executor) moduleDetector.executor;
            // The install task gets a success listener that logs the feature list, and its
            // listener queue is then flushed. The caller receives the continuation run with
            // TaskCallback.INSTANCE on the same executor.
            VersionResult installTask = ListUtils.getInstallTask(client, moduleArr, executor);
            installTask.listenerQueue.add(new SuccessListenerEntry(executor, new LogMessage(features, 1)));
            installTask.flushListeners();
            return installTask.continueWith(executor, TaskCallback.INSTANCE);
        }
        Locale locale2 = Locale.US;
        Log.w("TfLiteGMS", "The modules for feature(s) " + features + " are not available for this device.");
        return VersionFutures.forResult(null);
    }

    @Override
    public void updateViewPosition(int i, double d, double d2) {
        // Position updates for views the registry knows are dropped; only the controller's views
        // are moved.
        if (((ViewRegistry) this.secondary).findView(i) != null) {
            return;
        }
        ((PlatformViewsController) this.primary).channelHandler.updateViewPosition(i, d, d2);
    }

    @Override
    public boolean isSurfaceControlEnabled() {
        FlutterJNI flutterJNI = ((ViewRegistry) this.secondary).flutterJNI;
        // With no FlutterJNI attached, surface control is reported as off.
        if (flutterJNI == null) {
            return false;
        }
        return flutterJNI.IsSurfaceControlEnabled();
    }

    @Override
    public void resizeView(int i, int i2) {
        ViewRegistry viewRegistry = (ViewRegistry) this.secondary;
        if (viewRegistry.findView(i) != null) {
            viewRegistry.handler.resizeView(i, i2);
        } else {
            ((PlatformViewsController) this.primary).channelHandler.resizeView(i, i2);
        }
    }

    public void notifyListeners(boolean z, Status status) {
        HashMap hashMap;
        Map map = (Map) this.primary;
        // Each map is copied under its own lock. Callbacks therefore run without holding either
        // lock, and listeners removed during a callback do not disturb the loop.
        synchronized (map) {
            hashMap = new HashMap(map);
        }
        HashMap hashMap2;
        Map map2 = (Map) this.secondary;
        synchronized (map2) {
            hashMap2 = new HashMap(map2);
        }
        // The primary map's entries are notified first, then the secondary map's. When z is true
        // every listener is called; otherwise only those whose value is TRUE. Each call gets its
        // own ResultHolder around the same status.
        Iterator it = hashMap.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                Iterator it2 = hashMap2.entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry entry = (Map.Entry) it2.next();
                    if (z || ((Boolean) entry.getValue()).booleanValue()) {
                        ((Listener) entry.getKey()).onResult(new ResultHolder(status));
                    }
                }
                return;
            }
            Map.Entry entry2 = (Map.Entry) it.next();
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((Listener) entry2.getKey()).onResult(new ResultHolder(status));
            }
        }
    }

    /**
     * Writes the flag directly into the controller reached through the channel handler.
     */
    @Override
    public void setPlatformFlag(boolean z) {
        ((PlatformViewsController) this.primary).channelHandler.controller.synchronizeToNativeViewHierarchy = z;
    }

    @Override
    public void removeTask(VersionResult targetApiVersionProvider) {
        switch (this.classId) {
            // Role 15 removes the listener from the ServiceClient's list while holding that
            // client's lock.
            case 15:
                ServiceClient serviceClient = (ServiceClient) this.primary;
                Listener listener = (Listener) this.secondary;
                synchronized (serviceClient.lock) {
                    serviceClient.listeners.remove(listener);
                }
                return;
            // Every other role expects primary to be the Listener and secondary a bridge whose
            // secondary is a Map, such as one built with classId 17. Only that one map loses the
            // listener.
            default:
                ((Map) ((PlatformViewsBridge) this.secondary).secondary).remove((Listener) this.primary);
                return;
        }
    }

    @Override
    public long getViewId(ViewId viewId) {
        return ((PlatformViewsController) this.primary).channelHandler.getViewId(viewId);
    }

    @Override
    public void disposeViewById(int i) {
        ViewRegistry viewRegistry = (ViewRegistry) this.secondary;
        if (viewRegistry.findView(i) != null) {
            viewRegistry.handler.disposeViewById(i);
        } else {
            ((PlatformViewsController) this.primary).channelHandler.disposeViewById(i);
        }
    }

    public Page lookupPage(PageKey key) {
        Page page;
        // Uses the same lock as containsEntry and getEntry, but calls findPage, and a null key is
        // not rejected here.
        synchronized (this.secondary) {
            page = ((PageMap) this.primary).findPage(key);
        }
        return page;
    }

    /**
     * The controller's and the registry's accessibility delegates are given the same bridge
     * instance.
     */
    @Override
    public void setViewListener(AccessibilityBridge bridge) {
        ((PlatformViewsController) this.primary).accessibilityEventsDelegate.accessibilityBridge = bridge;
        ((ViewRegistry) this.secondary).accessibilityEventsDelegate.accessibilityBridge = bridge;
    }

    @Override
    public boolean canHandleView(int i) {
        // Views known to the registry are never handled here. For other ids, the answer is whether
        // the controller uses a virtual display for them.
        if (((ViewRegistry) this.secondary).findView(i) != null) {
            return false;
        }
        return ((PlatformViewsController) this.primary).usesVirtualDisplay(i);
    }

    @Override
    public ViewResult initialize(Context context, String str, ViewConfig viewConfig) {
        int i;
        int i2;
        // secondary starts null and is set on the first successful call, so a second call throws
        // IllegalStateException. If the factory throws, secondary stays null and a retry is
        // possible.
        if (((Integer) this.secondary) != null) {
            throw new IllegalStateException();
        }
        ViewResult result = ((ViewFactory) this.primary).initialize(context, str, viewConfig);
        int i3 = result.selection;
        // Selection -1 keeps localVersion, 1 keeps remoteVersion, and anything else stores 0. For
        // example, selection 1 with remoteVersion 7 stores 7.
        if (i3 == -1) {
            i2 = result.localVersion;
        } else if (i3 != 1) {
            i = 0;
            this.secondary = Integer.valueOf(i);
            return result;
        } else {
            i2 = result.remoteVersion;
        }
        i = i2;
        this.secondary = Integer.valueOf(i);
        return result;
    }

    @Override
    public void createView(ViewCreation viewCreation, ResizeCallback resizeCallback) {
        // Creation is skipped when the registry already has a view with this id; only otherwise
        // does the controller's channel handler create it.
        if (((ViewRegistry) this.secondary).findView(viewCreation.viewId) != null) {
            return;
        }
        ((PlatformViewsController) this.primary).channelHandler.createView(viewCreation, resizeCallback);
    }

    @Override
    public View getView(int i) {
        ViewRegistry viewRegistry = (ViewRegistry) this.secondary;
        // A registry view takes precedence over a controller view with the same id.
        return viewRegistry.findView(i) != null ? viewRegistry.findView(i) : ((PlatformViewsController) this.primary).getPlatformViewById(i);
    }

    @Override
    public void disposeView(int i) {
        ViewRegistry viewRegistry = (ViewRegistry) this.secondary;
        if (viewRegistry.findView(i) != null) {
            viewRegistry.handler.disposeView(i);
        } else {
            ((PlatformViewsController) this.primary).channelHandler.disposeView(i);
        }
    }

    public PlatformViewsBridge(HandlerAdapter handlerAdapter) {
        // Role 9: primary is the adapter and secondary a new LoggingHolder.
        this.classId = 9;
        this.primary = handlerAdapter;
        this.secondary = new LoggingHolder(12);
    }

    public PlatformViewsBridge(TaskExecutor taskExecutor, ExecutorHolder executorHolder) {
        this.classId = 10;
        // These getClass calls reject null arguments with NullPointerException before any field is
        // set. This role is the one dispatchTaskAt expects.
        taskExecutor.getClass();
        executorHolder.getClass();
        this.primary = taskExecutor;
        this.secondary = executorHolder;
    }

    public PlatformViewsBridge(ViewFactory factory) {
        this.classId = 19;
        // secondary stays null until initialize records a version, which limits initialize to one
        // successful call.
        this.secondary = null;
        this.primary = factory;
    }

    public PlatformViewsBridge(int i) {
        this.classId = i;
        switch (i) {
            case 17:
                // Role 17 uses two synchronized maps with weak keys, so listeners held as keys are
                // not kept alive. notifyListeners locks each map while copying it.
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
                return;
            case 21:
                // Role 21 pairs an empty SparseIntArray with the default ValueProvider. Every
                // other id leaves both fields null.
                ValueProvider provider = ValueProvider.DEFAULT;
                this.primary = new SparseIntArray();
                this.secondary = provider;
                return;
            default:
                return;
        }
    }

    public PlatformViewsBridge(PageMap pageMap) {
        this.classId = 6;
        this.primary = pageMap;
        // A private lock object that the page lookups synchronize on instead of the PageMap
        // itself.
        this.secondary = new Object();
    }

    /**
     * Builds the editing-state map with keys text, selectionBase, selectionExtent, composingBase
     * and composingExtent. For example, ("hi", 2, 2, -1, -1) maps both selection keys to 2 and
     * both composing keys to -1.
     */
    public static java.util.HashMap toEditingStateMap(String str, int i, int i2, int i3, int i4) {
        java.util.HashMap hashMap = new java.util.HashMap();
        hashMap.put("text", str);
        hashMap.put("selectionBase", Integer.valueOf(i));
        hashMap.put("selectionExtent", Integer.valueOf(i2));
        hashMap.put("composingBase", Integer.valueOf(i3));
        hashMap.put("composingExtent", Integer.valueOf(i4));
        return hashMap;
    }

    public PlatformViewsBridge(View view, InputMethodManager inputMethodManager, HandlerAdapter handlerAdapter) {
        this.classId = 4;
        // On API level 33 and above, Api33Helper prepares the view before it is stored.
        if (Build.VERSION.SDK_INT >= 33) {
            Api33Helper.prepareView(view);
        }
        this.secondary = view;
        this.primary = inputMethodManager;
        // Sets the adapter's target to this bridge, linking the adapter to the view and input
        // method manager held here.
        handlerAdapter.target = this;
    }

    public PlatformViewsBridge(DartMessenger messenger, PackageManager packageManager) {
        this.classId = 3;
        // The handler refers back to this bridge. The channel itself is not kept, and secondary
        // stays null.
        HandlerAdapter handlerAdapter = new HandlerAdapter(this, 2);
        this.primary = packageManager;
        new MethodChannel(messenger, "flutter/processtext", StandardCodecs.INSTANCE, null).setMethodCallHandler(handlerAdapter);
    }

    public PlatformViewsBridge(Object obj, int i, Object obj2) {
        // The first object goes to secondary and the last to primary, the reverse of the generic
        // constructor.
        this.classId = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    public PlatformViewsBridge(DartMessenger messenger, int i) {
        this.classId = i;
        // Each channel role keeps its MethodChannel in primary: role 1 uses
        // flutter/platform_views, role 7 uses flutter/textinput with PlatformCodec.DEFAULT, and
        // any other id uses flutter/platform_views_2 with a ViewHandlerAdapter.
        switch (i) {
            case 1: {
                HandlerAdapter handlerAdapter = new HandlerAdapter(this, 0);
                MethodChannel channelCodec = new MethodChannel(messenger, "flutter/platform_views", StandardCodecs.INSTANCE, null);
                this.primary = channelCodec;
                channelCodec.setMethodCallHandler(handlerAdapter);
                return;
            }
            case 7: {
                HandlerAdapter handlerAdapter = new HandlerAdapter(this, 11);
                MethodChannel channelCodec = new MethodChannel(messenger, "flutter/textinput", PlatformCodec.DEFAULT, null);
                this.primary = channelCodec;
                channelCodec.setMethodCallHandler(handlerAdapter);
                return;
            }
            default: {
                ViewHandlerAdapter viewHandlerAdapter = new ViewHandlerAdapter(this, 28);
                MethodChannel channelCodec = new MethodChannel(messenger, "flutter/platform_views_2", StandardCodecs.INSTANCE, null);
                this.primary = channelCodec;
                channelCodec.setMethodCallHandler(viewHandlerAdapter);
                return;
            }
        }
    }
}
