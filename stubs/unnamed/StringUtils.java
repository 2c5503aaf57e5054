// Stands in for kotlin.jvm.internal.Intrinsics.stringPlus (kotlin-stdlib): concatenation that prints null as "null".
package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
