/*
 * An immutable value object that carries a version number, two binders, a PendingIntent and a tag
 * together. Its fields are set once and are not checked.
 */
package location;

import android.app.PendingIntent;
import android.os.IBinder;

public final class CallbackRequest {
    public final int version;
    public final IBinder firstBinder;
    public final IBinder secondBinder;
    public final PendingIntent pendingIntent;
    public final String tag;

    public CallbackRequest(int version, IBinder firstBinder, IBinder secondBinder, PendingIntent pendingIntent, String tag) {
        this.version = version;
        this.firstBinder = firstBinder;
        this.secondBinder = secondBinder;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }
}
