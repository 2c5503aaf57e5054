// Stands in for androidx.webkit's SafeBrowsingResponseCompat base class.
package unnamed;

/**
 * Empty, without the three abstract safe-browsing actions of androidx.webkit.
 */
public abstract class AbstractAdapter {
}
