/*
 * Single-callback interface that takes the host's handled flag.
 */
package keys;

// Told whether the host handled a key event.
public interface KeyEventResponder {
    void complete(boolean handled);
}
