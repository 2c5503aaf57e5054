// Stands in for kotlin.text.StringsKt.endsWith(String, suffix, ignoreCase).
package unnamed;

public final class StringChecks {
    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
