// Stands in for Play services' Feature (com.google.android.gms.common.Feature): an API feature by name and version.
package unnamed;

public final class Module {
    public final String name;
    public final long version;

    public Module(String name, long version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return "Feature{name=" + name + ", version=" + version + "}";
    }
}
