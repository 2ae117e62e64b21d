/*
 * Immutable wrapper around a single PendingIntent, stored as given.
 */
package state;

import android.app.PendingIntent;

public final class IntentHolder {
    public final PendingIntent pendingIntent;

    public IntentHolder(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
