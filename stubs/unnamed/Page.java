// Stands in for WorkManager's StartStopToken: one start of the work with this id.
package unnamed;

public final class Page {
    public final PageKey id;

    public Page(PageKey id) {
        this.id = id;
    }
}
