/*
 * Wraps a registered texture as a render target, creating a Surface over its SurfaceTexture lazily
 * and rebuilding it when flagged stale. The constructor installs an invalidator as the
 * registration's listener. resize stores the requested size and also applies it as the texture's
 * default buffer size.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceTextureEntry implements RenderTarget {
    public final TextureRegistration registration;
    /**
     * Null after release.
     */
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public int width = 0;
    public int height = 0;
    /**
     * When true, the next getSurface call releases the current Surface and creates a new one.
     */
    public boolean surfaceStale = false;

    public SurfaceTextureEntry(TextureRegistration textureRegistration) {
        SurfaceInvalidator invalidator = new SurfaceInvalidator(this);
        registration = textureRegistration;
        // No Surface exists until getSurface is first called.
        SurfaceTexture surfaceTexture = textureRegistration.texture.surfaceTexture();
        this.surfaceTexture = surfaceTexture;
        textureRegistration.listener = invalidator;
    }

    @Override
    public final void resize(int i, int i2) {
        // The size is stored even after release, when there is no texture to apply it to, so the
        // getters still report it.
        this.width = i;
        this.height = i2;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(i, i2);
        }
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final long getId() {
        return this.registration.id;
    }

    @Override
    public final Surface getSurface() {
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        // A released texture yields null, and no Surface is created for it.
        if (surfaceTexture == null || surfaceTexture.isReleased()) {
            return null;
        }
        Surface surface = this.surface;
        // recreate the surface when it is missing or marked stale
        if (surface == null || this.surfaceStale) {
            if (surface != null) {
                // The old Surface is released before it is replaced, so it is not held alongside
                // the new one.
                surface.release();
                this.surface = null;
            }
            this.surface = new Surface(surfaceTexture);
            this.surfaceStale = false;
        }
        return this.surface;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final void release() {
        // The registration releases the SurfaceTexture and drops its listener.
        this.registration.release();
        // Clearing the field makes later getSurface calls return null and later resizes only store
        // the size.
        this.surfaceTexture = null;
        Surface surface2 = this.surface;
        if (surface2 != null) {
            surface2.release();
            this.surface = null;
        }
    }
}
