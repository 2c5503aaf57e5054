// Stands in for a versioned registry entry: its descriptor id and version.
package unnamed;

public final class ViewEntry {
    public final Descriptor descriptor;
    public final int version;

    public ViewEntry(String id, int version) {
        this.descriptor = new Descriptor(id);
        this.version = version;
    }

    public static final class Descriptor {
        public final String id;

        Descriptor(String id) {
            this.id = id;
        }
    }
}
