// Stands in for a kotlinx.coroutines channel (kotlinx-coroutines-core): receive takes the oldest sent value or suspends until the next send.
package unnamed;

import java.util.ArrayDeque;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChannelHolder {
    private final ArrayDeque<Object> values = new ArrayDeque<>();
    private final ArrayDeque<Continuation> receivers = new ArrayDeque<>();

    public Object receive(Object unused, Continuation completion) {
        ChannelHolderContinuation frame;
        if (completion instanceof ChannelHolderContinuation && (((ChannelHolderContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ChannelHolderContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ChannelHolderContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                synchronized (this) {
                    if (!values.isEmpty()) {
                        return values.poll();
                    }
                    frame.label = 1;
                    receivers.add(frame);
                }
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                BaseContinuation.throwOnFailure(frame.result);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Send never suspends and queues without bound, as an UNLIMITED channel does, unlike kotlinx's
     * default rendezvous channel, whose send waits for a receiver.
     */
    public void send(Object value) {
        Continuation receiver;
        synchronized (this) {
            receiver = receivers.poll();
            if (receiver == null) {
                values.add(value);
                return;
            }
        }
        receiver.resumeWith(value);
    }
}
