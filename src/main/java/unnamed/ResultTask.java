/*
 * Captures a channel result and its value so that success can be delivered later by whichever
 * thread runs it.
 */
package unnamed;

/** Answers a channel call with a value on the thread it is posted to. */
public final class ResultTask implements Runnable {
    public final ChannelResultAdapter result;
    public final Object value;

    public ResultTask(ChannelResultAdapter result, Object value, int kind) {
        this.result = result;
        this.value = value;
    }

    @Override
    public void run() {
        result.success(value);
    }
}
