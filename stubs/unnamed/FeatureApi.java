// Stands in for Play services' OptionalModuleApi implementations (kind 0: the given features).
package unnamed;

public final class FeatureApi implements OptionalApi {
    private final Module[] features;

    public FeatureApi(Module[] features, int kind) {
        this.features = features;
    }

    @Override
    public Module[] getOptionalFeatures() {
        return features;
    }
}
