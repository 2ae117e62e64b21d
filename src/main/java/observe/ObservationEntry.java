package observe;

import java.util.function.Consumer;

/**
 * An observer and the last value it was given.
 */
public final class ObservationEntry {
    public final Consumer<Object> observer;
    public Object lastValue;

    public ObservationEntry(Consumer<Object> observer) {
        this.observer = observer;
    }
}
