/*
 * Returns the store file by invoking the file function with a null argument on every call; the
 * kind argument is not kept.
 */
package store;

import java.io.File;

import functions.UnaryFunction;

// Kind 3: the store file, as the file function gives it.
public final class StorageSupplier {
    private final UnaryFunction fileFunction;

    public StorageSupplier(int kind, UnaryFunction fileFunction) {
        this.fileFunction = fileFunction;
    }

    public File get() {
        return (File) fileFunction.invoke(null);
    }
}
