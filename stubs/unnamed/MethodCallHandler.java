// Stands in for Flutter's MethodChannel.MethodCallHandler: answers the calls arriving on one channel.
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
