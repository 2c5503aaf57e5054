// Stands in for Flutter's MethodChannel (obfuscated gi0): a named channel on the engine's messenger with its method codec.
package unnamed;

public final class gi0 {
    public final re0 messenger;
    public final String name;
    public final MethodCodec codec;

    public gi0(re0 messenger, String name) {
        this(messenger, name, StandardCodecs.INSTANCE, null);
    }

    public gi0(re0 messenger, String name, MethodCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void b(MethodCallHandler handler) {
        this.messenger.setHandler(this.name, handler == null ? null : new ChannelOwner(this, handler));
    }

    public void a(String method, Object arguments, di0 result) {
        this.messenger.send(this.name, this.codec.encodeMethodCall(new MethodCall(method, arguments)));
        // The Dart side of this host registers no handlers, and Flutter answers an unhandled call with notImplemented.
        if (result != null) {
            result.notImplemented();
        }
    }
}
