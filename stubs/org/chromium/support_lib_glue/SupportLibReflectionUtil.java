// Host stand-in for the WebView provider's support-library glue: hands out its provider factory and converts its own
// boundary objects back to the framework objects they wrap.
package org.chromium.support_lib_glue;

import android.webkit.SafeBrowsingResponse;

import java.lang.reflect.InvocationHandler;

public final class SupportLibReflectionUtil {
    public static final class Boundary implements InvocationHandler {
        public final Object delegate;

        public Boundary(Object delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
            if (delegate instanceof InvocationHandler) {
                return ((InvocationHandler) delegate).invoke(proxy, method, args);
            }
            return delegate.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(delegate, args);
        }
    }

    /**
     * This answers only getWebkitToCompatConverter, and that converter handles only
     * convertSafeBrowsingResponse of a Boundary that wraps a SafeBrowsingResponse. Every other
     * call throws UnsupportedOperationException, unlike the glue in a real WebView provider.
     */
    public static InvocationHandler createWebViewProviderFactory() {
        InvocationHandler converter = (proxy, method, args) -> {
            if (method.getName().equals("convertSafeBrowsingResponse") && args[0] instanceof Boundary
                    && ((Boundary) args[0]).delegate instanceof SafeBrowsingResponse) {
                return ((Boundary) args[0]).delegate;
            }
            throw new UnsupportedOperationException(method.getName() + " is not supported by this WebView provider");
        };
        return (proxy, method, args) -> {
            if (method.getName().equals("getWebkitToCompatConverter")) {
                return converter;
            }
            throw new UnsupportedOperationException(method.getName() + " is not supported by this WebView provider");
        };
    }
}
