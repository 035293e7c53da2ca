/*
 * Builds a content payload: the link URI and extras are set first, then build returns the payload
 * object.
 */
package content;

import android.net.Uri;
import android.os.Bundle;

public interface ContentPayloadBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    Object build();
}
