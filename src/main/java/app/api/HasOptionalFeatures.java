/*
 * Lets an implementer report its optional ApiFeature entries as an array.
 */
package app.api;

import connection.ApiFeature;

public interface HasOptionalFeatures {
    ApiFeature[] getOptionalFeatures();
}
