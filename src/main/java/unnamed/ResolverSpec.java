/*
 * Base type for resolver choices, with one shared instance for the default.
 */
package unnamed;

/** How hosts are resolved for probes and scans; LOCAL is the system resolver. */
public class ResolverSpec {
    public static final ResolverSpec LOCAL = new ResolverSpec();
}
