// Stands in for Play services' ApiFeatureRequest: the features of the requested APIs, deduplicated by name and sorted.
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public final class FeatureRequest {
    public final Collection<Module> apis;

    private FeatureRequest(Collection<Module> apis) {
        this.apis = apis;
    }

    public static FeatureRequest fromApis(List<OptionalApi> apis, boolean urgent) {
        TreeSet<Module> features = new TreeSet<>(Comparator.comparing((Module m) -> m.name).thenComparingLong(m -> m.version));
        for (OptionalApi api : apis) {
            Checks.checkNotNull(api, "Requested API must not be null.");
            for (Module feature : api.getOptionalFeatures()) {
                features.add(feature);
            }
        }
        return new FeatureRequest(features);
    }
}
