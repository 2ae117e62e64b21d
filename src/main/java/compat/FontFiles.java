/*
 * Opens a font file read-only from a Uri and maps it into memory. A file: Uri is opened straight
 * from its path on the file system, and any other scheme goes through the ContentResolver.
 */
package compat;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFiles {
    private FontFiles() {
    }

    public static ParcelFileDescriptor open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        return context.getContentResolver().openFileDescriptor(uri, "r");
    }

    /** Maps the whole file read-only, or gives null when it can't be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // Both the descriptor and the stream are closed when the block exits, including after the
        // return. The mapped buffer stays valid after its channel is closed.
        try (ParcelFileDescriptor descriptor = open(context, uri);
             FileInputStream input = new FileInputStream(descriptor.getFileDescriptor())) {
            FileChannel channel = input.getChannel();
            // Maps from byte 0 up to the channel's size at this moment, which covers the whole
            // file.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException | RuntimeException e) {
            // A missing file, denied access and a null descriptor from the resolver, which fails
            // at getFileDescriptor(), all end here as null.
            return null;
        }
    }
}
