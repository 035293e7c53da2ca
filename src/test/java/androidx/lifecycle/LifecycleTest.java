package androidx.lifecycle;

import static androidx.lifecycle.x_2.State.*;
import static org.junit.Assert.*;

import android.app.Activity;
import common.KeyValue;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import support.Bundles;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    public static class Owner extends Activity implements u_2 {
        final x_2 life = new x_2();
        public x_2 k() { return life; }
    }

    @Test
    public void reportFragment() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new q_2());
        var c = Robolectric.buildActivity(Owner.class).create();
        var life = c.get().life;
        assertEquals(CREATED, life.state);
        c.start().resume();
        assertEquals(RESUMED, life.state);
        c.destroy();
        assertEquals(DESTROYED, life.state);
        var plain = Robolectric.buildActivity(Activity.class).setup().get();
        l0_2.b(plain);
        assertEquals(1, plain.getFragmentManager().getFragments().size());
    }

    @Test
    public void savedState() {
        var store = new java.util.HashMap();
        var provider = new u0_2(new registry.StateRegistry(Bundles.of(
                new KeyValue("androidx.lifecycle.internal.SavedStateHandlesProvider", Bundles.of(new KeyValue("shared", 2))))), () -> store);
        provider.c = Bundles.of(new KeyValue("shared", 1), new KeyValue("kept", 1));
        provider.b();
        var merged = provider.c;
        provider.b();
        assertSame(merged, provider.c);
        assertEquals(2, merged.getInt("shared"));
        var handle = new p0_2();
        handle.set("n", 3);
        var handles = ((v0_2) store.values().iterator().next()).b;
        handles.put("full", handle);
        handles.put("kept", new p0_2());
        var out = provider.a();
        assertEquals(3, out.getBundle("full").getInt("n"));
        assertEquals(1, out.getInt("kept"));
    }
}
