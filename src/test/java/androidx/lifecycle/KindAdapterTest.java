/*
 * Checks KindAdapter's behaviour per kind under Robolectric: two static helpers that build a
 * message before throwing, the row mappers over an in-memory SQLite database, and the component
 * factories.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import useragent.*;

@RunWith(RobolectricTestRunner.class)
public class KindAdapterTest {
    @Test
    public void helpers() {
        // The thrown message is the prefix followed by each argument and a final '!'.
        assertEquals("n=123!", assertThrows(IllegalStateException.class, () -> KindAdapter.g("n=", 1, 2, 3)).getMessage());
        var builder = new StringBuilder("i");
        // i appends its arguments to the builder before throwing, so the builder still holds i12
        // afterwards.
        assertThrows(IllegalStateException.class, () -> KindAdapter.i(builder, 1, 2));
        assertEquals("i12", builder.toString());
    }

    @Test
    public void contexts() {
        var db = android.database.sqlite.SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id, backend_name, priority, extras)");
        db.execSQL("CREATE TABLE events (context_id)");
        // Contexts 1 and 2 have events and context 3 has none. Priorities 2 and 1 come back as
        // HIGHEST and VERY_LOW, and context 1's extras come back as [7].
        db.execSQL("INSERT INTO transport_contexts VALUES (?,?,?,?), (?,?,?,?), (?,?,?,?)",
                new Object[]{1, "a", 2, "Bw==", 2, "b", 1, null, 3, "c", 0, null});
        db.execSQL("INSERT INTO events VALUES (1), (1), (2)");
        // Kind 5 returns only contexts that have at least one event; the strings are sorted
        // because the result order is not asserted.
        assertEquals(List.of("aHIGHEST[7]", "bVERY_LOWnull"), ((List<transport.EventContext>) new KindAdapter(5).apply(db))
                .stream().map(c -> c.backendName + c.priority + Arrays.toString(c.extras)).sorted().toList());
        // Kind 6 yields false for a cursor with no rows.
        assertEquals(false, new KindAdapter(6).apply(db.rawQuery("SELECT 1 WHERE 0", null)));
        // Kind 0 accepts a null argument and returns DONE.
        assertEquals(results.Completion.DONE, new KindAdapter(0).apply(null));
    }

    static Object create(int kind) {
        return new KindAdapter(kind).create(null);
    }

    @Test
    public void components() {
        // Kinds 8 and 1 build different cipher types from null arguments.
        assertTrue(new KindAdapter(8).b(null, null) instanceof storage.AlternateCipher);
        assertTrue(new KindAdapter(1).b(null, null) instanceof com.it_nomads.fluttersecurestorage.ciphers.e_2);
        var lookup = new support.ComponentLookup();
        var key = components.TypeKey.of(VersionEntry.class);
        lookup.register(key, new VersionEntry("a", "1"));
        lookup.register(key, new VersionEntry("b", "2"));
        // Kind 4 collects both registered version entries from the lookup.
        var agent = (AgentPublisher) new KindAdapter(4).create(lookup);
        assertEquals(2, agent.versions().size());
        var executors = List.of(create(27), create(28), create(0));
        assertEquals(3, new HashSet<>(executors).size());
        // Repeated create calls return equal objects, and kind 3 yields the same one as kind 0.
        assertEquals(executors, List.of(create(27), create(28), create(3)));
    }
}
