/*
 * Built for one page and run later, this task packs the pixels and dimensions into an argument map
 * for PrintJob.send.
 */
package printing;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Sends one rasterized page, its ARGB pixels with width and height, to the job's channel.
 */
public final class PageImageTask implements Runnable {
    private final PrintJob printJob;
    private final ByteBuffer pixels;
    private final int width;
    private final int height;

    public PageImageTask(PrintJob printJob, ByteBuffer pixels, int width, int height) {
        this.printJob = printJob;
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        HashMap<String, Object> arguments = new HashMap<>();
        // array() returns the whole backing array, ignoring position and limit. It throws for a
        // direct or read-only buffer, so pixels must be a heap buffer.
        arguments.put("image", pixels.array());
        arguments.put("width", width);
        arguments.put("height", height);
        // send adds the job index and wraps the map as method plus arguments.
        printJob.send("onPageRasterized", arguments);
    }
}
