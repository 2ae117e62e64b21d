package video;

import java.util.ArrayDeque;
import java.util.function.Consumer;

/**
 * Hands queued frames to consumer; once ended, process() also ends the output with null.
 */
public final class FrameQueue {
    public final ArrayDeque<Object> frames = new ArrayDeque<>();
    public final Consumer<Object> consumer;
    public boolean ended;

    public FrameQueue(Consumer<Object> consumer) {
        this.consumer = consumer;
    }

    public void process() {
        while (!frames.isEmpty()) {
            consumer.accept(frames.poll());
        }
        if (ended) {
            consumer.accept(null);
        }
    }
}
