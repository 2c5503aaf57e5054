/*
 * Asks a remote TensorFlow Lite dynamite loader over Binder for a long version value and returns
 * it through VersionFutures.forResult. Each call builds a fresh loader context from the factory's
 * detector for the stored module. It then writes the interface token, a wrapped Context, a
 * presence flag and the loader params, and transacts. Kind selects the transaction code: 0 uses 5,
 * 1 uses 6, and any other value uses 7. The request layout is otherwise identical.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;

public final class ModuleVersionLoader implements VersionCallable {

    public final ModuleKey module;
    public final ModuleFactoryHolder factory;
    public final int kind;

    public ModuleVersionLoader(ModuleFactoryHolder factory, ModuleKey module, int kind) {
        this.kind = kind;
        this.factory = factory;
        this.module = module;
    }

    @Override // unnamed.VersionCallable
    public final VersionResult loadVersion(Object obj) {
        // Each kind asks the remote TfLite loader through a different transaction code.
        switch (this.kind) {
            case 0: {
                // The detector is cast to ModuleDetector, and a new LoaderContext is created on
                // every call, with nothing cached between calls.
                LoaderContext loaderContext = ((ModuleDetector) this.factory.detector).createLoader(this.module);
                Context context = loaderContext.context;
                LoaderBinder binder = loaderContext.binder;
                ObjectWrapper contextWrapper = new ObjectWrapper(context);
                LoaderParams params = loaderContext.params;
                // The binder must be a TfLiteLoaderBinder, or this cast throws.
                TfLiteLoaderBinder loader = (TfLiteLoaderBinder) binder;
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken("com.google.android.gms.tflite.dynamite.ITfLiteDynamiteLoader");
                parcel.writeStrongBinder(contextWrapper);
                // The 1 before the params follows the usual Binder convention that a non-null
                // parcelable follows.
                parcel.writeInt(1);
                params.writeToParcel(parcel, 0);
                Parcel reply = loader.transact(parcel, 5);
                // The version is the first value in the reply, and the reply parcel is recycled
                // once it has been read.
                long version = reply.readLong();
                reply.recycle();
                return VersionFutures.forResult(version);
            }
            case 1: {
                LoaderContext loaderContext = ((ModuleDetector) this.factory.detector).createLoader(this.module);
                Context context = loaderContext.context;
                LoaderBinder binder = loaderContext.binder;
                ObjectWrapper contextWrapper = new ObjectWrapper(context);
                LoaderParams params = loaderContext.params;
                TfLiteLoaderBinder loader = (TfLiteLoaderBinder) binder;
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken("com.google.android.gms.tflite.dynamite.ITfLiteDynamiteLoader");
                parcel.writeStrongBinder(contextWrapper);
                parcel.writeInt(1);
                params.writeToParcel(parcel, 0);
                // Identical to kind 0 except for the transaction code.
                Parcel reply = loader.transact(parcel, 6);
                long version = reply.readLong();
                reply.recycle();
                return VersionFutures.forResult(version);
            }
            default: {
                LoaderContext loaderContext = ((ModuleDetector) this.factory.detector).createLoader(this.module);
                Context context = loaderContext.context;
                LoaderBinder binder = loaderContext.binder;
                ObjectWrapper contextWrapper = new ObjectWrapper(context);
                LoaderParams params = loaderContext.params;
                TfLiteLoaderBinder loader = (TfLiteLoaderBinder) binder;
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken("com.google.android.gms.tflite.dynamite.ITfLiteDynamiteLoader");
                parcel.writeStrongBinder(contextWrapper);
                parcel.writeInt(1);
                params.writeToParcel(parcel, 0);
                // Reached by every kind other than 0 and 1, including negative values.
                Parcel reply = loader.transact(parcel, 7);
                long version = reply.readLong();
                reply.recycle();
                return VersionFutures.forResult(version);
            }
        }
    }
}
