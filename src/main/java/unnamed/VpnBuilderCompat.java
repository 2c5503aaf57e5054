/*
 * Marks the VPN as not metered; setMetered exists only from API 29.
 */
package unnamed;

import android.net.VpnService;

/** API 29 options of the app-only VPN. */
public final class VpnBuilderCompat {
    private VpnBuilderCompat() {
    }

    public static void applyApi29Options(VpnService.Builder builder) {
        builder.setMetered(false);
    }
}
