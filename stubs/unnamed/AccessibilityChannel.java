// Stands in for Flutter's AccessibilityChannel: it keeps the engine's FlutterJNI.
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Only the FlutterJNI is kept; there is no message channel.
 */
public final class AccessibilityChannel {
    public final FlutterJNI flutterJNI;

    public AccessibilityChannel(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }
}
