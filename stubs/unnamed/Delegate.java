// Stands in for the library delegate interface AbstractDelegate implements (no members are used).
package unnamed;

public interface Delegate {
}
