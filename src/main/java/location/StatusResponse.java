/*
 * Holds one Google Play services Status, set once at construction.
 */
package location;

import com.google.android.gms.common.api.Status;

public final class StatusResponse {
    public final Status status;

    public StatusResponse(Status status) {
        this.status = status;
    }
}
