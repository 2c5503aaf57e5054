// Stands in for the engine's native image generator, known to Java by its address.
package unnamed;

public final class ImageGenerator {
    public final long address;

    public ImageGenerator(long address) {
        this.address = address;
    }
}
