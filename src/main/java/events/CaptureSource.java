package events;

/**
 * Where capture results come from; part of a scheduling.ProviderResult.
 */
public final class CaptureSource {
}
