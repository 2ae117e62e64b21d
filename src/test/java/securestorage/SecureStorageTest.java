/*
 * Exercises SecureStorage's write, algorithm-migration and biometric app-key paths under
 * Robolectric against one shared-preferences file and one AES key generated per test instance.
 * Each OperationHandler is built with a trailing number that differs by path (14, 12, 13, 15),
 * then driven by calling onResult or onError directly. A Recorder captures what each path reports.
 * FlakyCipher makes its first encryptions throw. The decrypt helpers read each stored value as a
 * Base64 string holding a 16-byte IV followed by AES/CBC ciphertext.
 */
package securestorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.biometric.BiometricPrompt;

import app.dispatch.OperationHandler;

import com.it_nomads.fluttersecurestorage.ciphers.StorageCipher;

import handlers.FailureCallback;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = context.getSharedPreferences("storage", 0);
    private final SecretKey key = newKey();
    private final Recorder recorder = new Recorder();

    static final class Recorder implements WriteCallback {
        /**
         * It starts as "unset", so assertNull(result) proves that onResult was called with null
         * rather than never called.
         */
        Object result = "unset";
        Exception error;

        public void onResult(Object result) {
            this.result = result;
        }

        public void onError(Exception error) {
            this.error = error;
        }
    }

    /** A storage cipher whose first failures calls fail as a broken cipher would. */
    final class FlakyCipher extends StorageCipher {
        int failures;

        FlakyCipher(int failures) throws Exception {
            // The parent gets a cipher already set up to encrypt with the test key; a null IV lets
            // the provider pick a random one.
            super(cipher(Cipher.ENCRYPT_MODE, key, null), "alias");
            this.failures = failures;
        }

        @Override
        public byte[] encrypt(byte[] input) throws Exception {
            // The count drops on every call, so FlakyCipher(1) fails once and then encrypts, while
            // FlakyCipher(2) fails twice.
            if (failures-- > 0) {
                throw new GeneralSecurityException("key invalidated");
            }
            return super.encrypt(input);
        }
    }

    private static SecretKey newKey() {
        try {
            return KeyGenerator.getInstance("AES").generateKey();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, SecretKey key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, iv == null ? null : new IvParameterSpec(iv));
        return cipher;
    }

    private String decrypt(String stored) throws Exception {
        return decrypt(stored, key);
    }

    private static String decrypt(String stored, SecretKey key) throws Exception {
        byte[] bytes = Base64.decode(stored, 0);
        // The first 16 bytes are the IV and the rest is ciphertext; a 48-byte value, for example,
        // gives a 16-byte IV and 32 bytes to decrypt.
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(bytes, 16));
        return new String(cipher.doFinal(bytes, 16, bytes.length - 16), SecureStorage.UTF8);
    }

    private SecureStorage storage(boolean resetOnError, StorageAlgorithm algorithm) {
        // The second Options string is the preference-key prefix, as the prefixed "_ALGORITHM" and
        // "_BACKUP_" keys asserted below show; the BiometricPrompt stub answers each
        // authentication at once with the cipher it was given.
        return new SecureStorage(context, new SecureStorage.Options(resetOnError, "VGhpcyBpcyB0aGUgcHJlZml4", algorithm), preferences, new BiometricPrompt());
    }

    @Test
    public void valueIsEncryptedAndWrittenWithOneRetryAfterACipherFailure() throws Exception {
        SecureStorage storage = storage(false, StorageAlgorithm.AES_GCM_NOPADDING);
        // The first encrypt fails and the write retries once, so it succeeds, reports a null
        // result and stores ciphertext that the test key decrypts.
        new OperationHandler("token", "s3cret", recorder, storage, 14).onResult(new FlakyCipher(1));
        assertNull(recorder.result);
        assertEquals("s3cret", decrypt(preferences.getString("token", null)));
        // Two failures outlast the single retry, so the second error reaches the recorder and
        // nothing is stored under "other".
        new OperationHandler("other", "value", recorder, storage, 14).onResult(new FlakyCipher(2));
        assertEquals("key invalidated", recorder.error.getMessage());
        assertFalse(preferences.contains("other"));
    }

    @Test
    public void migrationEndsInItsCallbackOrResetsOnError() {
        // On this path success reports a null result to the recorder.
        new OperationHandler(recorder, null, null, null, 12).onResult(null);
        assertNull(recorder.result);
        preferences.edit().putString("old", "x").commit();
        // With resetOnError true, a failed migration clears the stored values and records the
        // target algorithm under the prefixed "_ALGORITHM" key.
        new OperationHandler(recorder, StorageAlgorithm.AES_GCM_NOPADDING, "AES_CBC", storage(true, StorageAlgorithm.AES_GCM_NOPADDING), 12).onError(new Exception());
        assertFalse(preferences.contains("old"));
        assertEquals("AES_GCM_NOPADDING", preferences.getString("VGhpcyBpcyB0aGUgcHJlZml4_ALGORITHM", null));
        Recorder failed = new Recorder();
        // Without reset, the error is wrapped: its message names the old algorithm and its cause
        // is the original exception.
        new OperationHandler(failed, null, "AES_CBC", storage(false, StorageAlgorithm.AES_GCM_NOPADDING), 12).onError(new Exception("bad"));
        assertTrue(failed.error.getMessage().contains("AES_CBC"));
        assertEquals("bad", failed.error.getCause().getMessage());
    }

    @Test
    public void biometricMigrationReencryptsEveryValueAndDropsTheBackup() throws Exception {
        SecureStorage storage = storage(false, StorageAlgorithm.AES_GCM_BIOMETRIC);
        // A leftover backup value and the backup marker are seeded; a finished migration must
        // remove both.
        preferences.edit().putString("backup_a", "old").putString("VGhpcyBpcyB0aGUgcHJlZml4_BACKUP_AES_GCM_BIOMETRIC", "1").commit();
        SharedPreferences keys = context.getSharedPreferences(StorageCipher.KEY_STORE, 0);
        String alias = storage.keyManager.alias;
        // The key store gets a stale key, an "_old" entry for the alias and the current key, which
        // is the test key in Base64, so decrypt can check the re-encrypted values.
        keys.edit().putString("oldKey", "k").putString(alias + "_old", "k").putString(alias, Base64.encodeToString(key.getEncoded(), 0)).commit();
        OperationHandler done = new OperationHandler(recorder, null, null, null, 12);
        MigrationState state = new MigrationState(done, storage, StorageAlgorithm.AES_GCM_BIOMETRIC, preferences, "backup_");
        HashMap<String, String> values = new HashMap<>();
        values.put("a", "one");
        values.put("b", "two");
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, null);
        // Both values are re-encrypted; success ends in the done callback, which passes a null
        // result to the recorder.
        new OperationHandler(cipher, values, new StorageCipher(cipher, "oldKey"), state, 13).onResult(cipher);
        assertNull(recorder.result);
        // The values are decrypted with the key the store holds afterwards, which also proves the
        // current key was kept.
        SecretKey kept = new SecretKeySpec(Base64.decode(keys.getString(alias, ""), 0), "AES");
        assertEquals("one", decrypt(preferences.getString("a", null), kept));
        assertEquals("two", decrypt(preferences.getString("b", null), kept));
        assertFalse(preferences.contains("backup_a"));
        assertFalse(preferences.contains("VGhpcyBpcyB0aGUgcHJlZml4_BACKUP_AES_GCM_BIOMETRIC"));
        assertEquals("AES_GCM_BIOMETRIC", preferences.getString("VGhpcyBpcyB0aGUgcHJlZml4_ALGORITHM", null));
        // Both stale key entries must be gone, while the current alias stays.
        assertFalse(keys.contains("oldKey") || keys.contains(alias + "_old"));
        assertTrue(storage.cipher != null);
    }

    @Test
    public void appKeyIsRelocatedAfterASecondAuthenticationOrReportsItsLoss() throws Exception {
        // The app key is stored in the "legacy" file under this entry name, encrypted under the
        // test key with a 16-byte IV of zeros and Base64-encoded; the same IV is used again to
        // decrypt it.
        String entry = "BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK";
        byte[] iv = new byte[16];
        byte[] appKeyBytes = "0123456789abcdef".getBytes(SecureStorage.UTF8);
        context.getSharedPreferences("legacy", 0).edit()
                .putString(entry, Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(appKeyBytes), 0)).commit();
        // The "current" key chains to one in the "legacy" file, where the entry was written; after
        // a successful run the entry appears in "current" and the key store holds "app".
        AppKey appKey = new AppKey("app", "current", new AppKey("app", "legacy", null));
        FailureCallback relocated = new FailureCallback(recorder, null, null, 0, false);
        // The decrypting cipher recovers the app key; the FailureCallback wraps the recorder,
        // which ends with a null result.
        new OperationHandler(appKey, cipher(Cipher.DECRYPT_MODE, key, iv), relocated, storage(false, StorageAlgorithm.AES_GCM_BIOMETRIC), 15).onResult(new Object());
        assertNull(recorder.result);
        assertTrue(context.getSharedPreferences("current", 0).contains(entry));
        assertTrue(context.getSharedPreferences(StorageCipher.KEY_STORE, 0).contains("app"));
        // A chain whose files hold no entry fails with "No biometric app key found to recover",
        // reported through the same recorder.
        new OperationHandler(new AppKey("gone", "none", null), null, relocated, storage(false, StorageAlgorithm.AES_GCM_BIOMETRIC), 15).onResult(new Object());
        assertEquals("No biometric app key found to recover", recorder.error.getMessage());
    }
}
