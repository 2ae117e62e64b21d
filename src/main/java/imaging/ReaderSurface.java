/*
 * Forwards each ImageSurface call to the wrapped ImageReader. Only listener registration adds
 * behaviour: it hops from the main thread to the caller's executor.
 */
package imaging;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import cameracore.ImageSurface;

import java.util.concurrent.Executor;

/**
 * An ImageSurface over an ImageReader.
 */
public class ReaderSurface implements ImageSurface {
    public final ImageReader reader;

    public ReaderSurface(ImageReader reader) {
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
        // The reader fires on the main looper, and each event is then posted to executor. The
        // listener receives this wrapper rather than the raw ImageReader, so it can keep using the
        // ImageSurface methods.
        reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.onImageAvailable(this)), new Handler(Looper.getMainLooper()));
    }

    @Override
    public void close() {
        reader.close();
    }
}
