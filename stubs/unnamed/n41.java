// Stands in for kotlin.text.StringsKt.contains(CharSequence, CharSequence), case-sensitive.
package unnamed;

public final class n41 {
    public static boolean d0(CharSequence text, CharSequence part) {
        return text.toString().contains(part);
    }
}
