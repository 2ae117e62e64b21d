/*
 * Immutable configuration of a FlagSet, two flags, two int arrays and a count. The arrays are
 * stored as given, so outside changes to them show through.
 */
package service;

import app.parcel.TypedCreator;

public final class SensorConfig {
    public static final TypedCreator CREATOR = new TypedCreator(12);

    public final FlagSet flagSet;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int[] firstValues;
    public final int count;
    public final int[] secondValues;

    public SensorConfig(FlagSet flagSet, boolean firstFlag, boolean secondFlag, int[] firstValues, int count, int[] secondValues) {
        this.flagSet = flagSet;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstValues = firstValues;
        this.count = count;
        this.secondValues = secondValues;
    }
}
