/*
 * Rebuilds ApiMetadata, ComplianceOptions, Scope or Status from a parcel, chosen by the type fixed
 * at construction, and makes typed arrays for the same choice. Each branch validates a header to
 * learn where the body ends, then loops reading a field header and dispatching on its low 16 bits
 * as the field id, and checks that it stopped at that end before constructing the object. Fields
 * may arrive in any order, and a missing field keeps its default. Types 0 and 1 mirror the
 * writeToParcel layouts of ApiMetadata and ComplianceOptions; any type other than 0 to 2 yields
 * Status.
 */
package app.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import common.ParcelReader;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import connection.ConnectionOutcome;

// The type selects which class is read from the parcel
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Shared instance that ApiMetadata takes as its CREATOR during its static setup.
     */
    public static final ParcelCreator METADATA_CREATOR = new ParcelCreator(0);
    /**
     * 0 is ApiMetadata, 1 ComplianceOptions, 2 Scope and any other value Status; createFromParcel
     * and newArray must keep this mapping in step.
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                // The marker int comes before any header, so its position is saved to undo the
                // read when the marker is absent.
                int start = parcel.dataPosition();
                if (parcel.readInt() != -204102970) {
                    // No marker: step back and use the default instance
                    parcel.setDataPosition(start);
                    return ApiMetadata.DEFAULT;
                }
                // validateHeader returns the end offset of this object's body, which bounds the
                // loop below.
                int end = ParcelReader.validateHeader(parcel);
                boolean userData = false;
                ComplianceOptions options = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the header as the field id, so any
                    // upper bits do not affect which case runs.
                    switch ((char) header) {
                        case 1:
                            options = (ComplianceOptions) ParcelReader.createParcelable(parcel, header, ComplianceOptions.CREATOR);
                            break;
                        case 2:
                            userData = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            // Unknown ids are skipped rather than rejected, so extra fields in the
                            // parcel do not stop the read.
                            ParcelReader.skipField(header, parcel);
                    }
                }
                // Checks that the loop finished at end before the object is built.
                ParcelReader.ensureAtEnd(end, parcel);
                return new ApiMetadata(options, userData);
            }
            case 1: {
                int end = ParcelReader.validateHeader(parcel);
                int callerProductId = 0, dataOwnerProductId = 0, processingReason = 0;
                // Defaults differ: the ids fall back to 0 but isUserData to true, whereas
                // ApiMetadata's userData falls back to false.
                boolean isUserData = true;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            callerProductId = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            dataOwnerProductId = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            processingReason = ParcelReader.readInt(header, parcel);
                            break;
                        case 4:
                            isUserData = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ComplianceOptions(callerProductId, dataOwnerProductId, processingReason, isUserData);
            }
            // Field 1 is read as an int and field 2 as a string, and both go to the Scope
            // constructor in that order.
            case 2: {
                int end = ParcelReader.validateHeader(parcel);
                int version = 0;
                String uri = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            uri = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new Scope(version, uri);
            }
            // Field 1 is an int, field 2 a string, and fields 3 and 4 nested parcelables read with
            // their own creators; the Status constructor takes them in field order.
            default: {
                int end = ParcelReader.validateHeader(parcel);
                int statusCode = 0;
                PendingIntent pendingIntent = null;
                String statusMessage = null;
                ConnectionOutcome connectionOutcome = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            statusCode = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            statusMessage = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            connectionOutcome = (ConnectionOutcome) ParcelReader.createParcelable(parcel, header, ConnectionOutcome.CREATOR);
                            break;
                        default:
                            ParcelReader.skipField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new Status(statusCode, statusMessage, pendingIntent, connectionOutcome);
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new ApiMetadata[size];
            case 1:
                return new ComplianceOptions[size];
            case 2:
                return new Scope[size];
            default:
                return new Status[size];
        }
    }
}
