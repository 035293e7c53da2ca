/*
 * AwbState values that a CaptureResultState can carry.
 */
package cameracore;

public enum AwbState { SEARCHING, CONVERGED }
