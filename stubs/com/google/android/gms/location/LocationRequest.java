/*
 * Stand-in for Google Play services' LocationRequest: the fields of a location request as read from a parcel.
 */
package com.google.android.gms.location;

import android.os.WorkSource;
import app.parcel.TypedCreator;
import location.ClientIdentity;

/**
 * Play services' LocationRequest implements Parcelable; this stub does not, so it only holds the
 * values passed to its constructor.
 */
public final class LocationRequest {
    public static final TypedCreator CREATOR = new TypedCreator(25);

    public final int priority;
    public final long interval;
    public final long minInterval;
    public final long maxDelay;
    public final long expireAt;
    public final long duration;
    public final int maxUpdates;
    public final float minDistance;
    public final boolean waitForAccurate;
    public final long maxUpdateAge;
    public final int granularity;
    public final int throttle;
    public final boolean bypass;
    public final WorkSource workSource;
    public final ClientIdentity clientIdentity;

    public LocationRequest(int priority, long interval, long minInterval, long maxDelay, long expireAt, long duration, int maxUpdates, float minDistance, boolean waitForAccurate, long maxUpdateAge, int granularity, int throttle, boolean bypass, WorkSource workSource, ClientIdentity clientIdentity) {
        this.priority = priority;
        this.interval = interval;
        this.minInterval = minInterval;
        this.maxDelay = maxDelay;
        this.expireAt = expireAt;
        this.duration = duration;
        this.maxUpdates = maxUpdates;
        this.minDistance = minDistance;
        this.waitForAccurate = waitForAccurate;
        this.maxUpdateAge = maxUpdateAge;
        this.granularity = granularity;
        this.throttle = throttle;
        this.bypass = bypass;
        this.workSource = workSource;
        this.clientIdentity = clientIdentity;
    }
}
