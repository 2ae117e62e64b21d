/*
 * Bundles an operation code with one LocationUpdateRequest, three binders, a PendingIntent and a
 * tag, all stored unchecked at construction.
 */
package location;

import android.app.PendingIntent;
import android.os.IBinder;

public final class RequestEnvelope {
    /**
     * A plain integer code, stored without any range check.
     */
    public final int operation;
    public final LocationUpdateRequest locationUpdateRequest;
    /**
     * The third binder comes after pendingIntent in the constructor's arguments, so argument order
     * matters when building an envelope.
     */
    public final IBinder firstBinder;
    public final IBinder secondBinder;
    public final PendingIntent pendingIntent;
    public final IBinder thirdBinder;
    public final String tag;

    public RequestEnvelope(int operation, LocationUpdateRequest locationUpdateRequest, IBinder firstBinder, IBinder secondBinder, PendingIntent pendingIntent, IBinder thirdBinder, String tag) {
        this.operation = operation;
        this.locationUpdateRequest = locationUpdateRequest;
        this.firstBinder = firstBinder;
        this.secondBinder = secondBinder;
        this.pendingIntent = pendingIntent;
        this.thirdBinder = thirdBinder;
        this.tag = tag;
    }
}
