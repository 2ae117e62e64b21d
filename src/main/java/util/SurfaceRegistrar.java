/*
 * Adds a capture callback to the configurator's holder list, where it stays until removed.
 */
package util;

import android.hardware.camera2.CameraCaptureSession;

import imaging.CaptureConfigurator;

public final class SurfaceRegistrar {
    private SurfaceRegistrar() {
    }

    public static void register(CaptureConfigurator configurator, CameraCaptureSession.CaptureCallback callback) {
        configurator.configHolder.captureCallbacks.add(callback);
    }
}
