// Stands in for io.flutter.plugin.platform.AccessibilityEventsDelegate (Flutter embedding): the accessibility bridge platform views report to.
package io.flutter.plugin.platform;

import io.flutter.view.AccessibilityBridge;

/**
 * Only the bridge is kept here; none of the real delegate's event sending exists.
 */
public final class AccessibilityEventsDelegate {
    public AccessibilityBridge accessibilityBridge;
}
