/*
 * Builds a Typeface from an array of font entries. Entries with a non-zero result code are
 * skipped. Only the first entry with code 0 is opened, and if building it fails the method returns
 * null without trying later entries. An empty array returns null.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import compat.FontFiles;

import fonts.FontEntry;

/**
 * Builds a Typeface from the first font that was found.
 */
public class TypefaceFactory {
    public static TypefaceFactory impl = new TypefaceFactory();

    public Typeface createFromFontInfo(Context context, FontEntry[] fonts, int style) {
        for (FontEntry font : fonts) {
            if (font.resultCode != 0) {
                continue;
            }
            // Try-with-resources closes the descriptor once the Typeface is built.
            try (ParcelFileDescriptor descriptor = FontFiles.open(context, font.uri)) {
                return new Typeface.Builder(descriptor.getFileDescriptor()).build();
            } catch (Exception e) {
                // Any failure in opening or building yields null.
                return null;
            }
        }
        return null;
    }
}
