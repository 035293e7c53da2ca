/*
 * Implements b_2 with a constructor that keeps neither the given context nor the cipher
 * configuration.
 */
package storage;

import android.content.Context;
import com.it_nomads.fluttersecurestorage.ciphers.b_2;
import crypto.CipherConfig;

public final class AlternateCipher implements b_2 {
    public AlternateCipher(Context context, CipherConfig config) {
    }
}
