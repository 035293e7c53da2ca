/*
 * AfState values that a CaptureResultState can carry, ordered from INACTIVE to LOCKED_FOCUSED.
 */
package cameracore;

public enum AfState { INACTIVE, SCANNING, PASSIVE_FOCUSED, LOCKED_FOCUSED }
