/*
 * Stand-in for androidx.versionedparcelable's ParcelImpl: keeps the class name that a versioned
 * parcelable is written under; the versioned object itself is not rebuilt.
 */
package androidx.versionedparcelable;

import android.os.Parcel;

public final class ParcelImpl {
    public final String className;

    public ParcelImpl(Parcel parcel) {
        className = parcel.readString();
    }
}
