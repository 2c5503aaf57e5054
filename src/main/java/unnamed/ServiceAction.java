/*
 * Casts the target to DpiVpnService and answers apply(fd) with that service's protect result for
 * the descriptor.
 */
package unnamed;

import com.torvidor.mypgallery.dpi.DpiVpnService;

/** Kind 3: protects a socket fd handed over by the proxy from the VPN of the given service. */
public final class ServiceAction {
    public final Object target;

    public ServiceAction(Object target, int kind) {
        this.target = target;
    }

    public boolean apply(int fd) {
        return ((DpiVpnService) target).protect(fd);
    }
}
