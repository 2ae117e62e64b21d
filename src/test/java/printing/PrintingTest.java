/*
 * Drives PrintJob under Robolectric with ShadowPdfRenderer in place of the platform renderer, and
 * records in sent every message the job sends on its "printing" channel. Each raster run goes
 * through DispatchRunnable and is followed by ShadowLooper.idleMainLooper(), so work posted to the
 * main looper is delivered before the assertions. The tests then check page size, pixel bytes, job
 * id and the end message. The last test runs the wait path through SwitchRunnable on its own
 * thread, once to completion and once interrupted.
 */
package printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.dispatch.DispatchRunnable;
import app.dispatch.OperationHandler;
import app.dispatch.SwitchRunnable;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import messaging.ApiCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PrintingTest {
    private final List<Map> sent = new ArrayList<>();

    private PrintJob job() {
        DartMessenger messenger = new DartMessenger();
        OperationHandler channel = new OperationHandler(messenger, "printing", new ApiCodec(), null, 6);
        // The listener is the only place outgoing messages are captured; the tests read each one
        // as a map with "method" and "arguments" keys.
        channel.registerListener((message, reply) -> sent.add((Map) message));
        // 7 is the job id that comes back in each page's "job" entry.
        return new PrintJob(RuntimeEnvironment.getApplication(), channel, 7);
    }

    @Test
    public void pagesAreRenderedAtScaleThenTheJobEnds() throws Exception {
        String pdf = "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 300 400] >> endobj\n"
                + "2 0 obj << /Type /Page /MediaBox [0 0 100 50] >> endobj\n%%EOF\n";
        // The page list [1] asks for the second page only, whose MediaBox is 100 by 50; scale 2.0
        // gives 200 by 100 pixels, and 4 bytes per pixel give the 80,000-byte image checked below.
        new DispatchRunnable(job(), pdf.getBytes(), new ArrayList<>(Arrays.asList(1)), 2.0, 1).run();
        ShadowLooper.idleMainLooper();
        assertEquals(2, sent.size());
        Map page = (Map) sent.get(0).get("arguments");
        assertEquals("onPageRasterized", sent.get(0).get("method"));
        assertEquals(200, page.get("width"));
        assertEquals(100, page.get("height"));
        assertEquals(200 * 100 * 4, ((byte[]) page.get("image")).length);
        assertEquals(7, page.get("job"));
        assertEquals("onPageRasterEnd", sent.get(1).get("method"));
        assertNull(((Map) sent.get(1).get("arguments")).get("error"));
    }

    @Test
    public void unreadablePdfEndsWithItsError() {
        // Without a %PDF- header the shadow's constructor throws, so the only message is the end
        // message, and it carries the error.
        new DispatchRunnable(job(), "not a pdf".getBytes(), null, 1.0, 1).run();
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent.size());
        assertNotNull(((Map) sent.get(0).get("arguments")).get("error"));
        String onePage = "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 10 10] >> endobj\n";
        // Index 3 is outside a one-page file, so the run still ends with onPageRasterEnd, but with
        // an error.
        new DispatchRunnable(job(), onePage.getBytes(), new ArrayList<>(Arrays.asList(3)), 1.0, 1).run();
        ShadowLooper.idleMainLooper();
        assertEquals("onPageRasterEnd", sent.get(1).get("method"));
        assertNotNull(((Map) sent.get(1).get("arguments")).get("error"));
    }

    @Test
    public void waitEndsWhenTheJobIsDoneOrReportsAFailedWait() throws Exception {
        PrintJob done = job();
        Thread waiting = new Thread(new SwitchRunnable(10, done));
        waiting.start();
        // The main looper is idled for as long as the waiting thread lives, so any work that
        // thread posts there can run and let the wait end.
        while (waiting.isAlive()) {
            ShadowLooper.idleMainLooper();
        }
        // A wait that ends normally sends nothing on the channel.
        assertTrue(sent.isEmpty());
        Thread interrupted = new Thread(new SwitchRunnable(10, done));
        interrupted.start();
        // Interrupting the second wait must make it report onCompleted with an error, which is
        // read after the looper is idled.
        interrupted.interrupt();
        interrupted.join();
        ShadowLooper.idleMainLooper();
        assertEquals("onCompleted", sent.get(0).get("method"));
        assertNotNull(((Map) sent.get(0).get("arguments")).get("error"));
    }
}
