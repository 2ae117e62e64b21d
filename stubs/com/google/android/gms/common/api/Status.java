/*
 * Stand-in for Google Play services' Status: a result code with its message, resolution intent and details.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import app.parcel.TypedCreator;
import common.ResultDetails;

public final class Status {
    public static final TypedCreator CREATOR = new TypedCreator(4);

    public final int code;
    public final String message;
    public final PendingIntent pendingIntent;
    public final ResultDetails details;

    public Status(int code, String message, PendingIntent pendingIntent, ResultDetails details) {
        this.code = code;
        this.message = message;
        this.pendingIntent = pendingIntent;
        this.details = details;
    }
}
