/*
 * Abstract Delegate base with no members of its own; subclasses supply the Delegate behaviour.
 */
package unnamed;

public abstract class AbstractDelegate implements Delegate {
}
