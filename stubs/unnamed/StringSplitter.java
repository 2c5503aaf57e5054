// Stands in for kotlin.text StringsKt: split(vararg delimiters) keeping empty parts, and isBlank.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StringSplitter {
    private StringSplitter() {
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        String s = text.toString();
        List<String> parts = new ArrayList<>();
        int start = 0;
        int i = 0;
        while (i <= s.length()) {
            String hit = null;
            for (String d : delimiters) {
                // An empty delimiter never matches here, so it leaves the text whole; Kotlin's
                // split on an empty delimiter cuts between every character.
                if (!d.isEmpty() && s.startsWith(d, i)) {
                    hit = d;
                    break;
                }
            }
            if (hit != null) {
                parts.add(s.substring(start, i));
                i += hit.length();
                start = i;
            } else {
                i++;
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    public static boolean isBlank(CharSequence text) {
        return text.toString().isBlank();
    }
}
