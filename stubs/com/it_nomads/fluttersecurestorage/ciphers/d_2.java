// Stand-in for a secure-storage cipher factory.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;
import crypto.CipherConfig;

public interface d_2 {
    b_2 b(Context context, CipherConfig config);
}
