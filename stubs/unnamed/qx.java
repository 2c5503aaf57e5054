// Stands in for Flutter's FlutterEngine (obfuscated qx): no Dart VM here; it holds its start arguments, its DartExecutor (b), its accessibility channel (e) and answers the platform-view and process-text system channels (the process-text plugin is bound to the activity that attaches the engine).
package unnamed;

import android.content.Context;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewsController;

import java.util.List;

public final class qx {
    public final Context context;
    public final List<String> shellArgs;
    public final nl b = new nl();
    public final i8 e = new i8(new FlutterJNI());
    public final PlatformViewsBridge processText;

    public qx(Context context, List<String> shellArgs) {
        this.context = context;
        this.shellArgs = shellArgs;
        ViewRegistry viewRegistry = new ViewRegistry(context);
        viewRegistry.flutterJNI = this.e.i;
        PlatformViewsBridge platformViews = new PlatformViewsBridge(0, new PlatformViewsController(context), viewRegistry, false);
        new PlatformViewsBridge(this.b.l, 1).secondary = platformViews;
        new PlatformViewsBridge(this.b.l, 2).secondary = platformViews;
        this.processText = new PlatformViewsBridge(this.b.l, context.getPackageManager());
    }
}
