/*
 * Checks under Robolectric that DataStoreHolder writes preferences to disk, migrates
 * SharedPreferences entries once without overwriting stored keys, and recovers from an unreadable
 * store file. Each test uses its own store name so that its file and its SharedPreferences start
 * empty.
 */
package app.datastore;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import prefdata.PreferenceKey;
import prefdata.PreferenceMap;

@RunWith(RobolectricTestRunner.class)
public class DataStoreHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PreferenceKey a = new PreferenceKey("a"), b = new PreferenceKey("b");

    @Test
    public void updateDataIsReadBackByANewHolder() {
        DataStoreHolder holder = new DataStoreHolder(context, "d1");
        holder.updateData(prefs -> {
            assertSame(prefs, holder.threadLocal.get());
            ((PreferenceMap) prefs).put(a, 1L);
            ((PreferenceMap) prefs).put(b, 2L);
            return prefs;
        });
        assertNull(holder.threadLocal.get());
        // readRecord gives the stored value or else the caller's default: key a reads 1, and an
        // unknown key reads the default 9.
        assertEquals(1L, holder.readRecord(a, 9L));
        assertEquals(9L, holder.readRecord(new PreferenceKey("none"), 9L));
        // A fresh holder with the same name reads b as 2, so the write reached the file and not
        // only this holder's memory.
        assertEquals(2L, new DataStoreHolder(context, "d1").readRecord(b, 9L));
    }

    @Test
    public void sharedPreferencesMigrateOnceWithoutOverwriting() {
        new DataStoreHolder(context, "d2").updateData(prefs -> {
            ((PreferenceMap) prefs).put(a, 1L);
            return null;
        });
        SharedPreferences shared = context.getSharedPreferences("d2", Context.MODE_PRIVATE);
        // SharedPreferences now holds a=5 and b=6, while the store already holds a=1.
        shared.edit().putLong("a", 5L).putLong("b", 6L).commit();
        DataStoreHolder holder = new DataStoreHolder(context, "d2");
        // Migration copies b, which the store lacks, as 6. It leaves a at 1 rather than 5, and it
        // empties the SharedPreferences file afterwards.
        assertEquals(6L, holder.readRecord(b, 9L));
        assertEquals(1L, holder.readRecord(a, 9L));
        assertTrue(context.getSharedPreferences("d2", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void corruptFileIsLoggedAndReplaced() throws Exception {
        // Writing garbage at the path datastore/<name>.preferences_pb under the files dir makes
        // the holder's first read of store d3 fail.
        File file = new File(context.getFilesDir(), "datastore/d3.preferences_pb");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "garbage".getBytes());
        DataStoreHolder holder = new DataStoreHolder(context, "d3");
        // The corrupt file reads as empty, so the default 9 comes back. A log entry tagged
        // DataStoreHolder names the store, and the store can still be written and read back.
        assertEquals(9L, holder.readRecord(a, 9L));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.tag.equals("DataStoreHolder") && log.msg.contains("CorruptionException in d3 DataStore")));
        holder.updateData(prefs -> {
            ((PreferenceMap) prefs).put(a, 3L);
            return prefs;
        });
        assertEquals(3L, new DataStoreHolder(context, "d3").readRecord(a, 9L));
    }
}
