package registry;

/**
 * Holds a maps.ObserverMap of media.ChangeListener, or null when none is registered.
 */
public class ObserverOwner {
    public Object observers;
}
