/*
 * Checks transport cleanup tasks and the CctBackend upload path. The first test seeds EventStore's
 * SQLite tables directly and runs runCleanup through TaskAdapter with a MetricsClearTask and then
 * a ContextScheduler. The second runs sendRequest against a local HttpServer that answers 200 with
 * a gzipped body, 302 with a Location, or 404. It then calls a port nothing listens on and maps
 * each outcome to an UploadResult.
 */
package app.vision;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cameracore.UploadResult;
import cct.CctBackend;
import core.ValueTriple;
import responses.LogBatch;
import storage.EventStore;
import uploads.ContextScheduler;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    @Test
    public void cleanupClearsMetricsAndReschedulesContextsWithEvents() {
        EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null);
        // A fixed clock makes the stored metrics upload time predictable: 1234.
        store.clock = () -> 1234L;
        SQLiteDatabase db = store.getDatabase();
        // Context 1 gets two events and context 2 none, so only 'with' should be rescheduled.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'with', 0, NULL), (2, 'without', 0, NULL)");
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1)");
        db.execSQL("INSERT INTO log_event_dropped VALUES ('src', 3)");
        // MetricsClearTask deletes the dropped-event rows and stamps last_metrics_upload_ms with
        // the clock's 1234.
        new TaskAdapter(0, new MetricsClearTask(store)).runCleanup();
        try (Cursor dropped = db.rawQuery("SELECT * FROM log_event_dropped", null);
             Cursor state = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state", null)) {
            assertEquals(0, dropped.getCount());
            assertTrue(state.moveToFirst());
            assertEquals(1234L, state.getLong(0));
        }
        List<String> scheduled = new ArrayList<>();
        // With 1, the ContextScheduler calls the scheduler for each context that still has events,
        // with attempt 1 and force false. 'without' is skipped.
        new TaskAdapter(1, new ContextScheduler(store, (context, attempt, force) -> {
            assertEquals(1, attempt);
            assertFalse(force);
            scheduled.add(context.backendName);
        })).runCleanup();
        assertEquals(List.of("with"), scheduled);
    }

    @Test
    public void sendRequestPostsGzippedJsonAndMapsResponses() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> bodies = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        server.createContext("/", exchange -> {
            // The handler decompresses the request body, which shows the backend gzips it. It also
            // records the X-Goog-Api-Key header, or null when there is none.
            bodies.add(new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes()));
            keys.add(exchange.getRequestHeaders().getFirst("X-Goog-Api-Key"));
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/ok")) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (OutputStream gzip = new GZIPOutputStream(body)) {
                    gzip.write("{\"nextRequestWaitMillis\": 42}".getBytes());
                }
                // The response is gzipped and labelled with Content-Encoding, so
                // nextRequestWaitMillis 42 can only be read if the backend decompresses it.
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
                exchange.sendResponseHeaders(200, body.size());
                exchange.getResponseBody().write(body.toByteArray());
            } else if (path.equals("/moved")) {
                exchange.getResponseHeaders().add("Location", "http://127.0.0.1/new");
                // A length of -1 sends headers with no body.
                exchange.sendResponseHeaders(302, -1);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            TaskAdapter adapter = new TaskAdapter(0, new CctBackend(5000));
            LogBatch batch = new LogBatch(List.of(Map.of("source", "app")));
            UploadResult ok = adapter.sendRequest(new ValueTriple(new URL(base + "/ok"), batch, "key"));
            assertEquals(200, ok.status);
            assertEquals(42L, ok.nextRequestWaitMillis);
            // The batch is serialised as {"logRequest":[...]} with each map as a JSON object.
            assertEquals("{\"logRequest\":[{\"source\":\"app\"}]}", bodies.get(0));
            assertEquals("key", keys.get(0));
            UploadResult moved = adapter.sendRequest(new ValueTriple(new URL(base + "/moved"), batch, null));
            assertEquals(302, moved.status);
            // A 302 is returned as its status with redirectUrl taken from Location, so sendRequest
            // does not follow the redirect itself.
            assertEquals(new URL("http://127.0.0.1/new"), moved.redirectUrl);
            assertNull(keys.get(1));
            assertEquals(404, adapter.sendRequest(new ValueTriple(new URL(base + "/gone"), batch, null)).status);
            LogBatch unencodable = new LogBatch(List.of(new Object()));
            // A batch entry that cannot be encoded as JSON yields status 400.
            assertEquals(400, adapter.sendRequest(new ValueTriple(new URL(base + "/ok"), unencodable, null)).status);
        } finally {
            server.stop(0);
        }
        int closedPort;
        // Binding and then closing a socket yields a port that nothing listens on, so the
        // connection fails and sendRequest reports 500.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        TaskAdapter adapter = new TaskAdapter(0, new CctBackend(5000));
        LogBatch batch = new LogBatch(List.of());
        assertEquals(500, adapter.sendRequest(new ValueTriple(new URL("http://127.0.0.1:" + closedPort + "/"), batch, null)).status);
    }
}
