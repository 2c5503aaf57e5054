// Stands in for kotlin.text StringsKt.trimIndent: drops blank first/last lines and the common indent.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IndentUtils {
    private IndentUtils() {
    }

    public static String trimIndent(String text) {
        // Lines are split only at \n, unlike Kotlin's lines(), which also splits at \r\n and \r.
        List<String> lines = new ArrayList<>(List.of(text.split("\n", -1)));
        if (!lines.isEmpty() && lines.get(0).isBlank()) {
            lines.remove(0);
        }
        if (!lines.isEmpty() && lines.get(lines.size() - 1).isBlank()) {
            lines.remove(lines.size() - 1);
        }
        int indent = Integer.MAX_VALUE;
        for (String line : lines) {
            if (!line.isBlank()) {
                indent = Math.min(indent, line.length() - line.stripLeading().length());
            }
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            out.append(line.isBlank() ? "" : line.substring(indent));
            if (i < lines.size() - 1) {
                out.append('\n');
            }
        }
        return out.toString();
    }
}
