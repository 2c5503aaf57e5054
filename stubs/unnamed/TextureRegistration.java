// Stands in for Flutter's FlutterRenderer.SurfaceTextureRegistryEntry: a registered SurfaceTexture; trimming memory in the background invalidates its surface.
package unnamed;

import android.content.ComponentCallbacks2;
import android.graphics.SurfaceTexture;

public final class TextureRegistration {
    public final long id;
    public final Texture texture;
    public Runnable listener;

    public TextureRegistration(long id, SurfaceTexture surfaceTexture) {
        this.id = id;
        this.texture = new Texture(surfaceTexture);
    }

    public void onTrimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND && listener != null) {
            listener.run();
        }
    }

    /**
     * Releases the SurfaceTexture only; Flutter's entry also unregisters the id from the engine
     * and ignores repeat calls.
     */
    public void release() {
        texture.surfaceTexture.release();
        listener = null;
    }

    public static final class Texture {
        private final SurfaceTexture surfaceTexture;

        Texture(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
        }

        public SurfaceTexture surfaceTexture() {
            return surfaceTexture;
        }
    }
}
