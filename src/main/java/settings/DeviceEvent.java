/*
 * Parcel creator that checks the object frame and skips every field it holds.
 */
package settings;

import android.os.Parcel;
import android.os.Parcelable;

import serial.ParcelReader;

/**
 * A device event inside LocationAvailability; no field of it is read, so each is skipped.
 */
public final class DeviceEvent {
    public static final Parcelable.Creator<DeviceEvent> CREATOR = new Parcelable.Creator<DeviceEvent>() {
        @Override
        public DeviceEvent createFromParcel(Parcel parcel) {
            // Validates the id and the declared size before any field is skipped.
            int end = ParcelReader.readObjectHeader(parcel);
            // Each pass reads one field header and seeks past that field; an empty object skips
            // nothing.
            while (parcel.dataPosition() < end) {
                ParcelReader.skipField(parcel.readInt(), parcel);
            }
            // Throws if the last skipped field ran past the object's end.
            ParcelReader.ensureAtEnd(end, parcel);
            return new DeviceEvent();
        }

        @Override
        public DeviceEvent[] newArray(int size) {
            return new DeviceEvent[size];
        }
    };
}
