/*
 * Immutable parcelable value made of three int ids and a boolean. writeToParcel frames them as
 * fields 1 to 4 inside one header, and ParcelCreator type 1 reads them back in any order, skipping
 * unknown ids. equals, hashCode and writeToParcel all cover the same four fields, so a field added
 * to one must be added to the others.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import common.ParcelWriter;

import java.util.Arrays;

import parcelable.ParcelableBase;

public final class ComplianceOptions extends ParcelableBase {
    /**
     * On reading, a field absent from the parcel leaves its id at 0 but isUserData at true.
     */
    public static final Parcelable.Creator<ComplianceOptions> CREATOR = new ParcelCreator(1);
    public final boolean isUserData;
    public final int callerProductId;
    public final int dataOwnerProductId;
    public final int processingReason;

    public ComplianceOptions(int callerProductId, int dataOwnerProductId, int processingReason, boolean isUserData) {
        this.callerProductId = callerProductId;
        this.dataOwnerProductId = dataOwnerProductId;
        this.processingReason = processingReason;
        this.isUserData = isUserData;
    }

    public final boolean equals(Object other) {
        if (!(other instanceof ComplianceOptions)) {
            return false;
        }
        ComplianceOptions that = (ComplianceOptions) other;
        return this.callerProductId == that.callerProductId
                && this.dataOwnerProductId == that.dataOwnerProductId
                && this.processingReason == that.processingReason
                && this.isUserData == that.isUserData;
    }

    public final int hashCode() {
        Object[] objs = new Object[]{
                this.callerProductId, this.dataOwnerProductId, this.processingReason, this.isUserData
        };
        return Arrays.hashCode(objs);
    }

    public final String toString() {
        int callerProductId = this.callerProductId;
        String callerText = String.valueOf(callerProductId);
        int dataOwnerProductId = this.dataOwnerProductId;
        String dataOwnerText = String.valueOf(dataOwnerProductId);
        int processingReason = this.processingReason;
        String reasonText = String.valueOf(processingReason);
        boolean isUserData = this.isUserData;
        String userDataText = String.valueOf(isUserData);
        // The constants are the fixed text: 55 covers the first two labels (34 + 21 characters),
        // 19 and 13 the next two, and the +1 the closing brace, 88 in all. For 1, 2, 3 and true
        // the capacity is 88 + 7 = 95, exactly the result length; a short guess only makes the
        // builder grow.
        int length = callerText.length() + 55 + dataOwnerText.length() + 19 + reasonText.length() + 13 + userDataText.length();
        return new StringBuilder(length + 1)
                .append("ComplianceOptions{callerProductId=")
                .append(callerProductId)
                .append(", dataOwnerProductId=")
                .append(dataOwnerProductId)
                .append(", processingReason=")
                .append(processingReason)
                .append(", isUserData=")
                .append(isUserData)
                .append("}")
                .toString();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader must go to finishHeader after every field; each
        // field header gives its id and payload size 4, and the boolean goes out as 1 or 0.
        int pos = ParcelWriter.beginHeader(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.callerProductId);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.dataOwnerProductId);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.processingReason);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.isUserData ? 1 : 0);
        ParcelWriter.finishHeader(pos, parcel);
    }
}
