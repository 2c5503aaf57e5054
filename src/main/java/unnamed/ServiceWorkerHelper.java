/*
 * Static pass-throughs to the Android WebView service worker and WebSettings APIs, plus
 * Context.getDataDir and WebResourceRequest.isRedirect. Most methods forward their arguments to a
 * single platform call and return its result unchanged. Two helpers build wrappers:
 * newSettingsHolder stores the controller's service worker settings in a new WebSettingsHolder,
 * and setServiceWorkerHandler wraps a WebResourceInterceptor in a ServiceWorkerClientAdapter
 * before registering it. The class is abstract and has only static methods, so it is used without
 * instances.
 */
package unnamed;

import android.content.Context;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;

import java.io.File;

public abstract class ServiceWorkerHelper {
    public static boolean getAllowContentAccess(ServiceWorkerWebSettings settings) {
        return settings.getAllowContentAccess();
    }

    public static boolean getAllowFileAccess(ServiceWorkerWebSettings settings) {
        return settings.getAllowFileAccess();
    }

    public static boolean getBlockNetworkLoads(ServiceWorkerWebSettings settings) {
        return settings.getBlockNetworkLoads();
    }

    public static int getCacheMode(ServiceWorkerWebSettings settings) {
        return settings.getCacheMode();
    }

    public static File getDataDir(Context context) {
        return context.getDataDir();
    }

    public static int getDisabledActionModeMenuItems(WebSettings settings) {
        return settings.getDisabledActionModeMenuItems();
    }

    public static ServiceWorkerController getServiceWorkerController() {
        // getInstance returns the process-wide controller, so settings and clients applied through
        // it affect all of the app's service workers.
        return ServiceWorkerController.getInstance();
    }

    public static ServiceWorkerWebSettings getServiceWorkerWebSettings(ServiceWorkerController controller) {
        return controller.getServiceWorkerWebSettings();
    }

    public static WebSettingsHolder newSettingsHolder(ServiceWorkerController controller) {
        ServiceWorkerWebSettings workerSettings = getServiceWorkerWebSettings(controller);
        WebSettingsHolder holder = new WebSettingsHolder();
        // The holder is built with its no-argument constructor, so it has no settings until this
        // field is assigned.
        holder.settings = workerSettings;
        return holder;
    }

    public static boolean isRedirect(WebResourceRequest request) {
        return request.isRedirect();
    }

    public static void setAllowContentAccess(ServiceWorkerWebSettings settings, boolean allow) {
        settings.setAllowContentAccess(allow);
    }

    public static void setAllowFileAccess(ServiceWorkerWebSettings settings, boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public static void setBlockNetworkLoads(ServiceWorkerWebSettings settings, boolean block) {
        settings.setBlockNetworkLoads(block);
    }

    public static void setCacheMode(ServiceWorkerWebSettings settings, int mode) {
        settings.setCacheMode(mode);
    }

    public static void setDisabledActionModeMenuItems(WebSettings settings, int items) {
        settings.setDisabledActionModeMenuItems(items);
    }

    public static void setServiceWorkerClient(ServiceWorkerController controller, ServiceWorkerClient client) {
        // The controller keeps a single client, so registering one replaces any earlier client,
        // including one set through setServiceWorkerHandler.
        controller.setServiceWorkerClient(client);
    }

    public static void setServiceWorkerHandler(ServiceWorkerController controller, WebResourceInterceptor handler) {
        // A new adapter is created on each call, so calling this twice registers two distinct
        // clients, and the second replaces the first.
        controller.setServiceWorkerClient(new ServiceWorkerClientAdapter(handler));
    }
}
