package androidx.lifecycle;

public final class o0_2 {
    public static int l;
}
