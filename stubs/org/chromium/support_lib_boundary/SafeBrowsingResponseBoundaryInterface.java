// Stands in for androidx.webkit's org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface.
package org.chromium.support_lib_boundary;

/**
 * Empty, without showInterstitial, proceed and backToSafety.
 */
public interface SafeBrowsingResponseBoundaryInterface {
}
