package coroutines;

import jobs.CameraPipeJob;

import media.ThreadPools;

import pipe.CameraJob;

public final class Coroutines {
    private Coroutines() {
    }

    /**
     * Runs the job on its owner's background executor; the returned job completes when the body
     * has run, and cancelling it first keeps the body from running.
     */
    public static CameraPipeJob launchIn(CameraJob body) {
        CameraPipeJob job = new CameraPipeJob();
        ((ThreadPools) body.owner.secondary).backgroundExecutor.execute(() -> {
            if (job.future.isCancelled()) {
                return;
            }
            try {
                body.run();
                job.complete(null);
            } catch (RuntimeException e) {
                job.future.completeExceptionally(e);
            }
        });
        return job;
    }
}
