package capture;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;

import app.dispatch.SwitchRunnable;

import java.util.concurrent.Executor;

/**
 * Sends capture batches to a session. A batch asked for while a pass is pending replaces the
 * queued one, and the pass (SwitchRunnable kind 7) submits the latest.
 */
public final class SessionController {
    public final Object lock = new Object();
    public final CameraCaptureSession session;
    public final Handler handler;
    public final Executor executor;
    public Runnable pendingTask;
    public CaptureBatch queuedRequest;

    public SessionController(CameraCaptureSession session, Handler handler, Executor executor) {
        this.session = session;
        this.handler = handler;
        this.executor = executor;
    }

    public void request(CaptureBatch batch) {
        synchronized (lock) {
            queuedRequest = batch;
            if (pendingTask == null) {
                pendingTask = new SwitchRunnable(7, this);
                executor.execute(pendingTask);
            }
        }
    }

    public void submit(CaptureBatch batch) throws CameraAccessException {
        session.captureBurst(batch.requests, batch.callback, handler);
    }
}
