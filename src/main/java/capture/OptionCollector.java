/*
 * Gathers options into a mutable map and hands out unmodifiable snapshots of it.
 */
package capture;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects capture options for one request template.
 */
public final class OptionCollector {
    public final int template;
    public final Map<String, Object> options = new HashMap<>();

    public OptionCollector(int template) {
        this.template = template;
    }

    /**
     * Copies first, so options put later don't show up in a map that was already built.
     */
    public Map<String, Object> build() {
        return Collections.unmodifiableMap(new HashMap<>(options));
    }
}
