// Stands in for Flutter's MethodChannel.Result: the single answer to one method call.
package unnamed;

public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
