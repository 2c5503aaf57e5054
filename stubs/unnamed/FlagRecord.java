// Stands in for url_launcher_android's Pigeon record WebViewOptions (enableJavaScript, enableDomStorage, headers).
package unnamed;

import java.util.Map;

public final class FlagRecord {
    public final boolean first;
    public final boolean second;
    public final Map values;

    public FlagRecord(boolean first, boolean second, Map values) {
        this.first = first;
        this.second = second;
        this.values = values;
    }
}
