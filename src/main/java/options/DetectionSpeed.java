package options;

// NORMAL scans at most one frame per detection timeout; UNRESTRICTED scans every frame.
public enum DetectionSpeed { NORMAL, UNRESTRICTED }
