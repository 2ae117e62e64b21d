/*
 * Describes one camera output as a SurfaceSpec: the Surface to draw into, its size and its image
 * format, all fixed at construction.
 */
package imaging;

import android.util.Size;
import android.view.Surface;

import cameracore.SurfaceSpec;

public final class SurfaceOutput extends SurfaceSpec {
    public final Surface surface;
    public final Size size;
    public final int format;

    public SurfaceOutput(Surface surface, Size size, int format) {
        this.surface = surface;
        this.size = size;
        this.format = format;
    }
}
