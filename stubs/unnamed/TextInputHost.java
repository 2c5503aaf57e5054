// Stands in for a marker interface of Flutter's embedding that PlatformViewsBridge carries; it declares nothing.
package unnamed;

public interface TextInputHost {
}
