// Stands in for a Compose snapshot apply observer (kotlin Function2 under a merged name).
package unnamed;

public interface RegisteredListener {
}
