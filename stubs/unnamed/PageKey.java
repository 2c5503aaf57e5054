// Stands in for WorkManager's WorkGenerationalId: a work spec id and its generation.
package unnamed;

public final class PageKey {
    public final String id;
    public final int generation;

    public PageKey(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PageKey && ((PageKey) o).id.equals(id) && ((PageKey) o).generation == generation;
    }

    @Override
    public int hashCode() {
        return id.hashCode() * 31 + generation;
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + id + ", generation=" + generation + ")";
    }
}
