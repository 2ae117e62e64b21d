/*
 * Keeps string values encrypted by a StorageCipher and stored as Base64 in SharedPreferences. The
 * key alias comes from the options' prefix. Helpers decide whether a failed operation may retry,
 * re-encrypt whole maps, wipe storage and record the algorithm in use. A separate entry class
 * removes an old key's record from the cipher's key store preferences.
 */
package securestorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.biometric.BiometricPrompt;

import com.it_nomads.fluttersecurestorage.ciphers.StorageCipher;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Values encrypted with cipher and kept Base64-encoded in preferences.
 */
public final class SecureStorage {
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    public final Context context;
    public final Options options;
    public final KeyManager keyManager;
    public final SharedPreferences preferences;
    public final BiometricPrompt prompt;
    public StorageCipher cipher;

    public SecureStorage(Context context, Options options, SharedPreferences preferences, BiometricPrompt prompt) {
        this.context = context;
        this.options = options;
        // The alias is the prefix plus "_key"; a prefix of "p" gives "p_key".
        this.keyManager = new KeyManager(options.keyPrefix + "_key");
        this.preferences = preferences;
        this.prompt = prompt;
    }

    /** A write or read is tried once more when the cipher failed, not when the data did. */
    public static boolean canRetry(SecureStorage storage, String operation, String key, Exception error) {
        // Walks the whole cause chain, so a GeneralSecurityException wrapped at any depth counts
        // as a cipher failure; a chain with none returns false.
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof GeneralSecurityException) {
                Log.w("FlutterSecureStorage", "Retrying " + operation + " of " + key + " after cipher failure", error);
                return true;
            }
        }
        return false;
    }

    /**
     * Collects every entry in one editor and commits them together, so a failed commit leaves none
     * of the new values written. Values are UTF-8 encoded, encrypted, then Base64-encoded with
     * DEFAULT flags; a null value throws NullPointerException before the commit.
     */
    public static void reencryptAll(Map<String, String> values, SharedPreferences preferences, StorageCipher cipher) throws Exception {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), Base64.encodeToString(cipher.encrypt(entry.getValue().getBytes(UTF8)), Base64.DEFAULT));
        }
        // commit() writes synchronously and reports failure, which turns into an exception here.
        if (!editor.commit()) {
            throw new Exception("Failed to write re-encrypted values");
        }
    }

    public void resetAll(StorageAlgorithm algorithm, ResultCallback callback) {
        // The clear must come before the marker is written, or the clear would erase the new
        // marker as well; the result of this commit is not checked.
        preferences.edit().clear().commit();
        updateAlgorithmMarkers(algorithm);
        callback.onResult(null);
    }

    public void updateAlgorithmMarkers(StorageAlgorithm algorithm) {
        // Stores the enum name under prefix + "_ALGORITHM"; with prefix "p" and AES_GCM_NOPADDING,
        // "p_ALGORITHM" holds "AES_GCM_NOPADDING".
        preferences.edit().putString(options.keyPrefix + "_ALGORITHM", algorithm.name()).commit();
    }

    public void authenticate(Cipher cipher, ResultCallback callback) {
        // Passes the cipher and callback straight to the prompt.
        prompt.authenticate(cipher, callback);
    }

    public static final class Options {
        public final boolean resetOnError;
        public final String keyPrefix;
        public final StorageAlgorithm algorithm;

        public Options(boolean resetOnError, String keyPrefix, StorageAlgorithm algorithm) {
            this.resetOnError = resetOnError;
            this.keyPrefix = keyPrefix;
            this.algorithm = algorithm;
        }

        public boolean isBiometric() {
            // Only AES_GCM_BIOMETRIC counts as biometric; both other algorithms return false.
            return algorithm == StorageAlgorithm.AES_GCM_BIOMETRIC;
        }
    }

    /** Keeps the storage key under alias; the old biometric key it replaces stands under alias_old. */
    public static final class KeyManager {
        public final String alias;

        KeyManager(String alias) {
            this.alias = alias;
        }

        public StorageCipher wrap(Context context, Cipher cipher) {
            return new StorageCipher(cipher, alias);
        }

        public boolean isAvailable() {
            // True on API level 23 and above.
            return Build.VERSION.SDK_INT >= 23;
        }

        /** The old biometric key's entry, never the key the storage now uses. */
        public KeyEntry keyStore(Context context) {
            // With alias "p_key", this addresses "p_key_old".
            return new KeyEntry(context, alias + "_old");
        }
    }

    public static final class KeyEntry {
        private final Context context;
        private final String alias;

        KeyEntry(Context context, String alias) {
            this.context = context;
            this.alias = alias;
        }

        public void delete() {
            // Removes the alias entry from the key store preferences file in private mode,
            // committing synchronously; a missing alias is a no-op removal.
            context.getSharedPreferences(StorageCipher.KEY_STORE, Context.MODE_PRIVATE).edit().remove(alias).commit();
        }
    }
}
