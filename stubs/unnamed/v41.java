// Stands in for kotlin.text.StringsKt.equals(String?, String?, ignoreCase).
package unnamed;

public final class v41 {
    public static boolean a0(String a, String b, boolean ignoreCase) {
        if (a == null) {
            return b == null;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
