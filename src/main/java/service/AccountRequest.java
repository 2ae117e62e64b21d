/*
 * Immutable holder of a version, an Account, an int mode and a GoogleSignInAccount, all set once
 * by the constructor without checks.
 */
package service;

import android.accounts.Account;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountRequest {
    public final int version;
    public final Account account;
    public final int mode;
    public final GoogleSignInAccount googleSignInAccount;

    public AccountRequest(int version, Account account, int mode, GoogleSignInAccount googleSignInAccount) {
        this.version = version;
        this.account = account;
        this.mode = mode;
        this.googleSignInAccount = googleSignInAccount;
    }
}
