// Stand-in for a secure-storage cipher.
package com.it_nomads.fluttersecurestorage.ciphers;

public interface b_2 {
}
