/*
 * Camera images are pulled one at a time from the surface after a listener, run on the executor
 * given with it, hears that one is ready.
 */
package cameracore;

import android.media.Image;
import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * Something that gives camera images through a Surface.
 */
public interface ImageSurface {
    Surface getSurface();

    /**
     * Gives null when no image is waiting.
     */
    Image acquireNextImage();

    void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor);

    void close();

    interface OnImageAvailableListener {
        void onImageAvailable(ImageSurface surface);
    }
}
