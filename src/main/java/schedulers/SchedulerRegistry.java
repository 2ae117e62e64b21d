/*
 * Passes work from the database to a list of WorkScheduler objects. One query fetches the work,
 * capped by the configured scheduler limit, and every scheduler receives that same list.
 */
package schedulers;

import androidx.work.impl.WorkDatabase;

import workmodel.WorkIdentity;
import workruntime.RuntimeConfig;

import java.util.List;

public final class SchedulerRegistry {
    private SchedulerRegistry() {
    }

    /** Hands the database's eligible work, up to the configured limit, to every scheduler. */
    public static void schedule(RuntimeConfig configuration, WorkDatabase workDatabase, List schedulers) {
        // A null or empty list returns before the database is queried at all.
        if (schedulers == null || schedulers.isEmpty()) {
            return;
        }
        // When nothing is eligible, no scheduler is called.
        List<WorkIdentity> eligible = workDatabase.eligibleForScheduling(configuration.maxSchedulerLimit);
        if (eligible.isEmpty()) {
            return;
        }
        for (Object scheduler : schedulers) {
            ((WorkScheduler) scheduler).schedule(eligible);
        }
    }
}
