/*
 * Stand-in for the secure-storage plug-in's app-key cipher source: an AES key per app-key alias,
 * made once and kept Base64-encoded in the key preferences; getCipher() gives a cipher that
 * encrypts with it.
 */
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import securestorage.AppKey;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AppKeyCipherSource {
    private final String alias;

    private AppKeyCipherSource(String alias) {
        this.alias = alias;
    }

    public static AppKeyCipherSource forKey(Context context, AppKey appKey) {
        return new AppKeyCipherSource(appKey.alias());
    }

    public Cipher getCipher(Context context) throws Exception {
        SharedPreferences keys = context.getSharedPreferences(StorageCipher.KEY_STORE, Context.MODE_PRIVATE);
        String stored = keys.getString(alias, null);
        if (stored == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            stored = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.DEFAULT);
            keys.edit().putString(alias, stored).commit();
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(stored, Base64.DEFAULT), "AES"));
        return cipher;
    }
}
