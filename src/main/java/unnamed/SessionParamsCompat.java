/*
 * Sets the install session to USER_ACTION_NOT_REQUIRED. That parameter exists only from API 31, so
 * every caller must check the version first.
 */
package unnamed;

import android.content.pm.PackageInstaller;

public final class SessionParamsCompat {
    /** API 31+: an app updating itself may install without the confirmation screen. */
    public static void applyApi31Options(PackageInstaller.SessionParams params) {
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
    }
}
