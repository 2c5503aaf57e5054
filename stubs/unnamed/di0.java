// Stands in for Flutter's MethodChannel.Result (obfuscated di0): the single answer to one method call.
package unnamed;

public interface di0 {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
