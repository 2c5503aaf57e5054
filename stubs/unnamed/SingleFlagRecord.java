// Stands in for url_launcher_android's Pigeon record BrowserOptions (showTitle).
package unnamed;

public final class SingleFlagRecord {
    public final boolean value;

    public SingleFlagRecord(boolean value) {
        this.value = value;
    }
}
