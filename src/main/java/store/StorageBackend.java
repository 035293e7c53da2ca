/*
 * Serializes a preference map to one binary file with Java data streams and parses it back. read
 * returns an empty map when the file does not exist, and it wraps any parse or I/O failure,
 * including a truncated file, in CorruptedDataException. write streams everything to a sibling
 * temporary file and only then renames it over the target, so a failure part way through leaves
 * the old file in place. The file location is fetched from the supplier on every call.
 */
package store;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import prefdata.PreferenceKey;
import prefdata.PreferenceMap;

// Keeps the preferences in one file: a marker, the count, then each name, type tag and value.
// Each write replaces the file whole.
public final class StorageBackend {
    /**
     * First int of every file; read rejects a file whose first int differs before it looks at any
     * entry.
     */
    private static final int MAGIC = 0x50524546;
    private final StorageSupplier file;

    public StorageBackend(StorageSupplier file) {
        this.file = file;
    }

    public PreferenceMap read() throws CorruptedDataException {
        File source = file.get();
        PreferenceMap prefs = new PreferenceMap(true);
        // A missing file is not an error: the fresh map is returned with no entries.
        if (!source.exists()) {
            return prefs;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(source))) {
            if (in.readInt() != MAGIC) {
                throw new IOException("Not a preferences file");
            }
            // The stored count drives the loop. A zero or negative count yields an empty map, and
            // a count larger than the entries present ends in an EOFException, which is reported
            // as corruption.
            for (int count = in.readInt(); count > 0; count--) {
                PreferenceKey key = new PreferenceKey(in.readUTF());
                prefs.values.put(key, readValue(in));
            }
            return prefs;
        } catch (IOException e) {
            // Every IOException, including the marker mismatch and unknown tags, surfaces as this
            // one checked type with the file path in the message.
            throw new CorruptedDataException("Unable to parse preferences in " + source, e);
        }
    }

    private static Object readValue(DataInputStream in) throws IOException {
        // Each value starts with the two-byte char tag chosen by writeValue; an Integer 5, for
        // example, is stored as 'I' followed by the four bytes 00 00 00 05.
        char tag = in.readChar();
        switch (tag) {
            case 'L': return in.readLong();
            case 'I': return in.readInt();
            case 'F': return in.readFloat();
            case 'D': return in.readDouble();
            case 'B': return in.readBoolean();
            case 'S': return in.readUTF();
            case 'T': {
                // Set order is not kept, because the elements come back in a HashSet.
                Set<String> set = new HashSet<>();
                for (int count = in.readInt(); count > 0; count--) {
                    set.add(in.readUTF());
                }
                return set;
            }
            default: throw new IOException("Unknown value type " + tag);
        }
    }

    public void write(PreferenceMap prefs) {
        File target = file.get();
        // For a target prefs.bin the temporary file is prefs.bin.tmp, in the same directory.
        File temp = new File(target.getPath() + ".tmp");
        // Missing parent directories are created here. The boolean result is not checked, so a
        // failure shows up only when the stream opens.
        target.getParentFile().mkdirs();
        try {
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(temp))) {
                out.writeInt(MAGIC);
                // The entry count comes before the entries so read knows how many to parse. For
                // example, a map holding n → 5 is written as the marker, 1, UTF n, 'I', 5.
                out.writeInt(prefs.values.size());
                for (Map.Entry<PreferenceKey, Object> entry : prefs.values.entrySet()) {
                    out.writeUTF(entry.getKey().name);
                    writeValue(out, entry.getValue());
                }
            }
            // The rename runs only after the stream has closed and flushed; if it fails, the
            // target keeps its previous contents.
            if (!temp.renameTo(target)) {
                throw new IOException("Unable to rename " + temp + " to " + target);
            }
        } catch (IOException e) {
            // Unlike read, write reports I/O failures unchecked. An unsupported value type escapes
            // as IllegalArgumentException after the temporary file is partly written, and the
            // target is left untouched.
            throw new UncheckedIOException(e);
        }
    }

    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value instanceof Long) {
            out.writeChar('L');
            out.writeLong((Long) value);
        } else if (value instanceof Integer) {
            out.writeChar('I');
            out.writeInt((Integer) value);
        } else if (value instanceof Float) {
            out.writeChar('F');
            out.writeFloat((Float) value);
        } else if (value instanceof Double) {
            out.writeChar('D');
            out.writeDouble((Double) value);
        } else if (value instanceof Boolean) {
            out.writeChar('B');
            out.writeBoolean((Boolean) value);
        } else if (value instanceof String) {
            out.writeChar('S');
            out.writeUTF((String) value);
        } else if (value instanceof Set) {
            out.writeChar('T');
            out.writeInt(((Set) value).size());
            for (Object item : (Set) value) {
                // Set elements are cast to String, so a set holding any other type throws
                // ClassCastException.
                out.writeUTF((String) item);
            }
        } else {
            throw new IllegalArgumentException("Unsupported preference value " + value);
        }
    }
}
