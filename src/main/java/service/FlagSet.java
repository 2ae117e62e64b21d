/*
 * Immutable holder of a version, two flags and two ints, with a shared TypedCreator built with 10
 * as its creator.
 */
package service;

import app.parcel.TypedCreator;

public final class FlagSet {
    public static final TypedCreator CREATOR = new TypedCreator(10);

    public final int version;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int firstValue;
    public final int secondValue;

    public FlagSet(int version, boolean firstFlag, boolean secondFlag, int firstValue, int secondValue) {
        this.version = version;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
