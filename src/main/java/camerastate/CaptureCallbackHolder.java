package camerastate;

import android.hardware.camera2.CameraCaptureSession;

/**
 * A capture callback that a capture session is given.
 */
public abstract class CaptureCallbackHolder extends CameraCaptureSession.CaptureCallback {
}
