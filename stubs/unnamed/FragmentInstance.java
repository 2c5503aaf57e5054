// Stands in for androidx.fragment's Fragment (used as a type only).
package unnamed;

public class FragmentInstance {
}
