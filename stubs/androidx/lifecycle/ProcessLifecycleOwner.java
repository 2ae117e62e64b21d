/*
 * Stand-in for androidx.lifecycle.ProcessLifecycleOwner (an AAR): the process lifecycle registry
 * Y, resumed count U, started count T, and the pause-sent V and stop-sent W flags.
 */
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public final LifecycleRegistry Y = new LifecycleRegistry();
    public int U;
    public int T;
    public boolean V = true;
    public boolean W = true;
}
