// Stands in for androidx.webkit's org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface.
package org.chromium.support_lib_boundary;

public interface SafeBrowsingResponseBoundaryInterface {
    void showInterstitial(boolean allowReporting);

    void proceed(boolean report);

    void backToSafety(boolean report);
}
