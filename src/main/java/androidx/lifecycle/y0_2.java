package androidx.lifecycle;

public abstract class y0_2 {
}
