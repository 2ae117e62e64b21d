/*
 * Immutable holder for the maxSchedulerLimit integer, fixed at construction.
 */
package workruntime;

public final class RuntimeConfig {
    public final int maxSchedulerLimit;

    public RuntimeConfig(int maxSchedulerLimit) {
        this.maxSchedulerLimit = maxSchedulerLimit;
    }
}
