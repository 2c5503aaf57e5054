/*
 * A Runnable with two roles chosen by kind. Kind 0 answers a ChannelResultAdapter with null. Any
 * other kind treats the target as a ServiceBinding and drops its connection. If the VPN was
 * started before, it restarts it with the last arguments and DNS, and sends a failed vpnStatus
 * event if that start throws.
 */
package unnamed;

/** Kind 0 answers the updater's install call once the session is committed; kind 5 restarts a VPN whose service was lost. */
public final class ReconnectTask implements Runnable {
    public final Object target;
    public final int kind;

    public ReconnectTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((ChannelResultAdapter) target).success(null);
            return;
        }
        ServiceBinding binding = (ServiceBinding) target;
        binding.unbind();
        if (binding.lastArgs != null) {
            try {
                new VpnStartTask(binding, binding.lastArgs, binding.lastDns, 0).run();
            } catch (RuntimeException e) {
                binding.sendEvent(JsonBuilder.mapOf(new KeyValuePair("type", "vpnStatus"), new KeyValuePair("status", "failed")));
            }
        }
    }
}
