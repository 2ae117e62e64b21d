/*
 * A mutable slot whose callback field is set and read directly.
 */
package holders;

public final class Holder {
    public Object callback;
}
