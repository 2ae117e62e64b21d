/*
 * A single action with no arguments, run through perform().
 */
package flutterview;

public interface FrameAction {
    void perform();
}
