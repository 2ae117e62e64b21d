package flutterview;

/**
 * Whether a frame is scheduled for rendering.
 */
public final class RenderState {
    public boolean scheduled;
}
