// Stands in for Flutter's BinaryMessenger.BinaryReply: takes the encoded reply to one message (null: no answer).
package unnamed;

import java.nio.ByteBuffer;

public interface ResultCallback {
    void reply(ByteBuffer reply);
}
