package maps;

import java.util.HashMap;

/**
 * Registered observers by key.
 */
public final class ObserverMap extends HashMap<Object, Object> {
}
