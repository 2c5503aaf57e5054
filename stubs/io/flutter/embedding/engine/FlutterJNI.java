// Stands in for io.flutter.embedding.engine.FlutterJNI (Flutter embedding): the engine's native bridge; with no libflutter here it records what it is told.
package io.flutter.embedding.engine;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FlutterJNI {
    public static final Map<Long, int[]> decodedImageSizes = new ConcurrentHashMap<>();
    public boolean semanticsEnabled;
    public boolean surfaceControlEnabled;

    public static void nativeImageHeaderCallback(long imageGenerator, int width, int height) {
        decodedImageSizes.put(imageGenerator, new int[]{width, height});
    }

    /**
     * This only records the flag, whereas the real FlutterJNI passes it on to the native engine.
     */
    public void setSemanticsEnabled(boolean enabled) {
        this.semanticsEnabled = enabled;
    }

    public boolean IsSurfaceControlEnabled() {
        return this.surfaceControlEnabled;
    }
}
