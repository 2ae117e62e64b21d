/*
 * Carries one LocationRequest together with a list of holders, four flags and a maximum age. All
 * fields are fixed at construction.
 */
package location;

import app.parcel.TypedCreator;
import com.google.android.gms.location.LocationRequest;
import java.util.List;

public final class LocationUpdateRequest {
    /**
     * This type's own shared creator, built from a different value than the one ClientIdentity
     * uses.
     */
    public static final TypedCreator CREATOR = new TypedCreator(19);

    public final LocationRequest locationRequest;
    public final List holders;
    /**
     * The four flags are unnamed booleans, so callers must pass them in exactly the constructor's
     * order.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final long maxAge;

    public LocationUpdateRequest(LocationRequest locationRequest, List holders, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, long maxAge) {
        this.locationRequest = locationRequest;
        this.holders = holders;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.maxAge = maxAge;
    }
}
