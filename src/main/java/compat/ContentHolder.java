/*
 * Either keeps an arbitrary content object, or wraps a ContentInfo.Builder made from a clip and a
 * source. setLinkUri, setExtras and build forward to that builder, so they need an instance made
 * with the clip constructor, whose content field is null.
 */
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import content.ContentPayloadBuilder;

// Holds the content an IME commits; built from a clip it is the payload builder from API 31.
public final class ContentHolder implements ContentPayloadBuilder {
    public final Object content;
    private final ContentInfo.Builder builder;

    public ContentHolder(Object content) {
        this.content = content;
        this.builder = null;
    }

    public ContentHolder(ClipData clip, int source) {
        this.content = null;
        this.builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public Object build() {
        return builder.build();
    }
}
