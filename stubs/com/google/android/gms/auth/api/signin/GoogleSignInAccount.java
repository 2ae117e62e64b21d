/*
 * Stand-in for Google Play services' GoogleSignInAccount: a signed-in account's fields as read from a parcel.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import app.parcel.TypedCreator;
import java.util.List;

/**
 * Play services' GoogleSignInAccount implements Parcelable; this stub does not, so it cannot be
 * written to a parcel.
 */
public final class GoogleSignInAccount {
    public static final TypedCreator CREATOR = new TypedCreator(0);

    public final int version;
    public final String id;
    public final String idToken;
    public final String email;
    public final String displayName;
    public final Uri uri;
    public final String authCode;
    public final long expiration;
    public final String hashedId;
    public final List scopes;
    public final String givenName;
    public final String familyName;

    public GoogleSignInAccount(int version, String id, String idToken, String email, String displayName, Uri uri, String authCode, long expiration, String hashedId, List scopes, String givenName, String familyName) {
        this.version = version;
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.uri = uri;
        this.authCode = authCode;
        this.expiration = expiration;
        this.hashedId = hashedId;
        this.scopes = scopes;
        this.givenName = givenName;
        this.familyName = familyName;
    }
}
