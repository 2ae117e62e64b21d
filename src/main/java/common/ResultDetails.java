/*
 * Holds a result's version, code, PendingIntent and message, all fixed at construction. Its
 * CREATOR is a kind 1 TypedCreator.
 */
package common;

import android.app.PendingIntent;
import app.parcel.TypedCreator;

public final class ResultDetails {
    public static final TypedCreator CREATOR = new TypedCreator(1);

    public final int version;
    public final int code;
    public final PendingIntent pendingIntent;
    public final String message;

    public ResultDetails(int version, int code, PendingIntent pendingIntent, String message) {
        this.version = version;
        this.code = code;
        this.pendingIntent = pendingIntent;
        this.message = message;
    }
}
