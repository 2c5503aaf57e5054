// Stands in for an R8 API-31 outline on PictureInPictureParams.Builder: auto-enter stays off, the app arms PiP itself.
package unnamed;

import android.app.PictureInPictureParams;

public final class t0 {
    public static void p(PictureInPictureParams.Builder builder) {
        builder.setAutoEnterEnabled(false);
    }
}
