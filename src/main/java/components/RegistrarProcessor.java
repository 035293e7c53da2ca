/*
 * Maps a Firebase ComponentRegistrar to a raw List, whose element type is left to implementations.
 */
package components;

import com.google.firebase.components.ComponentRegistrar;
import java.util.List;

public interface RegistrarProcessor {
    List processRegistrar(ComponentRegistrar registrar);
}
