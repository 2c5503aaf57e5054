// Stands in for androidx.webkit's WebViewGlueCommunicator converter holder: the WebView provider's webkit-to-compat converter.
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class ConverterHolder {
    public final Object provider;

    public ConverterHolder() {
        try {
            // Loads the glue class through this class's own loader, unlike androidx.webkit, which
            // uses the WebView provider's class loader.
            ClassLoader loader = ConverterHolder.class.getClassLoader();
            Class<?> glue = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader);
            InvocationHandler factory = (InvocationHandler) glue.getDeclaredMethod("createWebViewProviderFactory").invoke(null);
            WebViewProviderFactoryBoundaryInterface boundary = (WebViewProviderFactoryBoundaryInterface) Proxy.newProxyInstance(loader,
                    new Class<?>[]{WebViewProviderFactoryBoundaryInterface.class}, factory);
            this.provider = Proxy.newProxyInstance(loader, new Class<?>[]{WebkitToCompatConverterBoundaryInterface.class},
                    boundary.getWebkitToCompatConverter());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Invalid WebView provider", e);
        }
    }
}
