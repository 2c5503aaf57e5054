// Stands in for Flutter's TextureRegistry.SurfaceProducer.
package unnamed;

import android.view.Surface;

public interface RenderTarget {
    long getId();

    int getWidth();

    int getHeight();

    void resize(int width, int height);

    Surface getSurface();

    void release();
}
