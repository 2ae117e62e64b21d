package frames;

/**
 * Counts frames and runs onFrame for each.
 */
public final class FrameTicker {
    public final Runnable onFrame;
    public long frames;

    public FrameTicker(Runnable onFrame) {
        this.onFrame = onFrame;
    }

    public void tick() {
        frames++;
        onFrame.run();
    }
}
