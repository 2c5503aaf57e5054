package unnamed;

import es.antonborri.home_widget.HomeWidgetPlugin;

/** Registers the Flutter plugins the Dart side uses on a new engine. */
public final class PluginSetup {
    public static void registerPlugins(qx engine) {
        new HomeWidgetPlugin(engine.context, (re0) engine.b.l);
    }
}
