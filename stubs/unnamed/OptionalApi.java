// Stands in for Play services' OptionalModuleApi: an API that names the optional features it needs.
package unnamed;

public interface OptionalApi {
    Module[] getOptionalFeatures();
}
