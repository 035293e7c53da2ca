/*
 * Unchecked exception for an absent ApiFeature; getMessage builds "Missing " plus the feature's
 * string form on each call, "null" when none was given.
 */
package app.api;

import connection.ApiFeature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final ApiFeature feature;

    public MissingFeatureException(ApiFeature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        String featureName = String.valueOf(this.feature);
        return new StringBuilder(featureName.length() + 8).append("Missing ").append(featureName).toString();
    }
}
