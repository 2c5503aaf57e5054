// Stands in for the TFLite client's per-call loader context: the module id and version floor, the context, the loader binder and the client info.
package unnamed;

import android.content.Context;

public final class LoaderContext {
    public static final long minModuleVersion = 1L;
    public static final String moduleName = "tflite_dynamite";
    public final Context context;
    public final LoaderParams params;
    public final LoaderBinder binder;

    public LoaderContext(Context context, LoaderParams params, LoaderBinder binder) {
        this.context = context;
        this.params = params;
        this.binder = binder;
    }
}
