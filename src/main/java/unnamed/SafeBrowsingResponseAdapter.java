/*
 * Lazily converts a WebView support-library boundary interface into the platform
 * SafeBrowsingResponse and caches it. The first call unwraps the boundary proxy's invocation
 * handler and passes it to the shared converter; later calls return the cached object.
 */
package unnamed;

import android.webkit.SafeBrowsingResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class SafeBrowsingResponseAdapter extends AbstractAdapter {
    public SafeBrowsingResponse safeBrowsingResponse;
    public SafeBrowsingResponseBoundaryInterface boundaryInterface;

    public final SafeBrowsingResponse getResponse() {
        if (this.safeBrowsingResponse == null) {
            ConverterHolder converterHolder = Features.CONVERTER;

            // boundaryInterface must be a java.lang.reflect.Proxy instance; otherwise
            // getInvocationHandler throws IllegalArgumentException.
            InvocationHandler invocationHandler = Proxy.getInvocationHandler(this.boundaryInterface);

            WebkitToCompatConverterBoundaryInterface webkitToCompatConverterBoundaryInterface = (WebkitToCompatConverterBoundaryInterface)converterHolder.provider;

            this.safeBrowsingResponse = (SafeBrowsingResponse)webkitToCompatConverterBoundaryInterface.convertSafeBrowsingResponse(invocationHandler);
        }
        return this.safeBrowsingResponse;
    }
}
