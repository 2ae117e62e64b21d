/*
 * A single-method callback, fired with no data when something changes.
 */
package media;

public interface ChangeListener {
    void notifyChanged();
}
