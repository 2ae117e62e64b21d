/*
 * Scheduler contract: schedule a batch of work identities, or cancel one by id.
 */
package schedulers;

import workmodel.WorkIdentity;

import java.util.List;

public interface WorkScheduler {
    void cancel(String workSpecId);

    void schedule(List<WorkIdentity> workSpecs);
}
