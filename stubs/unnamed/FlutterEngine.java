// Stands in for Flutter's FlutterEngine: no Dart VM here; it holds its start arguments, its DartExecutor, its accessibility channel and answers the platform-view and process-text system channels (the process-text plugin is bound to the activity that attaches the engine).
package unnamed;

import android.content.Context;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewsController;

import java.util.List;

public final class FlutterEngine {
    public final Context context;
    public final List<String> shellArgs;
    public final DartExecutor dartExecutor = new DartExecutor();
    public final AccessibilityChannel accessibilityChannel = new AccessibilityChannel(new FlutterJNI());
    public final PlatformViewsBridge processText;

    public FlutterEngine(Context context, List<String> shellArgs) {
        this.context = context;
        this.shellArgs = shellArgs;
        ViewRegistry viewRegistry = new ViewRegistry(context);
        viewRegistry.flutterJNI = this.accessibilityChannel.flutterJNI;
        PlatformViewsBridge platformViews = new PlatformViewsBridge(0, new PlatformViewsController(context), viewRegistry, false);
        new PlatformViewsBridge(this.dartExecutor.binaryMessenger, 1).secondary = platformViews;
        new PlatformViewsBridge(this.dartExecutor.binaryMessenger, 2).secondary = platformViews;
        this.processText = new PlatformViewsBridge(this.dartExecutor.binaryMessenger, context.getPackageManager());
    }
}
