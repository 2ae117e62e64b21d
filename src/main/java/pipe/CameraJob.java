package pipe;

import app.dispatch.OperationHandler;

import inject.Provider;

/**
 * The body of a kind 17 OperationHandler's job: obtains the camera manager from the provider in
 * primary and completes the camera pipe job in tertiary with it.
 */
public final class CameraJob implements Runnable {
    public final OperationHandler owner;
    public final Object parent;

    public CameraJob(OperationHandler owner, Object parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public void run() {
        ((jobs.CameraPipeJob) owner.tertiary).complete(((Provider) owner.primary).get());
    }
}
