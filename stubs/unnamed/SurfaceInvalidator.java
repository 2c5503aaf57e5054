// Stands in for the listener a Flutter surface producer leaves on its texture entry: the next getSurface builds a new Surface.
package unnamed;

public final class SurfaceInvalidator implements Runnable {
    public final SurfaceTextureEntry entry;

    public SurfaceInvalidator(SurfaceTextureEntry entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        entry.surfaceStale = true;
    }
}
