/*
 * Stand-in for WorkManager's WorkDatabase: an in-memory list of enqueued work specs in place of
 * the Room database.
 */
package androidx.work.impl;

import workmodel.WorkIdentity;

import java.util.ArrayList;
import java.util.List;

public final class WorkDatabase {
    public final List<WorkIdentity> enqueued = new ArrayList<>();

    public List<WorkIdentity> eligibleForScheduling(int limit) {
        return new ArrayList<>(enqueued.subList(0, Math.min(limit, enqueued.size())));
    }
}
