package observe;

/**
 * Names one observation in a registry.
 */
public final class ObservationKey {
    public final String name;

    public ObservationKey(String name) {
        this.name = name;
    }
}
