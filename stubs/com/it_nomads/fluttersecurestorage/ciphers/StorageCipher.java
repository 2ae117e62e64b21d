/*
 * Stand-in for the secure-storage plug-in's storage cipher: encrypts with the AES cipher it wraps
 * (javax.crypto), the IV written before the data; deleteKey() deletes its key from the key
 * preferences.
 */
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

import javax.crypto.Cipher;

public class StorageCipher {
    public static final String KEY_STORE = "FlutterSecureKeyStorage";

    private final Cipher cipher;
    private final String alias;

    public StorageCipher(Cipher cipher, String alias) {
        this.cipher = cipher;
        this.alias = alias;
    }

    public byte[] encrypt(byte[] input) throws Exception {
        byte[] iv = cipher.getIV();
        byte[] data = cipher.doFinal(input);
        byte[] output = new byte[iv.length + data.length];
        System.arraycopy(iv, 0, output, 0, iv.length);
        System.arraycopy(data, 0, output, iv.length, data.length);
        return output;
    }

    public void deleteKey(Context context) {
        context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE).edit().remove(alias).commit();
    }
}
