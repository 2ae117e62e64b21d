package scheduling;

/**
 * Keeps capture results; part of a ProviderResult.
 */
public final class ResultRepository {
}
