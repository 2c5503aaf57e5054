// Stands in for androidx.webkit's org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/**
 * Only this one converter is kept; the real interface has many.
 */
public interface WebkitToCompatConverterBoundaryInterface {
    Object convertSafeBrowsingResponse(InvocationHandler safeBrowsingResponse);
}
