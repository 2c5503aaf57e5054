// Stands in for Flutter's BasicMessageChannel.Reply as the settings channel uses it: the framework acknowledged a configuration.
package unnamed;

public interface ViewAccess {
    void onConfigAcknowledged(Object reply);
}
