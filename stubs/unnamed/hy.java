// Stands in for Flutter's FlutterFragment (obfuscated hy): its delegate d0 tells whether the engine was handed in by the host (g).
package unnamed;

public final class hy {
    public final Delegate d0 = new Delegate();

    public static final class Delegate {
        public boolean g;
    }
}
