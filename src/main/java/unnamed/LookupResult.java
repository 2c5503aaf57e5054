/*
 * Immutable record of one host lookup: the host, its FailureKind outcome and an HTTP status that
 * may be null.
 */
package unnamed;

public final class LookupResult {
    public final String host;
    public final FailureKind outcome;
    public final Integer httpStatus;

    public LookupResult(String host, FailureKind outcome, Integer httpStatus) {
        this.host = host;
        this.outcome = outcome;
        this.httpStatus = httpStatus;
    }
}
