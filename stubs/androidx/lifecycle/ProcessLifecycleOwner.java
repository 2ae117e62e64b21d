/*
 * Stand-in for androidx.lifecycle.ProcessLifecycleOwner (an AAR): the process lifecycle registry,
 * the resumed and started counters, and the pause-sent and stop-sent flags.
 */
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry();
    public int resumedCounter;
    public int startedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
}
