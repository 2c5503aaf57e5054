// Stands in for the small holder PlatformViewsBridge role 9 keeps beside its adapter, created with a fixed code.
package unnamed;

public final class LoggingHolder {
    public LoggingHolder(int code) {
    }
}
