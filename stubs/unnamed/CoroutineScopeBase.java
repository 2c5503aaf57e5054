// Stands in for kotlinx.coroutines.CoroutineScope (kotlinx-coroutines-core) as AbstractLoaderBase implements it (no members are used).
package unnamed;

public interface CoroutineScopeBase {
}
