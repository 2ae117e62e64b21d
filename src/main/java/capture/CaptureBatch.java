package capture;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.List;

/**
 * Capture requests sent to a session together, with the callback that hears of them.
 */
public final class CaptureBatch {
    public final List<CaptureRequest> requests;
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureBatch(List<CaptureRequest> requests, CameraCaptureSession.CaptureCallback callback) {
        this.requests = requests;
        this.callback = callback;
    }
}
