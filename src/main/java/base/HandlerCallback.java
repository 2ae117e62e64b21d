/*
 * A callback that takes no arguments and returns nothing, run through invoke().
 */
package base;

public interface HandlerCallback {
    void invoke();
}
