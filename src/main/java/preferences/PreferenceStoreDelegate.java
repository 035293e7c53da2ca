/*
 * ContextFunction reads name to place the store file, and instance stays null until the code that
 * builds the store sets it.
 */
package preferences;

import functions.UnaryFunction;
import scope.ContextScope;
import wrapping.StoreWrapper;

// The store of one file name, built once under the lock.
public final class PreferenceStoreDelegate {
    public final String name;
    public final Object lock = new Object();
    public StoreWrapper instance;

    public PreferenceStoreDelegate(String name, StoreWrapper corruptionHandler, UnaryFunction produceMigrations, ContextScope scope) {
        this.name = name;
    }
}
