/*
 * Reports a method-call result in one of two ways chosen by caseId. Case 0 encodes success or
 * error with the channel codec and replies through the callback held in payload, and
 * notImplemented replies with null. Any other id ignores the success value and stores payload as
 * the receiver's bytes, logs errors, and does nothing for notImplemented.
 */
package unnamed;

import android.util.Log;

public final class ChannelResultAdapter implements MethodResult {
    public final int caseId;
    public final Object receiver;
    public final Object payload;

    /**
     * receiver and payload are cast according to caseId in each method, so their types must match
     * that id.
     */
    public ChannelResultAdapter(Object receiver, int caseId, Object payload) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void success(Object result) {
        switch (this.caseId) {
            case 0:
                ResultCallback resultCallback = (ResultCallback) this.payload;
                // The reply carries the codec's encoding of the result, not the raw object.
                resultCallback.reply(((ChannelOwner) this.receiver).channel.codec.encodeSuccess(result));
                return;
            default:
                ((ByteHolder) this.receiver).bytes = (byte[]) this.payload;
                return;
        }
    }

    @Override
    public final void error(String code, String message, Object details) {
        switch (this.caseId) {
            case 0:
                ResultCallback resultCallback = (ResultCallback) this.payload;
                resultCallback.reply(((ChannelOwner) this.receiver).channel.codec.encodeError(code, message, details));
                return;
            default:
                Log.e("RestorationChannel", "Error " + code + " while sending restoration data to framework: " + message);
                return;
        }
    }

    @Override
    public final void notImplemented() {
        switch (this.caseId) {
            case 0:
                ((ResultCallback) this.payload).reply(null);
                return;
            default:
                return;
        }
    }
}
