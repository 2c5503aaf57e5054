/*
 * Disposing removes the stored callback from the host's handler, so a posted callback that has not
 * run yet never runs.
 */
package unnamed;

public final class RunnableDisposable implements Disposable {
    public final HostView host;
    public final Callback callback;

    public RunnableDisposable(HostView host, Callback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override // unnamed.Disposable
    public final void dispose() {
        Callback callback = this.callback;
        this.host.handler.removeCallbacks(callback);
    }
}
