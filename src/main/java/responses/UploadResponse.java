/*
 * Parses an upload reply into how long to wait before the next request.
 */
package responses;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

public final class UploadResponse {
    public final long nextRequestWaitMillis;

    private UploadResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    // Reads the server's answer; an absent wait is 0.
    public static UploadResponse parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        long wait = 0;
        json.beginObject();
        while (json.hasNext()) {
            // Only this field is read, and any other field is skipped whole however deeply it
            // nests, e.g. {"a":{"b":1},"nextRequestWaitMillis":500} gives 500.
            if (json.nextName().equals("nextRequestWaitMillis")) {
                // If the field appears more than once, its last value wins.
                wait = json.nextLong();
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        return new UploadResponse(wait);
    }
}
