/*
 * A single function type that serves DataStoreHolder in two roles. In mode 0 it takes a
 * CorruptedDataException, logs a warning naming the holder's file and the current process id, and
 * returns a new PreferenceMap built with true. Otherwise it takes a Context and returns a
 * one-element list holding a PrefsMigration for the holder's file.
 */
package app.datastore;

import android.content.Context;
import android.util.Log;

import tasks.CoroutineStep;

import common.Lists;

import store.CorruptedDataException;

import migration.MigrationKeySets;
import migration.PrefsMigration;

import preferences.PrefKeySets;
import preferences.PreferenceStep;

import prefdata.PreferenceMap;

import functions.UnaryFunction;

import reflect.ReflectionSupport;

import java.util.LinkedHashSet;

// Mode 0 handles a corrupted store, any other mode builds the migrations list
public final class StoreInitializer implements UnaryFunction {
    public final int mode;
    public final DataStoreHolder owner;

    public StoreInitializer(DataStoreHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg) {
        switch (mode) {
            case 0:
                CorruptedDataException exception = (CorruptedDataException) arg;
                exception.getClass();
                // The tag is DataStoreHolder's simple name, so warnings from every holder share
                // one tag and differ only in file name and pid.
                String tag = ReflectionSupport.classOf(DataStoreHolder.class).simpleName();
                String msg = "CorruptionException in " + owner.fileName + " DataStore running in process " + android.os.Process.myPid();
                Log.w(tag, msg, exception);
                return new PreferenceMap(true);
            default: {
                Context ctx = (Context) arg;
                ctx.getClass();
                String fileName = owner.fileName;
                LinkedHashSet keys = PrefKeySets.ALL_KEYS;
                // A null key set throws NullPointerException here through getClass.
                keys.getClass();
                CoroutineStep keyStep = new CoroutineStep(keys, null, 6);
                PreferenceStep prefStep = new PreferenceStep(3, null);
                LinkedHashSet migrationKeys = MigrationKeySets.ALL_KEYS;
                // The key sets are fixed, not per file, so every holder's migration uses the same
                // PrefKeySets and MigrationKeySets keys; only the context and file name vary.
                return Lists.listOf(new PrefsMigration(ctx, fileName, migrationKeys, keyStep, prefStep));
            }
        }
    }
}
