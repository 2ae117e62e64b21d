/*
 * Test stand-in for the platform PDF renderer, whose pdfium code does not run under Robolectric:
 * it reads each page's MediaBox from the file and renders a page as a plain white bitmap.
 */
package printing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * Only MediaBoxes whose origin is 0 0 match; each match becomes one page of that width and
     * height, in file order.
     */
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*0 0 (\\d+) (\\d+)\\s*\\]");
    /**
     * The real PdfRenderer this shadow stands behind; openPage passes it to the Page constructor.
     */
    @RealObject
    private PdfRenderer realRenderer;
    /**
     * One {width, height} pair per matched MediaBox; the size of this list is the page count.
     */
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // ISO-8859-1 maps every byte to exactly one char, so binary bytes in a PDF cannot break
        // the text scan.
        String text = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        // This is the IOException the unreadable-PDF test relies on; a file with the header but no
        // MediaBox opens with zero pages.
        if (!text.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        Matcher matcher = MEDIA_BOX.matcher(text);
        while (matcher.find()) {
            pages.add(new int[]{Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2))});
        }
    }

    @Implementation
    protected int getPageCount() {
        return pages.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // The Page constructor is reached by reflection, and ShadowPage's empty constructor runs
        // in place of the real one, so the size must be set on the shadow afterwards.
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
        ShadowPage shadow = Shadow.extract(page);
        // An index past the last page throws IndexOutOfBoundsException from the list.
        shadow.size = pages.get(index);
        return page;
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
            // Every page comes out plain white, whatever the clip, transform or render mode.
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
