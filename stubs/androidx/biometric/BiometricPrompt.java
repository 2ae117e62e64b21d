/*
 * Stand-in for androidx.biometric's BiometricPrompt: no fingerprint sensor here, so every
 * authentication succeeds at once and hands the cipher straight back.
 */
package androidx.biometric;

import securestorage.ResultCallback;

import javax.crypto.Cipher;

public class BiometricPrompt {
    public void authenticate(Cipher cipher, ResultCallback callback) {
        callback.onResult(cipher);
    }
}
