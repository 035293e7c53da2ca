/*
 * Holds the key-set sentinel that PrefsMigration checks for before it filters or clears keys.
 */
package preferences;

import java.util.LinkedHashSet;

public final class PrefKeySets {
    // Stands for every key; told apart by identity.
    public static final LinkedHashSet ALL_KEYS = new LinkedHashSet();
}
