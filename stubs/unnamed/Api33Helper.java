// Stands in for Flutter's ScribePlugin setup on API 33+: Flutter starts handwriting itself, so the view's own auto handwriting is off.
package unnamed;

import android.view.View;

public final class Api33Helper {
    public static void prepareView(View view) {
        view.setAutoHandwritingEnabled(false);
    }
}
