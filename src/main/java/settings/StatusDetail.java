/*
 * Immutable pair of a Status and its Capabilities.
 */
package settings;

import com.google.android.gms.common.api.Status;

public final class StatusDetail {
    public final Status status;
    public final Capabilities capabilities;

    public StatusDetail(Status status, Capabilities capabilities) {
        this.status = status;
        this.capabilities = capabilities;
    }
}
