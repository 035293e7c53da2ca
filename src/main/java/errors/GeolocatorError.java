/*
 * Geolocator failures, each pairing a fixed code string with a readable description.
 */
package errors;

public enum GeolocatorError {
    locationServicesDisabled("LOCATION_SERVICES_DISABLED", "Location services are turned off on this device."),
    errorWhileAcquiringPosition("ERROR_WHILE_ACQUIRING_POSITION", "The device position could not be determined.");

    private final String code;
    private final String description;

    GeolocatorError(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String describe() {
        return description;
    }

    /**
     * Gives the code, e.g. LOCATION_SERVICES_DISABLED, not the constant name; describe gives the
     * text.
     */
    @Override
    public String toString() {
        return code;
    }
}
