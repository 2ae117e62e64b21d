/*
 * Immutable group of an executor, a capture source, a result repository and a stats tracker. The
 * constructor assigns each field once, with no null checks, so a null provider value is carried
 * through unchanged.
 */
package scheduling;

import events.CaptureSource;

import stats.StatsTracker;

import java.util.concurrent.Executor;

/**
 * The values that OperationHandler.get() obtained from its four providers.
 */
public final class ProviderResult {
    public final Executor executor;
    public final CaptureSource captureSource;
    public final ResultRepository resultRepository;
    public final StatsTracker statsTracker;

    public ProviderResult(Executor executor, CaptureSource captureSource, ResultRepository resultRepository, StatsTracker statsTracker) {
        this.executor = executor;
        this.captureSource = captureSource;
        this.resultRepository = resultRepository;
        this.statsTracker = statsTracker;
    }
}
