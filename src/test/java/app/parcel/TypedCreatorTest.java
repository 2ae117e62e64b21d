package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;

import common.ExpiringToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serial.ParcelReader;
import serial.ParcelWriter;

import service.ClientParams;

@RunWith(RobolectricTestRunner.class)
public class TypedCreatorTest {
    @Test
    public void clientParamsRoundTrip() {
        ClientParams params = new ClientParams(6, 2, 7, "caller", null, new Scope[]{new Scope(1, "email")}, new Bundle(),
                new Account("a@b.c", "t"), new ExpiringToken[]{new ExpiringToken(9L, "n", 1)}, new ExpiringToken[0], true, 3, true, "tag");
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ClientParams read = (ClientParams) ClientParams.CREATOR.createFromParcel(parcel);
        assertEquals("caller", read.callerName);
        assertEquals("email", read.scopes[0].name);
        assertEquals("a@b.c", read.account.name);
        assertEquals(9L, read.tokens[0].value);
        assertEquals(3, read.mode);
        assertEquals("tag", read.tag);
        assertEquals(true, read.enabled && read.requested);
    }

    @Test
    public void readsFieldsInAnyOrderAndSkipsUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginField(ParcelReader.OBJECT_HEADER, parcel);
        ParcelWriter.writeString(parcel, 2, "profile");
        ParcelWriter.writeString(parcel, 9, "unknown");
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(5);
        ParcelWriter.finishField(start, parcel);
        parcel.setDataPosition(0);
        Scope scope = (Scope) Scope.CREATOR.createFromParcel(parcel);
        assertEquals(5, scope.version);
        assertEquals("profile", scope.name);
    }

    @Test
    public void newArrayForEveryType() {
        for (int type = 0; type < 30; type++) {
            Object[] array = new TypedCreator(type).newArray(2);
            assertEquals(2, array.length);
        }
        assertArrayEquals(new Scope[1], Scope.CREATOR.newArray(1));
    }

    @Test
    public void badObjectsRaiseParseException() {
        Parcel wrongHeader = Parcel.obtain();
        ParcelWriter.writeHeader(wrongHeader, 7, 0);
        wrongHeader.setDataPosition(0);
        assertThrows(ParcelReader.ParseException.class, () -> Scope.CREATOR.createFromParcel(wrongHeader));
        Parcel pastEnd = Parcel.obtain();
        ParcelWriter.writeHeader(pastEnd, ParcelReader.OBJECT_HEADER, 400);
        pastEnd.setDataPosition(0);
        assertThrows(ParcelReader.ParseException.class, () -> Scope.CREATOR.createFromParcel(pastEnd));
    }
}
