/*
 * Builds the SQLite schema for stored transport contexts, their events, dropped-event counts and a
 * one-row global state, and runs caller work in transactions. The schema is created only when the
 * database is first created, at version 1, and onUpgrade changes nothing. Callers reach the
 * database through getDatabase or, for atomic work, through inTransaction with a DbFunction.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import persistence.DbFunction;

// The transport's event database.
public final class EventStore extends SQLiteOpenHelper {
    /**
     * Read only in onCreate, so a replacement clock must be set before the database is first
     * opened to change the seeded upload time.
     */
    public Clock clock = System::currentTimeMillis;

    // A null name keeps the database in memory.
    public EventStore(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL REFERENCES transport_contexts(_id))");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, events_dropped_count INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        // The one global state row starts out holding the creation time.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{clock.getTime()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        // Opens the database, or creates it and runs onCreate on first use.
        return getWritableDatabase();
    }

    // Runs the function on the database in one transaction and returns its result.
    public Object inTransaction(DbFunction function) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // If the function throws, the transaction is never marked successful, so
            // endTransaction rolls all its changes back.
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public interface Clock {
        long getTime();
    }
}
