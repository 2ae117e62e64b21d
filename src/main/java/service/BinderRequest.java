/*
 * Immutable holder of a version, a binder, result details and two flags, assigned once by the
 * constructor with no validation.
 */
package service;

import android.os.IBinder;
import common.ResultDetails;

public final class BinderRequest {
    public final int version;
    public final IBinder binder;
    public final ResultDetails details;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public BinderRequest(int version, IBinder binder, ResultDetails details, boolean firstFlag, boolean secondFlag) {
        this.version = version;
        this.binder = binder;
        this.details = details;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
