/*
 * Delegates every ImageSurface call to the wrapped ReaderSurface. The kind field is stored, but no
 * method here reads it.
 */
package media;

import android.media.Image;
import android.view.Surface;

import cameracore.ImageSurface;

import imaging.ReaderSurface;

import java.util.concurrent.Executor;

/**
 * Kind 21 presents a ReaderSurface as an ImageSurface.
 */
public final class SurfaceAdapter implements ImageSurface {
    public final int kind;
    public final ReaderSurface reader;

    public SurfaceAdapter(int kind, ReaderSurface reader) {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    @Override
    public Image acquireNextImage() {
        return reader.acquireNextImage();
    }

    @Override
    public void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        // ReaderSurface already runs the callback on executor and passes itself. This lambda swaps
        // in the adapter, so the listener sees this object rather than the inner reader.
        reader.setOnImageAvailableListener(surface -> listener.onImageAvailable(this), executor);
    }

    @Override
    public void close() {
        reader.close();
    }
}
