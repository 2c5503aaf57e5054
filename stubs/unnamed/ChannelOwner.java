// Stands in for Flutter's MethodChannel.IncomingMethodCallHandler: decodes each call on one channel, hands it to the channel's handler and replies through a ChannelResultAdapter.
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.nio.ByteBuffer;

public final class ChannelOwner {
    public final MethodChannel channel;
    public final MethodCallHandler handler;

    public ChannelOwner(MethodChannel channel, MethodCallHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    public void onMessage(ByteBuffer message, ResultCallback reply) {
        try {
            this.handler.onMethodCall(this.channel.codec.decodeMethodCall(message), new ChannelResultAdapter(this, 0, reply));
        } catch (RuntimeException e) {
            Log.e("MethodChannel#" + this.channel.name, "Failed to handle method call", e);
            reply.reply(this.channel.codec.encodeError("error", e.getMessage(), null));
        }
    }

    /**
     * Flutter's IncomingMethodCallHandler has no such method; this one opens or creates an SQLite
     * database file at the given path.
     */
    public Object openDatabase(String path) {
        return SQLiteDatabase.openOrCreateDatabase(path, null);
    }
}
