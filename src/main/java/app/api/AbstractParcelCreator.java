/*
 * Empty abstract base for parcel creators, adding nothing to Parcelable.Creator.
 */
package app.api;

import android.os.Parcelable;

public abstract class AbstractParcelCreator implements Parcelable.Creator {
}
