// Stands in for Flutter's FlutterFragment: its delegate tells whether the engine was handed in by the host.
package unnamed;

public final class FlutterFragment {
    public final Delegate delegate = new Delegate();

    public static final class Delegate {
        public boolean isFlutterEngineFromHost;
    }
}
