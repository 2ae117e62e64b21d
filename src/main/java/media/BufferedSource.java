package media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Collects bytes in buffer and hands them to sink on flush().
 */
public final class BufferedSource {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public final OutputStream sink;
    public boolean finished;

    public BufferedSource(OutputStream sink) {
        this.sink = sink;
    }

    public void flush() throws IOException {
        buffer.writeTo(sink);
        buffer.reset();
        sink.flush();
    }
}
