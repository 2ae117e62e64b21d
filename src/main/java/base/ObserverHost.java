package base;

/**
 * Holds a maps.ObserverMap of media.ChangeListener, or null when none is registered.
 */
public class ObserverHost {
    public Object observers;
}
