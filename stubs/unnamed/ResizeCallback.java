// Stands in for Flutter's PlatformViewBufferResized: the size a view got, in logical pixels.
package unnamed;

public interface ResizeCallback {
    void onResized(int width, int height);
}
