// Stands in for the owner type of ItemList (library unknown; only the type is used).
package unnamed;

public interface ListOwner {
}
