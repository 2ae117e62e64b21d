package fonts;

import android.net.Uri;

/**
 * A fetched font: its file and the fetch result (0 found, 1 not found, 2 unavailable).
 */
public final class FontEntry {
    public final Uri uri;
    public final int resultCode;

    public FontEntry(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
