/*
 * Stand-in for androidx.lifecycle.LifecycleRegistry (an AAR that Maven doesn't put on the class
 * path): keeps the state that the last handled event leads to.
 */
package androidx.lifecycle;

public class LifecycleRegistry {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public void handleLifecycleEvent(Lifecycle.Event event) {
        state = event.getTargetState();
    }
}
