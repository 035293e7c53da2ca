/*
 * Implements five callback interfaces in one class and picks what apply, b and create do from the
 * kind fixed at construction. apply lists the transport contexts that still have stored events or
 * tests a cursor for rows, b picks a cipher, and create builds an AgentPublisher or returns a
 * ScheduledExecutorService. processRegistrar does the same thing for every kind. The static
 * helpers each join their arguments into a message and throw, so a caller can end a code path in
 * one call; e and k throw through sneakyThrow, so their exceptions leave without a throws clause.
 */
package androidx.lifecycle;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import builders.ContextBuilder;
import codec.PriorityCodec;
import components.DependencyContainer;
import components.InstanceFactory;
import components.RegistrarProcessor;
import components.TypeKey;
import crypto.CipherConfig;
import errors.CodedException;
import functions.Mapper;
import persistence.DbFunction;
import results.Completion;
import storage.AlternateCipher;
import support.ComponentLookup;
import transport.ContextInfo;
import useragent.AgentPublisher;
import useragent.VersionEntry;
import useragent.VersionRegistry;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

// Shared callback whose behaviour in each interface method is picked by its kind.
public final class KindAdapter implements InstanceFactory, DbFunction, com.it_nomads.fluttersecurestorage.ciphers.d_2, Mapper, RegistrarProcessor {
    /**
     * Set once by either constructor and read on every switch; a kind with no case of its own
     * falls to that method's default branch, so for example kind 5 passed to create returns the
     * executor from ExecutorsRegistrar.b.
     */
    public final int kind;

    /**
     * kind selects the branch taken in apply, b and create.
     */
    public KindAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Every static helper below always throws and never returns normally.
     */
    public static void c() {
        throw new IllegalArgumentException();
    }

    /**
     * The message is prefix, first and second with no separator, e.g. "id:", 3 and "x" give
     * "id:3x"; the second CodedException argument is always 0 here.
     */
    public static void d(Object first, Object second, String prefix) {
        throw new CodedException(new StringBuilder(prefix).append(first).append(second).toString(), 0);
    }

    public static void e(String message) {
        try {
            throw new o1(message);
        } catch (Throwable thrown) {
            // Whatever was thrown escapes unchanged, though e declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The message is prefix followed by value, e.g. "bad " and 7 give "bad 7".
     */
    public static void f(String prefix, Object value) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void g(String prefix, Object first, Object second, Object third) {
        // The message ends with '!', e.g. prefix "n=" with 1, 2, 3 gives "n=123!".
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append('!').toString();
        throw new IllegalStateException(message.toString());
    }

    /**
     * The cause is kept on the RuntimeException, so its stack trace stays reachable through
     * getCause.
     */
    public static void h(String prefix, Object value, Throwable cause) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString(), cause);
    }

    /**
     * Appends to the caller's builder, so that builder is changed before the throw.
     */
    public static void i(StringBuilder builder, Object first, Object second) {
        // Example: a builder holding "a" with 1 and 2 gives the message "a12" and leaves the
        // caller's builder holding "a12".
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        throw new IllegalStateException(message.toString());
    }

    public static void j() {
        throw new ClassCastException();
    }

    public static void k(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            // The IOException leaves k unwrapped even though k declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Joins the parts like g but adds no trailing '!' and throws IllegalArgumentException, e.g.
     * "n=" with 1, 2 and 3 gives "n=123".
     */
    public static void l(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void m(String message) {
        throw new IllegalArgumentException(message);
    }

    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        // Returns the registrar's component list as the registrar gives it, whatever the kind.
        return registrar.getComponents();
    }

    @Override
    public Object apply(Object input) {
        // Kind 5 expects an SQLiteDatabase, kind 6 expects a Cursor, and every other kind accepts
        // only null; an input of the wrong type fails with ClassCastException.
        switch (kind) {
            case 5:
                {
                    // Every transport context that still has events stored.
                    Cursor cursor = ((SQLiteDatabase) input)
                            .rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]);
                    ArrayList contexts;
                    // The try starts after rawQuery, so a query that fails leaves no cursor to
                    // close, while any failure after that still reaches the finally.
                    try {
                        contexts = new ArrayList<>();
                        // Each row is one context; DISTINCT collapses a context with many events
                        // into one row.
                        while (cursor.moveToNext()) {
                            ContextBuilder builder = ContextInfo.builder();
                            // The column indices follow the SELECT order; column 0, the context
                            // id, is selected but never read.
                            builder.setBackendName(cursor.getString(1));
                            // The stored int is used as the enum ordinal: 0 gives DEFAULT and 2
                            // gives HIGHEST, and any value outside 0..2 throws inside
                            // PriorityCodec.
                            builder.priority = PriorityCodec.fromValue(cursor.getInt(2));
                            String encodedExtras = cursor.getString(3);
                            // Flag 0 is Base64.DEFAULT; a null extras column stays null rather
                            // than becoming empty.
                            builder.extras = encodedExtras == null ? null : Base64.decode(encodedExtras, 0);
                            contexts.add(builder.build());
                        }
                    } finally {
                        // Closes the cursor even when building a row throws.
                        cursor.close();
                    }
                    // When no context has events the result is an empty list, not null.
                    return contexts;
                }
            case 6:
                // True for one or more rows, false for an empty result.
                return ((Cursor) input).getCount() > 0;
            default:
                {
                    // Only null passes this cast, since no Void instance exists; any other input
                    // throws ClassCastException.
                    Void ignored = (Void) input;
                    return Completion.DONE;
                }
        }
    }

    @Override
    public com.it_nomads.fluttersecurestorage.ciphers.b_2 b(Context context, CipherConfig config) {
        switch (kind) {
            // Kind 8 selects AlternateCipher; every other kind gets e_2.
            case 8:
                return new AlternateCipher(context, config);
            default:
                return new com.it_nomads.fluttersecurestorage.ciphers.e_2(context, config);
        }
    }

    @Override
    public Object create(DependencyContainer container) {
        // Kind 4 needs a container that is a ComponentLookup. Kinds 27 and 28 and the default each
        // read a different ExecutorsRegistrar holder and cast what it yields, so a value that is
        // not a ScheduledExecutorService throws ClassCastException.
        switch (kind) {
            case 4:
                {
                    TypeKey versionKey = TypeKey.of(VersionEntry.class);
                    // Every registered VersionEntry is collected into a set and handed to the
                    // publisher.
                    Set versions = ((ComponentLookup) container).allOf(versionKey);
                    // Lazily creates the shared registry with double-checked locking.
                    VersionRegistry registry = VersionRegistry.instance;
                    if (registry == null) {
                        synchronized (VersionRegistry.class) {
                            // Re-read under the lock so two racing threads create only one
                            // registry.
                            registry = VersionRegistry.instance;
                            if (registry == null) {
                                registry = new VersionRegistry(0);
                                VersionRegistry.instance = registry;
                            }
                        }
                    }
                    // Every publisher created here shares the one registry, while each call builds
                    // its own AgentPublisher.
                    return new AgentPublisher(versions, registry);
                }
            case 27:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 28:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            // Kinds other than 4, 27 and 28 use ExecutorsRegistrar.b.
            default:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
        }
    }

    /**
     * The second argument is ignored; this behaves like KindAdapter(kind).
     */
    public KindAdapter(int kind, Object unused) {
        this.kind = kind;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check and any Throwable, checked or not, propagates
        // unchanged.
        throw (T) thrown;
    }
}
