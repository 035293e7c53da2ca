/*
 * Drives TaskAdapter through its callback methods: location results and failures, location-service
 * status replies, key-event replies and committed input content. The first constructor argument
 * changes with the target (13 and 14 for location, 12 for service status, 0 elsewhere). Each test
 * records what reaches the fake PositionCallback, MethodReply or view listener in the shared list
 * seen, then compares the whole list, so order matters.
 */
package app.vision;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import compat.ContentHolder;
import errors.GeolocatorError;
import geolocator.LocationClient;
import geolocator.ServiceStatusTask;
import location.LocationStates;
import location.SettingsResponse;
import plugin.MethodReply;
import positioning.PositionCallback;
import tasks.PendingTaskImpl;
import widget.ConnectionContext;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    private final List<Object> seen = new ArrayList<>();
    private final PositionCallback positions = new PositionCallback() {
        public void onPosition(Location location) { seen.add(location); }
        public void onError(GeolocatorError error) { seen.add(error); }
    };
    private final MethodReply reply = new MethodReply() {
        public void success(Object result) { seen.add(result); }
        // Errors are recorded as "code: message", so a single string comparison checks both parts.
        public void error(String code, String message, Object details) { seen.add(code + ": " + message); }
    };

    @Test
    public void locationCallbacks() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = context.getSystemService(LocationManager.class);
        LocationClient client = new LocationClient(context, positions, new LocationRequest.Builder(1000).build());
        // With 13, onResult(null) on the LocationClient is what lets the simulated GPS fix reach
        // positions once the main looper has run.
        new TaskAdapter(13, client).onResult(null);
        Location gps = new Location(LocationManager.GPS_PROVIDER);
        shadowOf(manager).simulateLocation(gps);
        // Idling the main looper runs any delivery posted there before the assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(gps), seen);
        Location last = new Location("network");
        // With 14 on the callback itself, a result passes the location through unchanged. A
        // failure of any exception type becomes GeolocatorError.errorWhileAcquiringPosition.
        new TaskAdapter(14, positions).onResult(last);
        new TaskAdapter(14, positions).onFailure(new IllegalStateException());
        assertEquals(List.of(gps, last, GeolocatorError.errorWhileAcquiringPosition), seen);
    }

    @Test
    public void serviceStatusReplies() {
        TaskAdapter adapter = new TaskAdapter(12, new ServiceStatusTask(reply));
        for (Object result : new Object[]{new LocationStates(true, false), new LocationStates(false, false), null}) {
            PendingTaskImpl task = new PendingTaskImpl();
            task.setResult(result == null ? null : new SettingsResponse((LocationStates) result));
            adapter.onComplete(task);
        }
        PendingTaskImpl failed = new PendingTaskImpl();
        failed.setException(new Exception());
        adapter.onComplete(failed);
        // A failed task produces the same LOCATION_SERVICES_DISABLED text as the null response, so
        // both kinds of failure look the same to the caller.
        String disabled = "LOCATION_SERVICES_DISABLED: " + GeolocatorError.locationServicesDisabled.describe();
        assertEquals(List.of(true, false, disabled, disabled), seen);
    }

    @Test
    public void keyEventReplies() throws Exception {
        // The responder sits inside two adapters. Its replies still arrive, so the outer adapter
        // passes onKeyEventHandled through to the inner one.
        TaskAdapter adapter = new TaskAdapter(0, new TaskAdapter(0, (keys.KeyEventResponder) seen::add));
        adapter.onKeyEventHandled(new JSONObject("{\"handled\": true}"));
        adapter.onKeyEventHandled(new JSONObject("{\"handled\": false}"));
        adapter.onKeyEventHandled(null);
        adapter.onKeyEventHandled(new JSONObject("{}"));
        // Only a JSON object with handled set to true gives true. An object with false, a null
        // object and an object without the key all give false.
        assertEquals(List.of(true, false, false, false), seen);
    }

    @Test
    public void commitContentReachesTheViewsReceiver() {
        View view = new View(RuntimeEnvironment.getApplication());
        Uri content = Uri.parse("content://images/1"), link = Uri.parse("https://example.com/1");
        android.view.inputmethod.InputContentInfo info = new android.view.inputmethod.InputContentInfo(content, new ClipDescription("image", new String[]{"image/png"}), link);
        ContentHolder holder = new ContentHolder(new inputcontent.InputContentInfo(info));
        TaskAdapter adapter = new TaskAdapter(0, new ConnectionContext(view));
        view.setOnReceiveContentListener(new String[]{"image/*"}, (v, payload) -> {
            seen.add(payload);
            return null;
        });
        assertTrue(adapter.onCommitContent(holder, 1, null));
        ContentInfo received = (ContentInfo) seen.get(0);
        assertEquals(content, received.getClip().getItemAt(0).getUri());
        assertEquals(link, received.getLinkUri());
        // The same framework InputContentInfo object travels in the payload extras under the
        // androidx key, alongside the content URI and the link URI.
        assertSame(info, received.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        view.setOnReceiveContentListener(new String[]{"image/*"}, (v, payload) -> payload);
        assertFalse(adapter.onCommitContent(holder, 1, null));
    }
}
