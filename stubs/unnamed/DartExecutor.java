// Stands in for Flutter's DartExecutor: its binary messenger.
package unnamed;

public final class DartExecutor {
    public final DartMessenger binaryMessenger = new DartMessenger();
}
