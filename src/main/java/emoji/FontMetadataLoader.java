package emoji;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import compat.FontFiles;
import compat.MetadataLoadCallback;

import fonts.FontEntry;

/**
 * Loads the emoji font at fontUri once for callback; run as SwitchRunnable kind 25.
 */
public final class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final Uri fontUri;
    public MetadataLoadCallback callback;

    public FontMetadataLoader(Context context, Uri fontUri, MetadataLoadCallback callback) {
        this.context = context;
        this.fontUri = fontUri;
        this.callback = callback;
    }

    public FontEntry fetchFont() {
        try (ParcelFileDescriptor ignored = FontFiles.open(context, fontUri)) {
            return new FontEntry(fontUri, 0);
        } catch (Exception e) {
            return new FontEntry(fontUri, 1);
        }
    }

    /** After one report the loader is done: the callback is dropped. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
