/*
 * Identifies a DNS server by its socket address, so two instances with the same server are equal
 * and hash alike. The static answers map is shared by all servers; DnsResolver fills it under keys
 * made of server and host.
 */
package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A DNS server queried directly over UDP; answers are kept per server and host until ServiceHelper.prepare. */
public final class DnsCache extends ResolverSpec {
    static final Map<String, List<InetAddress>> answers = new ConcurrentHashMap<>();
    public final InetSocketAddress server;

    public DnsCache(InetSocketAddress server) {
        this.server = server;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DnsCache && ((DnsCache) other).server.equals(server);
    }

    @Override
    public int hashCode() {
        return server.hashCode();
    }
}
