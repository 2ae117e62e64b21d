package stats;

/**
 * Tracks capture statistics; part of a scheduling.ProviderResult.
 */
public final class StatsTracker {
}
