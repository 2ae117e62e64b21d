/*
 * Deletes a named backup from SharedPreferences together with its algorithm marker, in one commit.
 */
package util;

import android.content.SharedPreferences;

import securestorage.StorageAlgorithm;

public final class PreferenceEditor {
    private PreferenceEditor() {
    }

    /** Removes every value of the backup and its algorithm marker. */
    public static void deleteBackup(SharedPreferences preferences, String backupName, StorageAlgorithm algorithm, String keyPrefix) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            // Prefix match: backupName "bk" also removes "bk1" and "bkA".
            if (key.startsWith(backupName)) {
                editor.remove(key);
            }
        }
        // The marker key is keyPrefix + "_BACKUP_" + the algorithm's name.
        editor.remove(keyPrefix + "_BACKUP_" + algorithm.name());
        editor.commit();
    }
}
