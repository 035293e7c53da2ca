/*
 * Checks parcel reading and writing for the API types: metadata round trips and its default,
 * compliance options, scopes and statuses rebuilt from hand-written fields, and exception
 * messages. begin opens an outer header; read closes it, rewinds and parses with the ParcelCreator
 * of the given type.
 */
package app.api;

import static common.ParcelWriter.*;
import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.os.Parcel;
import com.google.android.gms.common.api.*;
import connection.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ApiParcelTest {
    static Parcel begin() {
        var p = Parcel.obtain();
        beginHeader(20293, p);
        return p;
    }

    static Object read(Parcel p, int type) {
        finishHeader(8, p);
        p.setDataPosition(0);
        return new ParcelCreator(type).createFromParcel(p);
    }

    @Test
    public void metadata() {
        var meta = new ApiMetadata(new ComplianceOptions(1, 2, 3, false), true);
        var p = Parcel.obtain();
        meta.writeToParcel(p, 0);
        p.setDataPosition(0);
        // Writing and then reading back gives an equal object.
        assertEquals(meta, ApiMetadata.CREATOR.createFromParcel(p));
        p = Parcel.obtain();
        p.writeInt(1);
        p.writeInt(7);
        p.setDataPosition(4);
        // Starting at position 4, after the leading 1, the creator returns the shared DEFAULT and
        // consumes nothing.
        assertSame(ApiMetadata.DEFAULT, ApiMetadata.CREATOR.createFromParcel(p));
        assertEquals(4, p.dataPosition());
        p = begin();
        writeHeader(p, 9, 4);
        p.writeInt(5);
        // Only field 9 is present, holding 5; the three ints stay 0 and the flag reads true.
        assertEquals(new ComplianceOptions(0, 0, 0, true), read(p, 1));
    }

    @Test
    public void scopeStatus() {
        var p = begin();
        writeHeader(p, 1, 4);
        p.writeInt(3);
        int f = beginHeader(2, p);
        p.writeString("s");
        finishHeader(f, p);
        // Field 1 holds the int and field 2 the string.
        assertEquals(new Scope(3, "s"), read(p, 2));
        var intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new android.content.Intent(), PendingIntent.FLAG_IMMUTABLE);
        p = begin();
        writeParcelable(p, 3, intent, 0);
        writeParcelable(p, 4, new ConnectionOutcome(5), 0);
        var status = (Status) read(p, 3);
        assertEquals(intent, status.intent);
        // Fields 3 and 4 carry the pending intent and the outcome.
        assertEquals(5, status.outcome.code);
    }

    @Test
    public void messages() {
        // Messages take the form code: text, with empty text when the status message is null.
        assertEquals("8: no", new ApiException(new Status(8, "no", null, null)).getMessage());
        assertEquals("8: ", new StatusException(new Status(8, null, null, null)).getMessage());
        // A missing feature's message names the feature and its version.
        assertEquals("Missing f version 2", new MissingFeatureException(new ApiFeature("f", 2)).getMessage());
    }
}
