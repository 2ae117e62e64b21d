/*
 * Immutable carrier of the result handler, the storage, the target algorithm, the preferences and
 * the backup name. Each field is assigned once in the constructor; none is checked or copied, so
 * callers share the same preference and storage objects.
 */
package securestorage;

import android.content.SharedPreferences;

import app.dispatch.OperationHandler;

/**
 * What a biometric migration carries from the first authentication to the second.
 */
public final class MigrationState {
    public final OperationHandler resultHandler;
    public final SecureStorage storage;
    public final StorageAlgorithm algorithm;
    public final SharedPreferences preferences;
    public final String backupName;

    public MigrationState(OperationHandler resultHandler, SecureStorage storage, StorageAlgorithm algorithm, SharedPreferences preferences, String backupName) {
        this.resultHandler = resultHandler;
        this.storage = storage;
        this.algorithm = algorithm;
        this.preferences = preferences;
        this.backupName = backupName;
    }
}
