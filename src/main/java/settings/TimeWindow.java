/*
 * Immutable group of a maximum age, a granularity, a flag and a client identity.
 */
package settings;

import location.ClientIdentity;

public final class TimeWindow {
    public final long maxAge;
    public final int granularity;
    public final boolean flag;
    public final ClientIdentity clientIdentity;

    public TimeWindow(long maxAge, int granularity, boolean flag, ClientIdentity clientIdentity) {
        this.maxAge = maxAge;
        this.granularity = granularity;
        this.flag = flag;
        this.clientIdentity = clientIdentity;
    }
}
