/*
 * Reads the ClientParams back with CREATOR from a rewound parcel, so the printed fields come from
 * the copy, not from the object that was written.
 */
package example;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;

import app.dispatch.DirectExecutor;

import com.google.android.gms.common.api.Scope;

import common.ExpiringToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import service.ClientParams;

/**
 * A short example, run under Robolectric: writes client parameters into a Parcel, reads them back
 * through TypedCreator and prints them from a DirectExecutor.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        ClientParams params = new ClientParams(6, 1, 12451000, "com.example.app", null, new Scope[]{new Scope(1, "email")}, new Bundle(),
                new Account("user@example.com", "com.google"), new ExpiringToken[0], new ExpiringToken[0], true, 0, false, "example");
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without rewinding, createFromParcel
        // would start reading past everything just written.
        parcel.setDataPosition(0);
        ClientParams read = (ClientParams) ClientParams.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Only the caller name, account name, first scope name and tag are printed; the other
        // constructor values, such as the empty token arrays, go through the round trip unchecked.
        new DirectExecutor(0).execute(() -> System.out.println("Read back: caller=" + read.callerName + " account=" + read.account.name
                + " scope=" + read.scopes[0].name + " tag=" + read.tag));
    }
}
