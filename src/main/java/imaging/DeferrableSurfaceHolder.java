package imaging;

import cameracore.ImageSurface;

/**
 * Holds a reader until its surface has terminated, then closes it once.
 */
public final class DeferrableSurfaceHolder {
    public final ImageSurface surface;
    public boolean closed;

    public DeferrableSurfaceHolder(ImageSurface surface) {
        this.surface = surface;
    }

    public synchronized void close() {
        if (!closed) {
            closed = true;
            surface.close();
        }
    }
}
