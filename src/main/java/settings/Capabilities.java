/*
 * Immutable set of six boolean flags, assigned in constructor order, with a shared TypedCreator
 * built with 29 as its creator.
 */
package settings;

import app.parcel.TypedCreator;

public final class Capabilities {
    public static final TypedCreator CREATOR = new TypedCreator(29);

    public final boolean first;
    public final boolean second;
    public final boolean third;
    public final boolean fourth;
    public final boolean fifth;
    public final boolean sixth;

    public Capabilities(boolean first, boolean second, boolean third, boolean fourth, boolean fifth, boolean sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
