/*
 * Declares no members of its own, leaving subclasses to supply everything that CoroutineScopeBase
 * and Cancellable require.
 */
package unnamed;

public abstract class AbstractLoaderBase implements CoroutineScopeBase, Cancellable {
}
