/*
 * Robolectric tests for Parcel-based creators: a ClientParams round trip, out-of-order and unknown
 * fields, array creation, malformed headers, and per-type construction through TypedCreator. An
 * object is written as a header opened by beginField, then numbered fields each with its own
 * header, then closed by finishField. The parcel is rewound with setDataPosition(0) before a
 * CREATOR reads it back. Fields are matched by number, so their order does not matter and unknown
 * numbers are skipped.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.accounts.Account;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.location.LocationResult;

import common.ExpiringToken;

import java.util.Arrays;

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
        // Rewinding is required because writing leaves the position at the end, and the creator
        // reads from the current position.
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
        // Field 1, the version, is written by hand after the name, and field 9 is not a Scope
        // field. Both name and version must still be read, and field 9 must be skipped.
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
        // Each type from 0 to 29 must build an array of exactly the requested length.
        for (int type = 0; type < 30; type++) {
            Object[] array = new TypedCreator(type).newArray(2);
            assertEquals(2, array.length);
        }
        assertArrayEquals(new Scope[1], Scope.CREATOR.newArray(1));
    }

    @Test
    public void badObjectsRaiseParseException() {
        Parcel wrongHeader = Parcel.obtain();
        // A header id other than OBJECT_HEADER is rejected. The next case rejects an object header
        // whose declared size of 400 runs past the end of the parcel.
        ParcelWriter.writeHeader(wrongHeader, 7, 0);
        wrongHeader.setDataPosition(0);
        assertThrows(ParcelReader.ParseException.class, () -> Scope.CREATOR.createFromParcel(wrongHeader));
        Parcel pastEnd = Parcel.obtain();
        ParcelWriter.writeHeader(pastEnd, ParcelReader.OBJECT_HEADER, 400);
        pastEnd.setDataPosition(0);
        assertThrows(ParcelReader.ParseException.class, () -> Scope.CREATOR.createFromParcel(pastEnd));
    }

    @Test
    public void everyTypeReadsAnObjectOfItsOwnClass() {
        for (int type = 0; type < 30; type++) {
            Parcel parcel = Parcel.obtain();
            // Type 17 reads a class-name string instead of an object header; every other type gets
            // an empty object.
            if (type == 17) {
                parcel.writeString("androidx.media.AudioAttributesImplApi21");
            } else {
                ParcelWriter.finishField(ParcelWriter.beginField(ParcelReader.OBJECT_HEADER, parcel), parcel);
            }
            parcel.setDataPosition(0);
            TypedCreator creator = new TypedCreator(type);
            // The created object's class must equal the component type of the creator's array
            // type, which ties newArray and createFromParcel to the same class.
            assertEquals("type " + type, creator.newArray(0).getClass().getComponentType(), creator.createFromParcel(parcel).getClass());
        }
    }

    @Test
    public void signInAccountAndLocationsComeBackWithTheirFields() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginField(ParcelReader.OBJECT_HEADER, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(3);
        // Index i holds the string for field i. Indices 0 and 1 are unused, field 1 being the
        // version, and fields 6, 8 and 10 are written below as a Uri, a long and a scope array.
        String[] strings = {null, null, "id", "token", "a@b.c", "Ann B", null, "code", null, "hash", null, "Ann", "B"};
        for (int id = 2; id <= 12; id++) {
            if (strings[id] != null) {
                ParcelWriter.writeString(parcel, id, strings[id]);
            }
        }
        ParcelWriter.writeParcelable(parcel, 6, Uri.parse("https://x.test/p.png"), 0);
        // Field 8 carries an 8-byte long, read back as expiration.
        ParcelWriter.writeHeader(parcel, 8, 8);
        parcel.writeLong(1234L);
        ParcelWriter.writeTypedArray(parcel, 10, new Scope[]{new Scope(1, "email")}, 0);
        ParcelWriter.finishField(start, parcel);
        parcel.setDataPosition(0);
        GoogleSignInAccount account = (GoogleSignInAccount) GoogleSignInAccount.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList(3, "id", "token", "a@b.c", "Ann B", "https://x.test/p.png", "code", 1234L, "hash", "Ann", "B"),
                Arrays.asList(account.version, account.id, account.idToken, account.email, account.displayName, account.uri.toString(),
                        account.authCode, account.expiration, account.hashedId, account.givenName, account.familyName));
        assertEquals("email", ((Scope) account.scopes.get(0)).name);
        Location location = new Location("gps");
        location.setLatitude(52.5);
        Parcel locations = Parcel.obtain();
        // The location list is written as a typed array in field 1 of an outer object, and
        // TypedCreator 26 reads it into a LocationResult.
        int outer = ParcelWriter.beginField(ParcelReader.OBJECT_HEADER, locations);
        ParcelWriter.writeTypedArray(locations, 1, new Location[]{location}, 0);
        ParcelWriter.finishField(outer, locations);
        locations.setDataPosition(0);
        LocationResult result = (LocationResult) new TypedCreator(26).createFromParcel(locations);
        assertEquals(52.5, ((Location) result.locations.get(0)).getLatitude(), 0);
    }
}
