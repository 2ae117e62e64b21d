/*
 * Guards code that must run on the main thread: checkMainThread compares the main Looper's thread
 * with the caller's and throws IllegalStateException if they differ.
 */
package util;

import android.os.Looper;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void checkMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
