// Stands in for a value the injected graph builds from a creator and the settings.
package unnamed;

public final class ViewPair {
    public final ViewCreator creator;
    public final ViewSettings settings;

    public ViewPair(ViewCreator creator, ViewSettings settings) {
        this.creator = creator;
        this.settings = settings;
    }
}
