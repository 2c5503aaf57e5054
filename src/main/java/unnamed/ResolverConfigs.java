/*
 * Turns a Dart resolver map into a ResolverSpec. It throws IllegalArgumentException for an unknown
 * type or a missing address string.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.util.Map;

/** Reads the resolver map from Dart: absent or {type: "local"} is LOCAL, {type: "dns", address, port = 53} a DnsCache. */
public final class ResolverConfigs {
    private ResolverConfigs() {
    }

    public static ResolverSpec fromMap(Map map) {
        Object type = map == null ? null : map.get("type");
        if (type == null || "local".equals(type)) {
            return ResolverSpec.LOCAL;
        }
        if (!"dns".equals(type) || !(map.get("address") instanceof String)) {
            throw new IllegalArgumentException("unknown resolver " + map);
        }
        Object port = map.get("port");
        // A port that is absent or not a Number falls back to 53; a port of 5353.0 becomes 5353
        // through intValue.
        return new DnsCache(new InetSocketAddress((String) map.get("address"), port instanceof Number ? ((Number) port).intValue() : 53));
    }
}
