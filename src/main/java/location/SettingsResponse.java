/*
 * Wraps LocationStates in a nested Result, so readers reach them as response.states.
 */
package location;

// The answer of a location settings check.
public final class SettingsResponse {
    public final Result response;

    public SettingsResponse(LocationStates states) {
        this.response = new Result(states);
    }

    public static final class Result {
        public final LocationStates states;

        /**
         * Package-private, so only code in this package, here SettingsResponse, creates a Result.
         */
        Result(LocationStates states) {
            this.states = states;
        }
    }
}
