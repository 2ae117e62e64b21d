package inject;

import provider.ValueCallback;

/**
 * Gives a value on each get().
 */
public interface Provider extends ValueCallback {
}
