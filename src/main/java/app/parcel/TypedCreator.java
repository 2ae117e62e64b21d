package app.parcel;

import common.ExpiringToken;
import common.ResultDetails;

import service.ResponseData;
import service.SensorConfig;
import service.ClientParams;
import service.PeriodicRecord;
import service.FlagSet;
import service.ItemList;
import service.AccountRequest;
import service.BinderRequest;
import service.ScopeHolder;

import state.FlagValue;
import state.IntentHolder;
import state.ToggleValue;

import android.accounts.Account;
import android.app.PendingIntent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import androidx.versionedparcelable.ParcelImpl;

import location.CallbackRequest;
import location.ClientIdentity;
import location.LocationUpdateRequest;
import location.RequestEnvelope;
import location.StatusResponse;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import serial.ParcelReader;
import serial.ParcelWriter;

import settings.ActivityRequest;
import settings.Capabilities;
import settings.DeviceEvent;
import settings.StatusDetail;
import settings.TimeWindow;

import java.util.ArrayList;
import java.util.List;

public final class TypedCreator implements Parcelable.Creator {
    
    public final int type;

    public TypedCreator(int type) {
        this.type = type;
    }

    public static void writeToParcel(ClientParams value, Parcel dest, int flags) {
        int start = ParcelWriter.beginField(ParcelReader.OBJECT_HEADER, dest);
        int version = value.version;
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(version);
        int serviceCode = value.serviceCode;
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(serviceCode);
        int clientVersion = value.clientVersion;
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(clientVersion);
        ParcelWriter.writeString(dest, 4, value.callerName);
        ParcelWriter.writeBinder(dest, 5, value.binder);
        ParcelWriter.writeTypedArray(dest, 6, value.scopes, flags);
        Bundle bundle = value.extras;
        if (bundle != null) {
            int bundleStart = ParcelWriter.beginField(7, dest);
            dest.writeBundle(bundle);
            ParcelWriter.finishField(bundleStart, dest);
        }
        ParcelWriter.writeParcelable(dest, 8, value.account, flags);
        ParcelWriter.writeTypedArray(dest, 10, value.tokens, flags);
        ParcelWriter.writeTypedArray(dest, 11, value.apiTokens, flags);
        int enabled = value.enabled ? 1 : 0;
        ParcelWriter.writeHeader(dest, 12, 4);
        dest.writeInt(enabled);
        int mode = value.mode;
        ParcelWriter.writeHeader(dest, 13, 4);
        dest.writeInt(mode);
        int requested = value.requested ? 1 : 0;
        ParcelWriter.writeHeader(dest, 14, 4);
        dest.writeInt(requested);
        ParcelWriter.writeString(dest, 15, value.tag);
        ParcelWriter.finishField(start, dest);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                int end = ParcelReader.readObjectHeader(parcel);
                int version = 0;
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri uri = null;
                String authCode = null;
                String hashedId = null;
                ArrayList scopes = null;
                String givenName = null;
                String familyName = null;
                long expiration = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            id = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            idToken = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            email = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            displayName = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            uri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            authCode = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            expiration = ParcelReader.readLong(header, parcel);
                            break;
                        case 9:
                            hashedId = ParcelReader.readString(header, parcel);
                            break;
                        case 10:
                            scopes = ParcelReader.readTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            givenName = ParcelReader.readString(header, parcel);
                            break;
                        case 12:
                            familyName = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new GoogleSignInAccount(version, id, idToken, email, displayName, uri, authCode, expiration, hashedId, scopes, givenName, familyName);
            }
            case 1: {
                int end = ParcelReader.readObjectHeader(parcel);
                String message = null;
                PendingIntent pendingIntent = null;
                int version = 0;
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            code = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            message = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new ResultDetails(version, code, pendingIntent, message);
            }
            case 2: {
                int end = ParcelReader.readObjectHeader(parcel);
                String name = null;
                long value = -1;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            name = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            value = ParcelReader.readLong(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new ExpiringToken(value, name, version);
            }
            case 3: {
                int end = ParcelReader.readObjectHeader(parcel);
                String name = null;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            name = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new Scope(version, name);
            }
            case 4: {
                int end = ParcelReader.readObjectHeader(parcel);
                String message = null;
                ResultDetails details = null;
                int code = 0;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            code = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            message = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            details = (ResultDetails) ParcelReader.readParcelable(parcel, header, ResultDetails.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new Status(code, message, pendingIntent, details);
            }
            case 5: {
                int end = ParcelReader.readObjectHeader(parcel);
                String name = null;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            name = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new ScopeHolder(version, name);
            }
            case 6: {
                int end = ParcelReader.readObjectHeader(parcel);
                int version = 0;
                ArrayList records = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            records = ParcelReader.readTypedList(parcel, header, PeriodicRecord.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new ItemList(version, records);
            }
            case 7: {
                int end = ParcelReader.readObjectHeader(parcel);
                int first = 0;
                int second = 0;
                int third = 0;
                long startTime = 0;
                long endTime = 0;
                String name = null;
                String detail = null;
                int count = 0;
                int extra = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            second = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            third = ParcelReader.readInt(header, parcel);
                            break;
                        case 4:
                            startTime = ParcelReader.readLong(header, parcel);
                            break;
                        case 5:
                            endTime = ParcelReader.readLong(header, parcel);
                            break;
                        case 6:
                            name = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            detail = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            count = ParcelReader.readInt(header, parcel);
                            break;
                        case 9:
                            extra = ParcelReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new PeriodicRecord(first, second, third, startTime, endTime, name, detail, count, extra);
            }
            case 8: {
                int end = ParcelReader.readObjectHeader(parcel);
                int version = 0;
                Account account = null;
                int mode = 0;
                GoogleSignInAccount googleSignInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 3:
                            mode = ParcelReader.readInt(header, parcel);
                            break;
                        case 4:
                            googleSignInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new AccountRequest(version, account, mode, googleSignInAccount);
            }
            case 9: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean firstFlag = false;
                IBinder binder = null;
                ResultDetails details = null;
                boolean secondFlag = false;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            binder = ParcelReader.readBinder(header, parcel);
                            break;
                        case 3:
                            details = (ResultDetails) ParcelReader.readParcelable(parcel, header, ResultDetails.CREATOR);
                            break;
                        case 4:
                            firstFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 5:
                            secondFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new BinderRequest(version, binder, details, firstFlag, secondFlag);
            }
            case 10: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                int version = 0;
                int firstValue = 0;
                int secondValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            secondFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 4:
                            firstValue = ParcelReader.readInt(header, parcel);
                            break;
                        case 5:
                            secondValue = ParcelReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new FlagSet(version, firstFlag, secondFlag, firstValue, secondValue);
            }
            case 11: {
                int end = ParcelReader.readObjectHeader(parcel);
                int code = 0;
                Bundle bundle = null;
                ExpiringToken[] tokens = null;
                SensorConfig sensorConfig = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1: {
                            int size = ParcelReader.readSize(header, parcel);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                bundle = null;
                                break;
                            }
                            bundle = parcel.readBundle();
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        case 2:
                            tokens = (ExpiringToken[]) ParcelReader.readTypedArray(parcel, header, ExpiringToken.CREATOR);
                            break;
                        case 3:
                            code = ParcelReader.readInt(header, parcel);
                            break;
                        case 4:
                            sensorConfig = (SensorConfig) ParcelReader.readParcelable(parcel, header, SensorConfig.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                ResponseData responseData = new ResponseData();
                responseData.extras = bundle;
                responseData.tokens = tokens;
                responseData.code = code;
                responseData.config = sensorConfig;
                return responseData;
            }
            case 12: {
                int end = ParcelReader.readObjectHeader(parcel);
                int[] firstValues = null;
                int[] secondValues = null;
                FlagSet flagSet = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flagSet = (FlagSet) ParcelReader.readParcelable(parcel, header, FlagSet.CREATOR);
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            secondFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 4: {
                            int size = ParcelReader.readSize(header, parcel);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                firstValues = null;
                                break;
                            }
                            firstValues = parcel.createIntArray();
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        case 5:
                            count = ParcelReader.readInt(header, parcel);
                            break;
                        case 6: {
                            int size = ParcelReader.readSize(header, parcel);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                secondValues = null;
                                break;
                            }
                            secondValues = parcel.createIntArray();
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new SensorConfig(flagSet, firstFlag, secondFlag, firstValues, count, secondValues);
            }
            case 13: {
                int end = ParcelReader.readObjectHeader(parcel);
                int version = 0;
                int serviceCode = 0;
                Scope[] scopes = ClientParams.DEFAULT_SCOPES;
                ExpiringToken[] tokens = ClientParams.DEFAULT_TOKENS;
                ExpiringToken[] apiTokens = tokens;
                int mode = 0;
                int clientVersion = 0;
                boolean enabled = false;
                boolean requested = false;
                String callerName = null;
                String tag = null;
                IBinder binder = null;
                Account account = null;
                Bundle bundle = new Bundle();
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            serviceCode = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            clientVersion = ParcelReader.readInt(header, parcel);
                            break;
                        case 4:
                            callerName = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            binder = ParcelReader.readBinder(header, parcel);
                            break;
                        case 6:
                            scopes = (Scope[]) ParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7: {
                            int size = ParcelReader.readSize(header, parcel);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                bundle = null;
                                break;
                            }
                            bundle = parcel.readBundle();
                            parcel.setDataPosition(position + size);
                            break;
                        }
                        case 8:
                            account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 10:
                            tokens = (ExpiringToken[]) ParcelReader.readTypedArray(parcel, header, ExpiringToken.CREATOR);
                            break;
                        case 11:
                            apiTokens = (ExpiringToken[]) ParcelReader.readTypedArray(parcel, header, ExpiringToken.CREATOR);
                            break;
                        case 12:
                            enabled = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 13:
                            mode = ParcelReader.readInt(header, parcel);
                            break;
                        case 14:
                            requested = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 15:
                            tag = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new ClientParams(version, serviceCode, clientVersion, callerName, binder, scopes, bundle, account, tokens, apiTokens, enabled, mode, requested, tag);
            }
            case 14: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean flag = false;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            flag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 2:
                            value = ParcelReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new FlagValue(value, flag);
            }
            case 15: {
                int end = ParcelReader.readObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new IntentHolder(pendingIntent);
            }
            case 16: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean flag = false;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            value = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            flag = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new ToggleValue(value, flag);
            }
            case 17: {
                return new ParcelImpl(parcel);
            }
            case 18: {
                int end = ParcelReader.readObjectHeader(parcel);
                String tag = null;
                PendingIntent pendingIntent = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            firstBinder = ParcelReader.readBinder(header, parcel);
                            break;
                        case 3:
                            secondBinder = ParcelReader.readBinder(header, parcel);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 6:
                            tag = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new CallbackRequest(version, firstBinder, secondBinder, pendingIntent, tag);
            }
            case 19: {
                int end = ParcelReader.readObjectHeader(parcel);
                LocationRequest locationRequest = null;
                ArrayList holders = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                long maxAge = Long.MAX_VALUE;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            locationRequest = (LocationRequest) ParcelReader.readParcelable(parcel, header, LocationRequest.CREATOR);
                            break;
                        case 5:
                            holders = ParcelReader.readTypedList(parcel, header, ScopeHolder.CREATOR);
                            break;
                        case 8:
                            firstFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 9:
                            secondFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 11:
                            thirdFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 12:
                            fourthFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 13:
                            // read and discarded
                            ParcelReader.readString(header, parcel);
                            break;
                        case 14:
                            maxAge = ParcelReader.readLong(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new LocationUpdateRequest(locationRequest, holders, firstFlag, secondFlag, thirdFlag, fourthFlag, maxAge);
            }
            case 20: {
                int end = ParcelReader.readObjectHeader(parcel);
                int operation = 1;
                LocationUpdateRequest locationUpdateRequest = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                PendingIntent pendingIntent = null;
                IBinder thirdBinder = null;
                String tag = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            operation = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            locationUpdateRequest = (LocationUpdateRequest) ParcelReader.readParcelable(parcel, header, LocationUpdateRequest.CREATOR);
                            break;
                        case 3:
                            firstBinder = ParcelReader.readBinder(header, parcel);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            secondBinder = ParcelReader.readBinder(header, parcel);
                            break;
                        case 6:
                            thirdBinder = ParcelReader.readBinder(header, parcel);
                            break;
                        case 8:
                            tag = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new RequestEnvelope(operation, locationUpdateRequest, firstBinder, secondBinder, pendingIntent, thirdBinder, tag);
            }
            case 21: {
                int end = ParcelReader.readObjectHeader(parcel);
                String packageName = null;
                String attribution = null;
                String listenerId = null;
                ArrayList tokens = null;
                ClientIdentity parent = null;
                int uid = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            uid = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            packageName = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            attribution = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            listenerId = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            parent = (ClientIdentity) ParcelReader.readParcelable(parcel, header, ClientIdentity.CREATOR);
                            break;
                        case 8:
                            tokens = ParcelReader.readTypedList(parcel, header, ExpiringToken.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new ClientIdentity(uid, packageName, attribution, listenerId, tokens, parent);
            }
            case 22: {
                int end = ParcelReader.readObjectHeader(parcel);
                Status status = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            status = (Status) ParcelReader.readParcelable(parcel, header, Status.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new StatusResponse(status);
            }
            case 23: {
                int end = ParcelReader.readObjectHeader(parcel);
                long maxAge = Long.MAX_VALUE;
                int granularity = 0;
                boolean flag = false;
                ClientIdentity clientIdentity = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            maxAge = ParcelReader.readLong(header, parcel);
                            break;
                        case 2:
                            granularity = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            flag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 5:
                            clientIdentity = (ClientIdentity) ParcelReader.readParcelable(parcel, header, ClientIdentity.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new TimeWindow(maxAge, granularity, flag, clientIdentity);
            }
            case 24: {
                int end = ParcelReader.readObjectHeader(parcel);
                long elapsedTime = 0;
                int firstStatus = 1;
                int secondStatus = 1;
                int availability = 1000;
                DeviceEvent[] deviceEvents = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstStatus = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            secondStatus = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            elapsedTime = ParcelReader.readLong(header, parcel);
                            break;
                        case 4:
                            availability = ParcelReader.readInt(header, parcel);
                            break;
                        case 5:
                            deviceEvents = (DeviceEvent[]) ParcelReader.readTypedArray(parcel, header, DeviceEvent.CREATOR);
                            break;
                        case 6:
                            // read and discarded
                            ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new LocationAvailability(availability, firstStatus, secondStatus, elapsedTime, deviceEvents);
            }
            case 25: {
                int end = ParcelReader.readObjectHeader(parcel);
                WorkSource workSource = new WorkSource();
                long minInterval = 600000;
                long interval = 3600000;
                int priority = 102;
                long maxUpdateAge = -1;
                float minDistance = 0.0f;
                boolean waitForAccurate = false;
                int granularity = 0;
                int throttle = 0;
                long expireAt = Long.MAX_VALUE;
                boolean bypass = false;
                long duration = Long.MAX_VALUE;
                int maxUpdates = Integer.MAX_VALUE;
                long maxDelay = 0;
                ClientIdentity clientIdentity = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            priority = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            interval = ParcelReader.readLong(header, parcel);
                            break;
                        case 3:
                            minInterval = ParcelReader.readLong(header, parcel);
                            break;
                        case 5:
                            expireAt = ParcelReader.readLong(header, parcel);
                            break;
                        case 6:
                            maxUpdates = ParcelReader.readInt(header, parcel);
                            break;
                        case 7:
                            ParcelReader.checkSize(parcel, header, 4);
                            minDistance = parcel.readFloat();
                            break;
                        case 8:
                            maxDelay = ParcelReader.readLong(header, parcel);
                            break;
                        case 9:
                            waitForAccurate = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 10:
                            duration = ParcelReader.readLong(header, parcel);
                            break;
                        case 11:
                            maxUpdateAge = ParcelReader.readLong(header, parcel);
                            break;
                        case 12:
                            granularity = ParcelReader.readInt(header, parcel);
                            break;
                        case 13:
                            throttle = ParcelReader.readInt(header, parcel);
                            break;
                        case 15:
                            bypass = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 16:
                            workSource = (WorkSource) ParcelReader.readParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        case 17:
                            clientIdentity = (ClientIdentity) ParcelReader.readParcelable(parcel, header, ClientIdentity.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new LocationRequest(priority, interval, minInterval, maxDelay, expireAt, duration, maxUpdates, minDistance, waitForAccurate, maxUpdateAge, granularity, throttle, bypass, workSource, clientIdentity);
            }
            case 26: {
                int end = ParcelReader.readObjectHeader(parcel);
                List list = LocationResult.U;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            list = ParcelReader.readTypedList(parcel, header, Location.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new LocationResult(list);
            }
            case 27: {
                int end = ParcelReader.readObjectHeader(parcel);
                ArrayList requests = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            requests = ParcelReader.readTypedList(parcel, header, LocationRequest.CREATOR);
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            secondFlag = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new ActivityRequest(requests, firstFlag, secondFlag);
            }
            case 28: {
                int end = ParcelReader.readObjectHeader(parcel);
                Status status = null;
                Capabilities capabilities = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            status = (Status) ParcelReader.readParcelable(parcel, header, Status.CREATOR);
                            break;
                        case 2:
                            capabilities = (Capabilities) ParcelReader.readParcelable(parcel, header, Capabilities.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new StatusDetail(status, capabilities);
            }
            default: {
                int end = ParcelReader.readObjectHeader(parcel);
                boolean first = false;
                boolean second = false;
                boolean third = false;
                boolean fourth = false;
                boolean fifth = false;
                boolean sixth = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            first = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 2:
                            second = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 3:
                            third = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 4:
                            fourth = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 5:
                            fifth = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            sixth = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(end, parcel);
                return new Capabilities(first, second, third, fourth, fifth, sixth);
            }
        }
    }
    
    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new GoogleSignInAccount[size];
            case 1:
                return new ResultDetails[size];
            case 2:
                return new ExpiringToken[size];
            case 3:
                return new Scope[size];
            case 4:
                return new Status[size];
            case 5:
                return new ScopeHolder[size];
            case 6:
                return new ItemList[size];
            case 7:
                return new PeriodicRecord[size];
            case 8:
                return new AccountRequest[size];
            case 9:
                return new BinderRequest[size];
            case 10:
                return new FlagSet[size];
            case 11:
                return new ResponseData[size];
            case 12:
                return new SensorConfig[size];
            case 13:
                return new ClientParams[size];
            case 14:
                return new FlagValue[size];
            case 15:
                return new IntentHolder[size];
            case 16:
                return new ToggleValue[size];
            case 17:
                return new ParcelImpl[size];
            case 18:
                return new CallbackRequest[size];
            case 19:
                return new LocationUpdateRequest[size];
            case 20:
                return new RequestEnvelope[size];
            case 21:
                return new ClientIdentity[size];
            case 22:
                return new StatusResponse[size];
            case 23:
                return new TimeWindow[size];
            case 24:
                return new LocationAvailability[size];
            case 25:
                return new LocationRequest[size];
            case 26:
                return new LocationResult[size];
            case 27:
                return new ActivityRequest[size];
            case 28:
                return new StatusDetail[size];
            default:
                return new Capabilities[size];
        }
    }
}
