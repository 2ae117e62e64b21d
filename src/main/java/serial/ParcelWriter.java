/*
 * Writes the field format that ParcelReader reads: headers with id and size, objects as field
 * 20293, variable-size fields with their size filled in once written.
 */
package serial;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeHeader(Parcel dest, int id, int size) {
        if (size >= 0xFFFF) {
            dest.writeInt(0xFFFF0000 | id);
            dest.writeInt(size);
        } else {
            dest.writeInt((size << 16) | id);
        }
    }

    /** Starts a field whose size is not known yet; returns the position where its data begins. */
    public static int beginField(int id, Parcel dest) {
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    public static void finishField(int start, Parcel dest) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    public static void writeString(Parcel dest, int id, String value) {
        if (value != null) {
            int start = beginField(id, dest);
            dest.writeString(value);
            finishField(start, dest);
        }
    }

    public static void writeBinder(Parcel dest, int id, IBinder value) {
        if (value != null) {
            int start = beginField(id, dest);
            dest.writeStrongBinder(value);
            finishField(start, dest);
        }
    }

    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginField(id, dest);
            value.writeToParcel(dest, flags);
            finishField(start, dest);
        }
    }

    /** Writes the count, then each element behind a 1, or a 0 for a null element. */
    public static void writeTypedArray(Parcel dest, int id, Parcelable[] values, int flags) {
        if (values != null) {
            int start = beginField(id, dest);
            dest.writeInt(values.length);
            for (Parcelable value : values) {
                dest.writeInt(value != null ? 1 : 0);
                if (value != null) {
                    value.writeToParcel(dest, flags);
                }
            }
            finishField(start, dest);
        }
    }
}
