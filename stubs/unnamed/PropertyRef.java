// Stands in for kotlin.reflect.KProperty (kotlin-stdlib): the delegated property a preferences DataStore is read through (no members are used).
package unnamed;

public final class PropertyRef {
}
