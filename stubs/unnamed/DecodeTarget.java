// Stands in for the holder FlutterJNI's image decode gives its header listener: the engine's image generator, if any.
package unnamed;

public final class DecodeTarget {
    public final Object generator;

    public DecodeTarget(Object generator) {
        this.generator = generator;
    }
}
