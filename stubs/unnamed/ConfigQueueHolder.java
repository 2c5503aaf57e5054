// Stands in for Flutter's SettingsChannel.ConfigurationQueue: configurations sent and not yet acknowledged.
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ConfigQueueHolder {
    public final ConcurrentLinkedQueue<ConfigGeneration> queue = new ConcurrentLinkedQueue<>();
}
