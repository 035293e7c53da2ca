/*
 * Receives a platform Location on each fix and a GeolocatorError on failure.
 */
package positioning;

import android.location.Location;

import errors.GeolocatorError;

public interface PositionCallback {
    void onPosition(Location location);

    void onError(GeolocatorError error);
}
