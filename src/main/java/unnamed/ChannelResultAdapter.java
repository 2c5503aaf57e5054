package unnamed;

import android.util.Log;

/**
 * Case 0 replies through the channel codec. Any other case stores the payload bytes on success and
 * only logs errors.
 */
public final class ChannelResultAdapter implements MethodResult {
    public final int caseId;
    public final Object receiver;
    public final Object payload;

    public ChannelResultAdapter(Object receiver, int caseId, Object payload) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void success(Object obj) {
        int i = this.caseId;
        Object obj3 = this.payload;
        Object obj4 = this.receiver;
        switch (i) {
            case 0:
                ResultCallback resultCallback = (ResultCallback) obj3;
                resultCallback.reply(((ChannelOwner) obj4).channel.codec.encodeSuccess(obj));
                return;
            default:
                ((ByteHolder) obj4).bytes = (byte[]) obj3;
                return;
        }
    }

    @Override
    public final void error(String code, String str, Object obj) {
        switch (this.caseId) {
            case 0:
                ResultCallback resultCallback = (ResultCallback) this.payload;
                resultCallback.reply(((ChannelOwner) this.receiver).channel.codec.encodeError(code, str, obj));
                return;
            default:
                Log.e("RestorationChannel", "Error " + code + " while sending restoration data to framework: " + str);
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
                // Other cases do nothing.
                return;
        }
    }
}
