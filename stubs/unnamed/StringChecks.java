// Stands in for kotlin.text.StringsKt: equals(String?, String?, ignoreCase), contains(CharSequence, CharSequence) (case-sensitive) and endsWith(String, suffix, ignoreCase).
package unnamed;

public final class StringChecks {
    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null) {
            return b == null;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean contains(CharSequence text, CharSequence part) {
        return text.toString().contains(part);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
