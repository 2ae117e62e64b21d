/*
 * Immutable holder for one work spec's identifier string, set at construction.
 */
package workmodel;

public final class WorkIdentity {
    public final String workSpecId;

    public WorkIdentity(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
