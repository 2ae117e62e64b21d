/*
 * Stand-in for Google Play services' LocationAvailability: location availability with its status codes and device events.
 */
package com.google.android.gms.location;

import settings.DeviceEvent;

public final class LocationAvailability {
    public final int availability;
    public final int firstStatus;
    public final int secondStatus;
    public final long elapsedTime;
    public final DeviceEvent[] deviceEvents;

    public LocationAvailability(int availability, int firstStatus, int secondStatus, long elapsedTime, DeviceEvent[] deviceEvents) {
        this.availability = availability;
        this.firstStatus = firstStatus;
        this.secondStatus = secondStatus;
        this.elapsedTime = elapsedTime;
        this.deviceEvents = deviceEvents;
    }
}
