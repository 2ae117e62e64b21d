/*
 * Reads safe-parcel objects: each field starts with an int header whose low 16 bits are the
 * field id and whose high 16 bits are its size, or 0xFFFF when the size follows as its own int.
 * An object is a field with id 20293 whose size covers all its fields.
 */
package serial;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelReader {
    /**
     * Low 16 bits an object header must carry; readObjectHeader compares only those bits.
     */
    public static final int OBJECT_HEADER = 20293;

    /**
     * Raised for a parcel that does not hold a well-formed object.
     */
    public static final class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            // Adds the current position and total size of the parcel to the message.
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    private ParcelReader() {
    }

    public static int readSize(int header, Parcel parcel) {
        // If the top 16 bits are not all ones, they are the size; header 0x00080003 gives size 8.
        // Otherwise the next int is read as the size, so the call advances the parcel and must
        // happen exactly once per field header.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    /** Reads the object header and returns the data position where the object ends. */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        // Read the size before checking the id, so that start lands after any separate size int.
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        // The cast keeps only the low 16 bits, so the high size bits do not affect the id check.
        if ((char) header != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // end < start catches a negative size or int overflow. end > dataSize catches a size that
        // runs past the data: start 8 with size 100 in an 80-byte parcel gives end 108 and throws.
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static void ensureAtEnd(int end, Parcel parcel) {
        // Throws whenever the position differs from end, whether reading stopped short or went
        // past it.
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, parcel);
        }
    }

    public static void skipField(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        // Seeks past the field without checking the parcel bounds.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void checkSize(Parcel parcel, int header, int expected) {
        // This consumes the size, so the value read next starts at the field data.
        int size = readSize(header, parcel);
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    public static int readInt(int header, Parcel parcel) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static boolean readBoolean(int header, Parcel parcel) {
        // Any non-zero int is true; 2 gives true.
        return readInt(header, parcel) != 0;
    }

    public static long readLong(int header, Parcel parcel) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static String readString(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int position = parcel.dataPosition();
        // A zero-size field means the writer stored null; the position is already past the header.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Seeks to the recorded end whatever readString consumed, so padding or extra bytes in the
        // field are skipped.
        parcel.setDataPosition(position + size);
        return value;
    }

    public static IBinder readBinder(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(position + size);
        return value;
    }

    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The creator reads from the field start; the seek afterwards enforces the declared size.
        Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(position + size);
        return value;
    }

    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The count comes first, then a presence int per element; 0 means null. A negative count
        // makes newArray throw.
        Object[] values = creator.newArray(parcel.readInt());
        for (int i = 0; i < values.length; i++) {
            values[i] = parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
        }
        parcel.setDataPosition(position + size);
        return values;
    }

    public static ArrayList readTypedList(Parcel parcel, int header, Parcelable.Creator creator) {
        Object[] values = readTypedArray(parcel, header, creator);
        // A null array, from a zero-size field, stays null instead of becoming an empty list.
        if (values == null) {
            return null;
        }
        ArrayList list = new ArrayList(values.length);
        // Copies in order and keeps null elements.
        for (Object value : values) {
            list.add(value);
        }
        return list;
    }
}
