package androidx.lifecycle;

// Saved-state handles (p0_2) by key.
public final class v0_2 extends y0_2 {
    public final java.util.Map b = new java.util.LinkedHashMap();
}
