// Stands in for androidx.datastore's NoOpCorruptionHandler (datastore-core): a store file that cannot be read stays an error.
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class DefaultProducer {
    public DefaultProducer(int kind) {
    }

    public Map<String, Object> handleCorruption(IOException corruption) throws IOException {
        throw corruption;
    }
}
