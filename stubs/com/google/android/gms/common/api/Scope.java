/*
 * Stand-in for Google Play services' Scope: an OAuth scope name, written in the field format that
 * serial.ParcelReader reads.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedCreator;

import serial.ParcelReader;
import serial.ParcelWriter;

public final class Scope implements Parcelable {
    public static final TypedCreator CREATOR = new TypedCreator(3);

    public final int version;
    public final String name;

    /**
     * Play services' Scope also has a public constructor that takes only the name; this stub
     * offers just this two-argument one.
     */
    public Scope(int version, String name) {
        this.version = version;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginField(ParcelReader.OBJECT_HEADER, dest);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(version);
        ParcelWriter.writeString(dest, 2, name);
        ParcelWriter.finishField(start, dest);
    }
}
