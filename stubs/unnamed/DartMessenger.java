// Stands in for the Flutter engine's binary messenger (DartMessenger): routes messages from Dart to the channel handlers and hands messages for Dart to the host's listener.
package unnamed;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

public final class DartMessenger {
    public static volatile BiConsumer<String, ByteBuffer> dartSide;
    private final Map<String, ChannelOwner> handlers = new ConcurrentHashMap<>();

    public void setHandler(String channel, ChannelOwner handler) {
        if (handler == null) {
            this.handlers.remove(channel);
        } else {
            this.handlers.put(channel, handler);
        }
    }

    public void send(String channel, ByteBuffer message) {
        BiConsumer<String, ByteBuffer> listener = dartSide;
        if (listener != null) {
            listener.accept(channel, message);
        }
    }

    public void dispatch(String channel, ByteBuffer message, ResultCallback reply) {
        ChannelOwner handler = this.handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            // The handler runs on the calling thread; Flutter's DartMessenger posts it to the
            // handler's task queue or to the platform thread.
            handler.onMessage(message, reply);
        }
    }
}
