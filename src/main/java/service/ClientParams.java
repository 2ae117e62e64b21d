/*
 * Parcelable bundle of the parameters a client sends: version, service and client codes, caller
 * name, binder, scopes, extras, account, two token arrays, flags, mode and tag. Its fields are
 * assigned once and never checked. Writing is handed to TypedCreator, so the field order on the
 * wire is set there and not here.
 */
package service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedCreator;

import com.google.android.gms.common.api.Scope;

import common.ExpiringToken;

public final class ClientParams implements Parcelable {
    /**
     * Shared creator that builds ClientParams from a parcel, constructed with 13.
     */
    public static final TypedCreator CREATOR = new TypedCreator(13);
    /**
     * Zero-length arrays offered as defaults; the constructor itself does not replace a null with
     * them.
     */
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final ExpiringToken[] DEFAULT_TOKENS = new ExpiringToken[0];

    public final int version;
    public final int serviceCode;
    public final int clientVersion;
    public final String callerName;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final ExpiringToken[] tokens;
    public final ExpiringToken[] apiTokens;
    public final boolean enabled;
    public final int mode;
    public final boolean requested;
    public final String tag;

    public ClientParams(int version, int serviceCode, int clientVersion, String callerName, IBinder binder, Scope[] scopes, Bundle extras, Account account,
                        ExpiringToken[] tokens, ExpiringToken[] apiTokens, boolean enabled, int mode, boolean requested, String tag) {
        this.version = version;
        this.serviceCode = serviceCode;
        this.clientVersion = clientVersion;
        this.callerName = callerName;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.tokens = tokens;
        this.apiTokens = apiTokens;
        this.enabled = enabled;
        this.mode = mode;
        this.requested = requested;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        // 0 marks that no special objects such as file descriptors are flagged for this parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the whole object to the static TypedCreator.writeToParcel together with the given
        // flags.
        TypedCreator.writeToParcel(this, dest, flags);
    }
}
