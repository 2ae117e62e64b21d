/*
 * Moves camera capture events off the thread the session reports on and onto another executor. The
 * only events forwarded are completed and failed captures, and each is wrapped in a
 * DispatchRunnable before the executor gets it. Every other capture event keeps the platform
 * callback's empty default. The callback and executor are fixed at construction.
 */
package cameracallbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import app.dispatch.DispatchRunnable;

import camerastate.CaptureCallbackHolder;

import java.util.concurrent.Executor;

/**
 * Hands completed and failed captures to callback on executor.
 */
public final class CameraCallbackWrapper extends CaptureCallbackHolder {
    public final CameraCaptureSession.CaptureCallback callback;
    public final Executor executor;

    public CameraCallbackWrapper(CameraCaptureSession.CaptureCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        // Kind 3 marks a completed capture, and the session, request and result travel with it.
        // The method returns without waiting for the executor to run it.
        executor.execute(new DispatchRunnable(this, session, request, result, 3));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        // Kind 4 marks a failed capture and carries the CaptureFailure where a completed capture
        // carries the result.
        executor.execute(new DispatchRunnable(this, session, request, failure, 4));
    }
}
