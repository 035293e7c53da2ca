package androidx.lifecycle;

public interface u_2 {
    /**
     * Sole abstract method, so a lambda or method reference can implement u_2.
     */
    x_2 k();
}
