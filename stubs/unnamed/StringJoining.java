// Stands in for the three-part string concatenation the Kotlin compiler emits (kotlin-stdlib).
package unnamed;

public final class StringJoining {
    private StringJoining() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
