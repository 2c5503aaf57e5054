// Stands in for the library object ActionRunner's lambdas act on: dispose or refresh it.
package unnamed;

public interface ActionOwner {
    void dispose();

    void refresh();
}
