// Stands in for Flutter's DartExecutor (obfuscated nl): l is its binary messenger.
package unnamed;

public final class nl {
    public final re0 l = new re0();
}
