/*
 * Bridges the platform LocationManager and a PositionCallback: requestUpdates registers this
 * object as the GPS listener, and each fix the platform reports is forwarded unchanged to the
 * callback.
 */
package geolocator;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationRequest;

import positioning.PositionCallback;
import tasks.MainExecutors;

// Requests GPS location updates from the platform and hands each location to its callback.
public final class LocationClient implements LocationListener {
    private final LocationManager locationManager;
    public final PositionCallback callback;
    /**
     * The request given to the constructor is only stored; nothing is asked of the platform until
     * requestUpdates runs, which also replaces it.
     */
    public LocationRequest pendingRequest;

    public LocationClient(Context context, PositionCallback callback, LocationRequest pendingRequest) {
        this.locationManager = context.getSystemService(LocationManager.class);
        this.callback = callback;
        this.pendingRequest = pendingRequest;
    }

    public void requestUpdates(LocationRequest request) {
        pendingRequest = request;
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request, MainExecutors.main, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.onPosition(location);
    }
}
