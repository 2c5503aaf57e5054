// Stands in for the async setDouble of shared_preferences_android's SharedPreferencesAsyncApi (the registrar implements it).
package unnamed;

import kotlin.coroutines.Continuation;

public interface DoubleSetter {
    Object setDouble(String key, double value, Object options, Continuation continuation);
}
