/*
 * Creates an ImageReader with the given size, format and image count, wrapped as a ReaderSurface.
 */
package util;

import android.media.ImageReader;

import imaging.ReaderSurface;

public final class SurfaceFactory {
    private SurfaceFactory() {
    }

    public static ReaderSurface createIsolatedReader(int width, int height, int format, int maxImages) {
        return new ReaderSurface(ImageReader.newInstance(width, height, format, maxImages));
    }
}
