/*
 * Wraps a Closeable behind a flag, so that repeated close() calls reach it at most once.
 */
package media;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes the wrapped resource once.
 */
public final class ClosableResource {
    public final Closeable resource;
    public boolean closed;

    public ClosableResource(Closeable resource) {
        this.resource = resource;
    }

    public void close() throws IOException {
        if (!closed) {
            // The flag is set before closing, so if resource.close() throws, later calls still
            // skip it.
            closed = true;
            resource.close();
        }
    }
}
