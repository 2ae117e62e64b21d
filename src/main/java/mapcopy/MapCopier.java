/*
 * Makes a shallow copy of any map as a LinkedHashMap, keeping the source's iteration order.
 */
package mapcopy;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapCopier {
    private MapCopier() {
    }

    public static LinkedHashMap<Object, Object> toLinkedMap(Map<?, ?> map) {
        return new LinkedHashMap<>(map);
    }
}
