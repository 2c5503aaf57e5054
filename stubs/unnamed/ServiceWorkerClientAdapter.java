// Stands in for androidx.webkit's FrameworkServiceWorkerClient: forwards requests to the compat client.
package unnamed;

import android.webkit.ServiceWorkerClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public final class ServiceWorkerClientAdapter extends ServiceWorkerClient {
    private final WebResourceInterceptor interceptor;

    public ServiceWorkerClientAdapter(WebResourceInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return interceptor.shouldInterceptRequest(request);
    }
}
