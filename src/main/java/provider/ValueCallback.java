/*
 * Callback that produces a value on demand through get().
 */
package provider;

public interface ValueCallback {
    Object get();
}
