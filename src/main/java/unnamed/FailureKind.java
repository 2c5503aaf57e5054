/*
 * The constants are in lower camel case because name() is the text that reaches Dart; renaming one
 * changes what is sent.
 */
package unnamed;

/** Outcome of one probe, sent to Dart by name. */
public enum FailureKind {
    ok,
    dnsFailure,
    refused,
    reset,
    timeout,
    tlsFailure,
    unknown
}
