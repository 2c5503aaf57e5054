// Stands in for a provided value of the injected graph PlatformViewsBridge's provider roles build.
package unnamed;

public interface ViewSettings {
}
