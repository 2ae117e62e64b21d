/*
 * Kind 14 takes each image that becomes available on a capture node's reader and queues it in
 * the node's config holder.
 */
package app.dispatch;

import android.media.Image;

import cameracore.ImageSurface;

import config.ConfigHolder;

public final class SwitchingCallback implements ImageSurface.OnImageAvailableListener {
    public final int kind;
    public final ConfigHolder configHolder;

    public SwitchingCallback(int kind, ConfigHolder configHolder) {
        this.kind = kind;
        this.configHolder = configHolder;
    }

    @Override
    public void onImageAvailable(ImageSurface surface) {
        Image image = surface.acquireNextImage();
        if (image != null) {
            configHolder.images.add(image);
        }
    }
}
