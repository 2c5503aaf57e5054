/*
 * Sets up and loads an on-device module. The first constructor stores a context, executor,
 * detector type and client, and installs a shared component registry for the application context
 * if none exists yet; the second stores a map and two empty sets in the same fields.
 * checkAvailability has the client install a base feature and, for accelerated options, an
 * optional acceleration feature. createLoader loads the remote module, checks its version against
 * a minimum, and instantiates the loader class from the module's class loader. It then bundles
 * that loader with the package details and type code.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public final class ModuleDetector {
    /**
     * Holds a Context or a map depending on the constructor, hence the Object type; createLoader
     * casts it to Context.
     */
    public final Object source;
    /**
     * A value of 0 means no type; 1 to 28 are translated to report codes in createLoader.
     */
    public int type;
    /**
     * An Executor, or a set in the second constructor; checkAvailability casts it to Executor.
     */
    public final Object executor;
    /**
     * A ModuleClient, or a set in the second constructor; checkAvailability casts it to
     * ModuleClient.
     */
    public final Object service;

    public ModuleDetector(Context context, Executor executor, int i, ModuleClient moduleClient) {
        this.source = context;
        this.executor = executor;
        this.type = i;
        this.service = moduleClient;
        // sets up the shared registry once per application context
        if (ComponentRegistry.instance == null && context != null) {
            // Checks again under the lock, so only one of several threads constructing detectors
            // at once creates the instance.
            synchronized (ComponentRegistry.LOCK) {
                if (ComponentRegistry.instance == null) {
                    synchronized (ComponentRegistry.LOCK) {
                        RegistryInstance registryInstance = ComponentRegistry.instance;
                        // The application context is preferred; the given context is used only
                        // when no application context is returned.
                        Context applicationContext = context.getApplicationContext();
                        if (applicationContext != null) {
                            context = applicationContext;
                        }
                        // A registry built for a different context is replaced, while one built
                        // for the same context is kept.
                        if (registryInstance == null || registryInstance.context != context) {
                            if (registryInstance != null) {
                                Iterator iterator = ComponentCache.entries.values().iterator();
                                if (iterator.hasNext()) {
                                    if (iterator.next() == null) {
                                        throw null;
                                    }
                                    throw new ClassCastException();
                                }
                                ComponentReset.reset();
                            }
                            RegistryFactory registryFactory = new RegistryFactory(29);
                            RegistryOptions registryOptions = new RegistryOptions();
                            registryOptions.factory = registryFactory;
                            ComponentRegistry.instance = new RegistryInstance(context, registryOptions);
                            // Counts each installation of a new registry instance.
                            ComponentRegistry.generation.incrementAndGet();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the same fields with other data: a map and two empty insertion-ordered sets. Calling
     * checkAvailability or createLoader on such an instance would fail on the casts with a
     * ClassCastException.
     */
    public ModuleDetector(Context context, LinkedHashMap linkedHashMap) {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
        this.source = linkedHashMap;
        this.type = 0;
        this.executor = linkedHashSet;
        this.service = linkedHashSet2;
    }

    public VersionResult checkAvailability(ModuleKey key) {
        ModuleOptions options = key.options;
        Executor executor = (Executor) this.executor;
        ModuleClient moduleClient = (ModuleClient) this.service;
        ArrayList arrayList = new ArrayList<>();
        // The base feature is always required.
        arrayList.add(ServiceHelper.baseFeature);
        Module[] features = (Module[]) arrayList.toArray(new Module[0]);
        ArrayList arrayList2 = new ArrayList();
        // The acceleration feature is requested only when the key's options ask for acceleration,
        // and only as an optional feature.
        if (options.accelerated) {
            arrayList2.add(Checks.accelerationFeature);
        }
        Module[] optionalFeatures = (Module[]) arrayList2.toArray(new Module[0]);
        // Without installRequired, nothing is checked or installed, and the result completes at
        // once with null.
        if (options.installRequired) {
            if (optionalFeatures.length > 0) {
                OptionalApi[] apis = {new FeatureApi(optionalFeatures, 0)};
                Checks.checkNotNull(apis[0], "Requested API must not be null.");
                FeatureRequest request = FeatureRequest.fromApis(Arrays.asList(apis), false);
                VersionResult availability;
                // An empty request completes at once with a result built locally, and the client
                // is not called.
                if (request.apis.isEmpty()) {
                    availability = VersionFutures.forResult(new AvailabilityResult(0, true));
                } else {
                    // Builds a client call that requires the availability feature, runs the
                    // request through the client and does not auto-resolve.
                    ApiCall builder = new ApiCall();
                    builder.features = new Module[]{Features.availabilityFeature};
                    builder.methodKey = 27301;
                    builder.autoResolve = false;
                    builder.runner = new ApiCallRunner(moduleClient, request, 24);
                    availability = moduleClient.execute(0, new ApiCall(builder, (Module[]) builder.features, builder.autoResolve, builder.methodKey));
                }
                PlatformViewsBridge bridge = new PlatformViewsBridge(18, this, optionalFeatures, false);
                // After the availability check, the bridge continues on the executor. The returned
                // task only gets a failure logger and is not part of this method's result.
                VersionResult installed = availability.continueWithTask(executor, bridge);
                installed.addFailureListener(DirectExecutors.INSTANCE, new FeatureFailureLogger(optionalFeatures, 0));
            }
            // The required features are installed whatever the optional outcome was. That task,
            // mapped through the availability transform, is what the caller receives.
            VersionResult result = ListUtils.getInstallTask(moduleClient, features, executor);
            result.addFailureListener(DirectExecutors.INSTANCE, new FeatureFailureLogger(features, 1));
            return result.continueWith(executor, ResultTransforms.AVAILABILITY);
        }
        return VersionFutures.forResult(null);
    }

    public LoaderContext createLoader(ModuleKey key) {
        try {
            Context context = (Context) this.source;
            String packageName = context.getPackageName();
            LoaderBinder loaderService = null;
            PackageInfo packageInfo = null;
            try {
                packageInfo = PackageWrappers.of(context).context.getPackageManager().getPackageInfo(packageName, 128);
            } catch (PackageManager.NameNotFoundException e) {
                // the version name stays unknown
            }
            String versionName = packageInfo == null ? null : packageInfo.versionName;
            int type = this.type;
            Integer typeCode;
            // Type 0 reports no code at all.
            if (type == 0) {
                typeCode = null;
            } else {
                // maps the detector type to the code reported to the module
                int code;
                // The mapping is not in order: type 10 reports 15 and type 15 reports 9, for
                // example. A type outside 0 to 28 throws a NullPointerException through throw
                // null.
                switch (type) {
                    case 1:
                        code = 0;
                        break;
                    case 2:
                        code = 1;
                        break;
                    case 3:
                        code = 2;
                        break;
                    case 4:
                        code = 3;
                        break;
                    case 5:
                        code = 4;
                        break;
                    case 6:
                        code = 5;
                        break;
                    case 7:
                        code = 6;
                        break;
                    case 8:
                        code = 7;
                        break;
                    case 9:
                        code = 8;
                        break;
                    case 10:
                        code = 15;
                        break;
                    case 11:
                        code = 14;
                        break;
                    case 12:
                        code = 16;
                        break;
                    case 13:
                        code = 18;
                        break;
                    case 14:
                        code = 22;
                        break;
                    case 15:
                        code = 9;
                        break;
                    case 16:
                        code = 10;
                        break;
                    case 17:
                        code = 11;
                        break;
                    case 18:
                        code = 12;
                        break;
                    case 19:
                        code = 13;
                        break;
                    case 20:
                        code = 17;
                        break;
                    case 21:
                        code = 19;
                        break;
                    case 22:
                        code = 20;
                        break;
                    case 23:
                        code = 21;
                        break;
                    case 24:
                        code = 23;
                        break;
                    case 25:
                        code = 24;
                        break;
                    case 26:
                        code = 25;
                        break;
                    case 27:
                        code = 26;
                        break;
                    case 28:
                        code = 27;
                        break;
                    default:
                        throw null;
                }
                typeCode = code;
            }
            LoaderParams clientInfo = new LoaderParams(packageName, versionName, typeCode);
            long minVersion;
            // Accelerated keys require a fixed minimum version; other keys use the loader's
            // default minimum.
            if (key.options.accelerated) {
                minVersion = 221902000L;
            } else {
                minVersion = LoaderContext.minModuleVersion;
            }
            String moduleName = LoaderContext.moduleName;
            // The holder receives the module version as a side output of load, and its secondary
            // slot is read right after.
            PlatformViewsBridge versionHolder = new PlatformViewsBridge(RemoteModule.defaultPolicy);
            RemoteModule module = RemoteModule.load(context, versionHolder, LoaderContext.moduleName);
            Integer version = (Integer) versionHolder.secondary;
            Checks.checkNotNull(version);
            int intValue = version;
            // A reported version of 0 skips the minimum check. Any other version below the minimum
            // aborts before the loader class is loaded.
            if (intValue != 0 && intValue < minVersion) {
                String message = String.format("Dynamite module version %d does not meet minimum requirement of %d", version,
                        Long.valueOf(minVersion));
                throw new IllegalStateException(message);
            }
            IBinder binder;
            try {
                // The loader class is loaded through the module's own class loader, so it comes
                // from the loaded module.
                binder = (IBinder) module.moduleContext.getClassLoader()
                        .loadClass("com.google.android.gms.tflite.dynamite.TfLiteDynamiteLoaderImpl").newInstance();
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                String message = "Failed to instantiate module class: "
                        .concat("com.google.android.gms.tflite.dynamite.TfLiteDynamiteLoaderImpl");
                throw new ModuleLoadException(message, e);
            }
            int stubMarker = LoaderServiceStub.stubMarker;
            if (binder != null) {
                // A binder in the same process returns its local interface, which is used
                // directly; otherwise the binder is wrapped in a proxy.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.tflite.dynamite.ITfLiteDynamiteLoader");
                loaderService = localInterface instanceof LoaderBinder ? (LoaderBinder) localInterface : new TfLiteLoaderBinder(binder);
            }
            return new LoaderContext(context, clientInfo, loaderService);
        } catch (Throwable thrown) {
            // Any throwable from the steps above, including the IllegalStateException and
            // ModuleLoadException thrown here, propagates unwrapped.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
