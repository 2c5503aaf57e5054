/*
 * Static pass-throughs to Typeface.CustomFallbackBuilder and WindowInsets.Builder. One set of
 * methods constructs a builder, with or without existing insets; the others add a fallback font
 * family or set stable or system window insets on it. The two noop methods take no arguments and
 * do nothing.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;
import android.view.WindowInsets;

public abstract class TypefaceWindowInsetsHelper {
    /**
     * Families added here are tried in the order they were added, after the family the builder was
     * created with.
     */
    public static void addFallbackFamily(Typeface.CustomFallbackBuilder customFallbackBuilder, FontFamily fontFamily) {
        customFallbackBuilder.addCustomFallback(fontFamily);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void noopFirst() {
    }

    public static void noopSecond() {
    }

    public static Typeface.CustomFallbackBuilder newCustomFallbackBuilder(FontFamily fontFamily) {
        return new Typeface.CustomFallbackBuilder(fontFamily);
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newWindowInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
