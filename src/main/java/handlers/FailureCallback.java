package handlers;

import android.content.Context;
import android.util.Base64;

import app.dispatch.OperationHandler;

import securestorage.AppKey;
import securestorage.ResultCallback;
import securestorage.SecureStorage;

import javax.crypto.Cipher;

/**
 * Kind 5 ends an app-key relocation: after the second authentication it stores the recovered key
 * bytes, encrypted with cipher, under the target key's preferences, then reports to the
 * relocation's own callback (the owner's tertiary). Any other kind passes both outcomes to the
 * ResultCallback it was built with.
 */
public final class FailureCallback implements ResultCallback {
    public final Object owner;
    public final Cipher cipher;
    public final byte[] bytes;
    public final int kind;
    public final boolean retried;

    public FailureCallback(Object owner, Cipher cipher, byte[] bytes, int kind, boolean retried) {
        this.owner = owner;
        this.cipher = cipher;
        this.bytes = bytes;
        this.kind = kind;
        this.retried = retried;
    }

    @Override
    public void onResult(Object result) {
        if (kind != 5) {
            ((ResultCallback) owner).onResult(result);
            return;
        }
        OperationHandler relocation = (OperationHandler) owner;
        try {
            AppKey appKey = (AppKey) relocation.primary;
            Context context = ((SecureStorage) relocation.quaternary).context;
            String wrapped = Base64.encodeToString(cipher.doFinal(bytes), Base64.DEFAULT);
            context.getSharedPreferences(appKey.withAlias(appKey.alias()).prefsName(), Context.MODE_PRIVATE).edit()
                    .putString("BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK", wrapped).commit();
            ((ResultCallback) relocation.tertiary).onResult(null);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Exception error) {
        if (kind != 5) {
            ((ResultCallback) owner).onError(error);
        } else {
            ((ResultCallback) ((OperationHandler) owner).tertiary).onError(error);
        }
    }
}
