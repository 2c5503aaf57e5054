// Stands in for Flutter's SettingsChannel.ConfigurationQueue.SentConfiguration: one sent configuration by generation number.
package unnamed;

public final class ConfigGeneration {
    public final int id;

    public ConfigGeneration(int id) {
        this.id = id;
    }
}
