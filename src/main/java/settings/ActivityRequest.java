/*
 * Immutable group of a raw request list and two flags, stored as given.
 */
package settings;

import java.util.List;

public final class ActivityRequest {
    public final List requests;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ActivityRequest(List requests, boolean firstFlag, boolean secondFlag) {
        this.requests = requests;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
