/*
 * Stand-in for Google Play services' LocationResult: the list of locations delivered together.
 */
package com.google.android.gms.location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {
    public static final List U = Collections.emptyList();

    public final List locations;

    public LocationResult(List locations) {
        this.locations = locations;
    }
}
