/*
 * Looks up device quirks by class, so a subclass or an implementation of the asked type also
 * matches.
 */
package cameracore;

import java.util.List;

/**
 * The device quirks that apply here.
 */
public final class QuirkSet {
    private final List<Object> quirks;

    public QuirkSet(List<Object> quirks) {
        this.quirks = quirks;
    }

    /**
     * Gives the first quirk, in list order, that is an instance of type, or null when none is. A
     * null entry never matches.
     */
    public Object get(Class<?> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }

    public boolean contains(Class<?> type) {
        return get(type) != null;
    }
}
