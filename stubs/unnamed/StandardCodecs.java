// Stands in for Flutter's StandardMethodCodec: method calls and result envelopes in the standard binary message format.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StandardCodecs implements MethodCodec {
    public static final StandardCodecs INSTANCE = new StandardCodecs();
    private final MessageCodec messageCodec = new MessageCodec();

    private StandardCodecs() {
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        MessageWriter stream = new MessageWriter();
        this.messageCodec.writeValue(stream, call.method);
        this.messageCodec.writeValue(stream, call.arguments);
        // This and the other encoders return a heap buffer wrapped around the bytes; Flutter's
        // StandardMethodCodec copies them into a newly allocated direct buffer.
        return ByteBuffer.wrap(stream.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object method = this.messageCodec.readValue(message);
        Object arguments = this.messageCodec.readValue(message);
        if (!(method instanceof String) || message.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, arguments);
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        MessageWriter stream = new MessageWriter();
        stream.write(0);
        this.messageCodec.writeValue(stream, result);
        return ByteBuffer.wrap(stream.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public ByteBuffer encodeError(String code, String message, Object details) {
        MessageWriter stream = new MessageWriter();
        stream.write(1);
        this.messageCodec.writeValue(stream, code);
        this.messageCodec.writeValue(stream, message);
        this.messageCodec.writeValue(stream, details);
        return ByteBuffer.wrap(stream.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }
}
