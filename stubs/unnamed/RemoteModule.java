// Stands in for Play services' DynamiteModule: picks the local or the Play-services copy of a module by version and gives its context.
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

public final class RemoteModule {
    private static final String LOADER = "com.google.android.gms.chimera.container.DynamiteLoaderImpl";

    public static final ViewFactory defaultPolicy = (context, id, versions) -> {
        ViewResult result = new ViewResult();
        result.localVersion = versions.localVersion(context, id);
        result.remoteVersion = versions.remoteVersion(context, id, true);
        if (result.localVersion == 0 && result.remoteVersion == 0) {
            result.selection = 0;
        } else {
            result.selection = result.localVersion >= result.remoteVersion ? -1 : 1;
        }
        return result;
    };

    private static final ViewConfig VERSIONS = new ViewConfig() {
        @Override
        public int localVersion(Context context, String id) {
            // Unlike Play services' DynamiteModule, this reads MODULE_VERSION without first
            // checking that the descriptor's MODULE_ID equals id.
            try {
                Class<?> descriptor = context.getApplicationContext().getClassLoader()
                        .loadClass("com.google.android.gms.dynamite.descriptors." + id + ".ModuleDescriptor");
                return descriptor.getDeclaredField("MODULE_VERSION").getInt(null);
            } catch (ReflectiveOperationException e) {
                return 0;
            }
        }

        @Override
        public int remoteVersion(Context context, String id, boolean forceStaging) {
            try {
                TfLiteLoaderProxy loader = loader(context);
                Parcel data = loader.obtainRequest();
                ParcelWriter.writeStrongInterface(data, new ObjectWrapper(context));
                data.writeString(id);
                data.writeInt(forceStaging ? 1 : 0);
                Parcel reply = loader.transactWithReply(data, 3);
                int version = reply.readInt();
                reply.recycle();
                return version;
            } catch (ModuleLoadException | android.os.RemoteException | RuntimeException e) {
                Log.w("DynamiteModule", "Failed to retrieve remote module version.", e);
                return 0;
            }
        }
    };

    public final Context moduleContext;

    private RemoteModule(Context moduleContext) {
        this.moduleContext = moduleContext;
    }

    private static TfLiteLoaderProxy loader(Context context) throws ModuleLoadException {
        // A new loader is made on every call, where DynamiteModule keeps the loader once it has
        // found it.
        try {
            Context gms = context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            IBinder binder = (IBinder) gms.getClassLoader().loadClass(LOADER).getDeclaredConstructor().newInstance();
            return new TfLiteLoaderProxy(binder, "com.google.android.gms.dynamite.IDynamiteLoader", 0);
        } catch (Exception e) {
            throw new ModuleLoadException("Failed to get the module loader of Google Play services", e);
        }
    }

    public static RemoteModule load(Context context, ViewFactory policy, String id) throws ModuleLoadException {
        ViewResult result = policy.initialize(context, id, VERSIONS);
        if (result.selection == -1) {
            return new RemoteModule(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        if (result.selection != 1) {
            throw new ModuleLoadException("No acceptable module " + id + " found. Local version is " + result.localVersion
                    + " and remote version is " + result.remoteVersion + ".", null);
        }
        try {
            ModuleHandle handle = loader(context).loadModule(new ObjectWrapper(context), id, result.remoteVersion);
            Context moduleContext = handle == null ? null : (Context) ObjectWrapper.unwrap(handle);
            if (moduleContext == null) {
                throw new ModuleLoadException("Failed to load remote module " + id, null);
            }
            return new RemoteModule(moduleContext);
        } catch (android.os.RemoteException e) {
            throw new ModuleLoadException("Failed to load remote module " + id, e);
        }
    }
}
