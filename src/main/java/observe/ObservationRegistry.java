package observe;

import java.util.HashMap;
import java.util.Map;

/**
 * The entries of one observed value; dispatch hands an entry the current value.
 */
public final class ObservationRegistry {
    public final Object lock = new Object();
    public final Map<ObservationKey, ObservationEntry> entries = new HashMap<>();
    public Object value;

    public void dispatch(ObservationEntry entry) {
        entry.lastValue = value;
        entry.observer.accept(value);
    }
}
