// Stands in for Flutter's ActivityPluginBinding (io.flutter.embedding.engine.plugins.activity).
package unnamed;

public interface PluginBinding {
}
