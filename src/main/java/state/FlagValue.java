/*
 * Immutable pair of an int value and a flag.
 */
package state;

public final class FlagValue {
    public final int value;
    public final boolean flag;

    public FlagValue(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
