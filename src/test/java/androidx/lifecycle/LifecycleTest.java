/*
 * Checks under Robolectric that activity lifecycle callbacks drive a LifecycleOwner's registry and
 * that ReportFragment attaches to a plain activity. It then checks how SavedStateHandlesProvider
 * merges restored state and writes handles back out.
 */
package androidx.lifecycle;

import static androidx.lifecycle.LifecycleRegistry.State.*;
import static org.junit.Assert.*;

import android.app.Activity;
import common.KeyValue;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import support.Bundles;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    public static class Owner extends Activity implements LifecycleOwner {
        final LifecycleRegistry life = new LifecycleRegistry();
        public LifecycleRegistry getLifecycle() { return life; }
    }

    @Test
    public void reportFragment() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new DispatcherActivityCallback());
        var c = Robolectric.buildActivity(Owner.class).create();
        var life = c.get().life;
        // After create alone, the registered dispatcher callback has already moved the owner's
        // registry to CREATED.
        assertEquals(CREATED, life.state);
        c.start().resume();
        assertEquals(RESUMED, life.state);
        c.destroy();
        assertEquals(DESTROYED, life.state);
        var plain = Robolectric.buildActivity(Activity.class).setup().get();
        ReportFragment.injectIfNeededIn(plain);
        // Injection adds exactly one fragment to an activity that is not a LifecycleOwner.
        assertEquals(1, plain.getFragmentManager().getFragments().size());
    }

    @Test
    public void savedState() {
        var store = new java.util.HashMap();
        var provider = new SavedStateHandlesProvider(new registry.StateRegistry(Bundles.of(
                new KeyValue("androidx.lifecycle.internal.SavedStateHandlesProvider", Bundles.of(new KeyValue("shared", 2))))), () -> store);
        provider.restoredState = Bundles.of(new KeyValue("shared", 1), new KeyValue("kept", 1));
        // The registry's saved bundle holds shared=2, while the preset restored state holds
        // shared=1 and kept=1. After restore, shared reads 2, so the registry's value wins.
        provider.performRestore();
        var merged = provider.restoredState;
        provider.performRestore();
        // A second restore keeps the same bundle object.
        assertSame(merged, provider.restoredState);
        assertEquals(2, merged.getInt("shared"));
        var handle = new SavedStateHandle();
        handle.set("n", 3);
        // The provider put one SavedStateHandlesVM into the supplied store, and its handles map
        // decides what saveState writes.
        var handles = ((SavedStateHandlesVM) store.values().iterator().next()).handles;
        handles.put("full", handle);
        handles.put("kept", new SavedStateHandle());
        var out = provider.saveState();
        assertEquals(3, out.getBundle("full").getInt("n"));
        // A handle with state is saved as its own bundle, while an empty handle leaves the
        // restored value 1 under kept.
        assertEquals(1, out.getInt("kept"));
    }
}
