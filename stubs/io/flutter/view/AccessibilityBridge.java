// Stands in for io.flutter.view.AccessibilityBridge (Flutter embedding), named only as the type the platform-view controllers keep.
package io.flutter.view;

/**
 * Empty here, unlike Flutter's full bridge.
 */
public class AccessibilityBridge {
}
