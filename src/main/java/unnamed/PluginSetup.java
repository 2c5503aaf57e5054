/*
 * Attaches the home_widget plugin to a new engine, handing it the engine's context and binary
 * messenger.
 */
package unnamed;

import es.antonborri.home_widget.HomeWidgetPlugin;

/** Registers the Flutter plugins the Dart side uses on a new engine. */
public final class PluginSetup {
    public static void registerPlugins(FlutterEngine engine) {
        new HomeWidgetPlugin(engine.context, engine.dartExecutor.binaryMessenger);
    }
}
