// Stands in for Play services' module-install feature constant and androidx.webkit's WebView converter holder.
package unnamed;

public final class Features {
    public static final Module availabilityFeature = new Module("module_install", 7L);
    public static final ConverterHolder CONVERTER = new ConverterHolder();
}
