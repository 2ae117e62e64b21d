package observe;

import java.util.Set;
import java.util.function.Supplier;

/**
 * Reads the target's value into the registry on refresh(); keys limits which entries hear of it,
 * or null for all.
 */
public final class ObservationSession {
    public Supplier<Object> target;
    public final ObservationRegistry registry;
    public final Set<ObservationKey> keys;

    public ObservationSession(Supplier<Object> target, ObservationRegistry registry, Set<ObservationKey> keys) {
        this.target = target;
        this.registry = registry;
        this.keys = keys;
    }

    public void refresh() {
        registry.value = target.get();
    }
}
