/*
 * Base for hooks that may answer a WebView resource request with their own response.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public abstract class WebResourceInterceptor {
    public abstract WebResourceResponse shouldInterceptRequest(WebResourceRequest webResourceRequest);

}
