// Stands in for Flutter's AccessibilityChannel (obfuscated i8): i is the engine's FlutterJNI.
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

public final class i8 {
    public final FlutterJNI i;

    public i8(FlutterJNI flutterJNI) {
        this.i = flutterJNI;
    }
}
