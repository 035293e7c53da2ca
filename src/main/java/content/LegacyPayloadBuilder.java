/*
 * Holds content fields in public mutable fields; clip and source are set directly, the link URI
 * and extras through the builder interface.
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

// The payload below API 31: the builder's fields are the payload.
public final class LegacyPayloadBuilder implements ContentPayloadBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        // Since the builder itself is returned, setter calls made after build still change the
        // payload.
        return this;
    }
}
