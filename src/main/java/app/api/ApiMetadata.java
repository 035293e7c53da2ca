/*
 * Parcelable value pairing optional ComplianceOptions with a userData flag, plus an isDefault flag
 * that only writeToParcel consults. A written object is a marker int followed by a header-framed
 * body, with field 1 for the options and field 2 for the flag. ParcelCreator type 0 reads it back
 * and yields DEFAULT when no marker is present. equals and hashCode cover all three fields.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import common.ParcelWriter;

import java.util.Arrays;

import parcelable.ParcelableBase;

import util.ObjectUtils;

public final class ApiMetadata extends ParcelableBase {
    public static final Parcelable.Creator<ApiMetadata> CREATOR;
    public static final ApiMetadata DEFAULT;
    public boolean isDefault;
    public final ComplianceOptions complianceOptions;
    public final boolean userData;

    static {
        CREATOR = ParcelCreator.METADATA_CREATOR;
        ApiMetadata meta = new ApiMetadata(null, false);
        // DEFAULT is built with isDefault false, so writing it still emits the marker and full
        // body like any other instance.
        meta.isDefault = false;
        DEFAULT = meta;
    }

    public ApiMetadata(ComplianceOptions complianceOptions, boolean userData) {
        this.complianceOptions = complianceOptions;
        this.userData = userData;
    }

    public final boolean equals(Object other) {
        if (other instanceof ApiMetadata) {
            ApiMetadata that = (ApiMetadata) other;
            if (ObjectUtils.equal(this.complianceOptions, that.complianceOptions)
                    && this.isDefault == that.isDefault
                    && this.userData == that.userData) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.complianceOptions, this.isDefault, this.userData});
    }

    public final String toString() {
        String valueOf = String.valueOf(this.complianceOptions);
        // Capacity 31 is the fixed text, 12 + 18 + 1 characters; only complianceOptions is
        // printed, although equals also compares isDefault and userData.
        return new StringBuilder(valueOf.length() + 31).append("ApiMetadata(").append("complianceOptions=").append(valueOf).append(")").toString();
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // When isDefault is set, none of this object stays in the parcel, so the reader finds no
        // marker and returns DEFAULT.
        if (this.isDefault) {
            // Drop the four bytes already written for this object
            dest.setDataPosition(dest.dataPosition() - 4);
            dest.setDataSize(dest.dataSize() - 4);
            return;
        }
        // Marker read back by the creator to tell a written object from the default one
        dest.writeInt(-204102970);
        int start = ParcelWriter.beginHeader(20293, dest);
        ParcelWriter.writeParcelable(dest, 1, this.complianceOptions, flags);
        // Field 2 declares a 4-byte payload, matching the single writeInt of 1 or 0 that follows.
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.userData ? 1 : 0);
        ParcelWriter.finishHeader(start, dest);
    }
}
