/*
 * Orientation state shared under lock: the OrientationEventListener passed in, a raw list of
 * listeners, and lastRotation, which starts at -1.
 */
package cameraview;

import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

public final class CameraStateHolder {
    public final Object lock = new Object();
    public final OrientationEventListener orientationListener;
    public final List listeners = new ArrayList();
    public int lastRotation = -1;

    public CameraStateHolder(OrientationEventListener orientationListener) {
        this.orientationListener = orientationListener;
    }
}
