// Stands in for the TFLite dynamite module's ITfLiteDynamiteLoader stub class (only its static marker is read).
package unnamed;

public final class LoaderServiceStub {
    public static int stubMarker;
}
