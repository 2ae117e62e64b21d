package cameracore;

import futures.CallbackFuture;

/**
 * A surface that a camera session may use; terminationFuture completes once it is closed.
 */
public class SurfaceSpec {
    public final CallbackFuture terminationFuture = new CallbackFuture();

    public void close() {
        terminationFuture.delegate.complete(null);
    }
}
