// Stands in for Flutter's MethodChannel: a named channel on the engine's messenger with its method codec.
package unnamed;

public final class MethodChannel {
    public final DartMessenger messenger;
    public final String name;
    public final MethodCodec codec;

    public MethodChannel(DartMessenger messenger, String name) {
        this(messenger, name, StandardCodecs.INSTANCE, null);
    }

    public MethodChannel(DartMessenger messenger, String name, MethodCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.messenger.setHandler(this.name, handler == null ? null : new ChannelOwner(this, handler));
    }

    public void invokeMethod(String method, Object arguments, MethodResult result) {
        this.messenger.send(this.name, this.codec.encodeMethodCall(new MethodCall(method, arguments)));
        // The Dart side of this host registers no handlers, and Flutter answers an unhandled call with notImplemented.
        if (result != null) {
            result.notImplemented();
        }
    }
}
