/*
 * A parcelable token made of a long value, a name and a version. It is written as one framed
 * object with numbered fields, and CREATOR, a kind 2 TypedCreator, is its Parcelable creator.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedCreator;

import serial.ParcelReader;
import serial.ParcelWriter;

public final class ExpiringToken implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(2);

    public final long value;
    public final String name;
    public final int version;

    public ExpiringToken(long value, String name, int version) {
        this.value = value;
        this.name = name;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The start that beginField returns goes back to finishField at the end, so every field
        // has to be written between the two calls.
        int start = ParcelWriter.beginField(ParcelReader.OBJECT_HEADER, dest);
        ParcelWriter.writeString(dest, 1, name);
        // Field 2 gets its header and then the version as a raw int. Field 3 is written the same
        // way, holding the value as a long.
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(version);
        ParcelWriter.writeHeader(dest, 3, 8);
        dest.writeLong(value);
        ParcelWriter.finishField(start, dest);
    }
}
