package capture;

import android.view.Surface;

import java.util.List;

/**
 * Releases the surfaces of a closed capture session.
 */
public final class SurfaceCloser {
    public final List<Surface> surfaces;

    public SurfaceCloser(List<Surface> surfaces) {
        this.surfaces = surfaces;
    }

    public void release() {
        for (Surface surface : surfaces) {
            surface.release();
        }
    }
}
