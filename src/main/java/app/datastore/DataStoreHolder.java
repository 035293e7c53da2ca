/*
 * Sets up a store for the given file name and offers blocking update and read calls on it. The
 * constructor pairs two StoreInitializer instances tied back to this holder, one for corruption
 * and one for migrations, with a delegate bound to a scope that combines the IO scheduler and a
 * supervisor job. It then builds the store at most once under the delegate's lock and keeps it in
 * dataStore. updateData and readRecord wrap their work in coroutine blocks and hand them to
 * Coroutines.blockingRun with an empty context.
 */
package app.datastore;

import android.content.Context;

import tasks.CoroutineBlock;
import tasks.CoroutineCall;

import common.ContextUtils;
import common.Lists;

import wrapping.StoreWrapper;

import store.StorageBackend;
import store.StorageSupplier;
import store.StoreEngine;

import migration.ContextFunction;

import preferences.PreferenceStoreDelegate;

import prefdata.PreferenceKey;

import functions.UnaryFunction;

import reflect.CallableRef;
import reflect.PropertyRef;
import reflect.ReflectionSupport;

import properties.PropertyHandle;

import java.util.List;

import coroutine.Coroutines;
import coroutine.JobHandle;

import coroutinecontext.EmptyContext;

import scope.ContextScope;

import scheduling.IoScheduler;

public final class DataStoreHolder {
    public static final PropertyHandle[] PROPERTIES;
    public final String fileName;
    public final ThreadLocal threadLocal;
    public final StoreWrapper dataStore;

    static {
        // Property reference naming the dataStore getter; PROPERTIES holds it as entry 0.
        PropertyRef dataStoreProperty = new PropertyRef(CallableRef.NO_RECEIVER, DataStoreHolder.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        ReflectionSupport.factory.getClass();
        PROPERTIES = new PropertyHandle[]{dataStoreProperty};
    }

    public DataStoreHolder(Context ctx, String fileName) {
        // Calling getClass on a null context throws NullPointerException before any setup; the
        // same check recurs below.
        ctx.getClass();
        this.fileName = fileName;
        this.threadLocal = new ThreadLocal();
        // Mode 0 becomes the corruption handler; mode 1 builds the migration list, called only
        // when the store is first built.
        StoreInitializer initializer = new StoreInitializer(this, 0);
        StoreWrapper corruptionHandler = new StoreWrapper(11, initializer);
        StoreInitializer migrationsInitializer = new StoreInitializer(this, 1);
        IoScheduler ioScheduler = IoScheduler.INSTANCE;
        JobHandle job = Coroutines.newSupervisorJob();
        ioScheduler.getClass();
        // This scope is shared by the delegate and the engine built below.
        ContextScope scope = Coroutines.newScope(ContextUtils.combine(ioScheduler, job));
        PreferenceStoreDelegate delegate = new PreferenceStoreDelegate(fileName, corruptionHandler, migrationsInitializer, scope);
        PropertyHandle[] handles = PROPERTIES;
        handles[0].getClass();
        StoreWrapper store = delegate.instance;
        // Build the store once, guarded by the delegate's lock
        if (store == null) {
            synchronized (delegate.lock) {
                if (delegate.instance == null) {
                    // Migrations and the file function get the application context rather than ctx
                    // itself.
                    Context appCtx = ctx.getApplicationContext();
                    appCtx.getClass();
                    List migrations = (List) migrationsInitializer.invoke(appCtx);
                    ContextFunction fileFunction = new ContextFunction(1, appCtx, delegate);
                    StorageBackend storage = new StorageBackend(new StorageSupplier(3, fileFunction));
                    // The migration list is wrapped in one block, which becomes the engine's only
                    // initializer.
                    CoroutineBlock initTask = new CoroutineBlock(migrations, null, 5);
                    List initializers = Lists.listOf(initTask);
                    StoreEngine engine = new StoreEngine(storage, initializers, corruptionHandler, scope);
                    StoreWrapper wrapped = new StoreWrapper(27, engine);
                    delegate.instance = new StoreWrapper(27, wrapped);
                }
                store = delegate.instance;
            }
        }
        store.getClass();
        this.dataStore = store;
    }

    /**
     * Runs the transform as a coroutine block tied to this holder and waits for it; no result is
     * returned.
     */
    public final void updateData(UnaryFunction transform) {
        CoroutineBlock request = new CoroutineBlock(this, transform, null, 11);
        Coroutines.blockingRun(EmptyContext.INSTANCE, request);
    }

    /**
     * A null key throws NullPointerException here; the timestamp is passed through unchecked, and
     * the block's result is returned as is.
     */
    public final Object readRecord(PreferenceKey key, Long timestamp) {
        key.getClass();
        CoroutineCall op = new CoroutineCall(this, key, timestamp, null, 7);
        return Coroutines.blockingRun(EmptyContext.INSTANCE, op);
    }
}
