// Stand-in for a secure-storage cipher.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;
import crypto.CipherConfig;

public final class e_2 implements b_2 {
    public e_2(Context context, CipherConfig config) {
    }
}
