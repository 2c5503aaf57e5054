// Stands in for a library's static registry that VisitableNode reads (its value is not used).
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class Constants {
    public static final Map registry = Collections.emptyMap();

    private Constants() {
    }
}
