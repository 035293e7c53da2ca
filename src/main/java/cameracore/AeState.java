/*
 * AeState values that a CaptureResultState can carry.
 */
package cameracore;

public enum AeState { SEARCHING, CONVERGED }
