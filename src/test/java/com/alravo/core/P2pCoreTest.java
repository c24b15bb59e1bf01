/*
 * Robolectric tests for two areas. The first is the logger setup and the websocket record
 * strategy; the second is HttpSegmentLoader against a local SegmentServer. Each test gets a fresh
 * server over a fixed 20000-byte body, and the server is closed afterwards. Sender stands in for
 * the websocket: the test flips its connected flag and reads the messages it collected. Recorder
 * turns each loader callback into a short string event and opens its latch on the first onResponse
 * or onFailure, so await() returns once a load has ended. The logging tests read Robolectric's
 * captured logcat under the "P2P" tag.
 */
package com.alravo.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import com.alravo.core.logger.LoggerSettings;
import com.alravo.core.logger.WsFormatStrategy;
import com.alravo.core.segment.DefaultHlsSegmentIdGenerator;
import com.alravo.core.segment.HlsSegment;
import com.alravo.core.segment.HttpSegmentLoader;
import com.alravo.core.segment.Md5Kt;
import com.alravo.core.segment.SegmentBuffer;
import com.alravo.core.segment.SegmentLoaderCallback;
import com.alravo.core.utils.WsManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class P2pCoreTest {
    /**
     * The bytes repeat 'a' to 'z', so any range has known content. For example, bytes 10 to 19 are
     * 'k' through 't', since 10 % 26 = 10.
     */
    private static final byte[] BODY = new byte[20000];

    static {
        for (int i = 0; i < BODY.length; i++) {
            BODY[i] = (byte) ('a' + i % 26);
        }
    }

    private SegmentServer server;

    @Before
    public void setUp() throws IOException {
        // A new server per test keeps lastMethod and lastHeaders limited to this test's requests.
        server = new SegmentServer(BODY);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Plays the websocket side. */
    static final class Sender implements WsManager.WsMessageSender {
        /**
         * Tests set this to decide whether WsFormatStrategy may send now or must hold its records.
         */
        volatile boolean connected;
        /**
         * The synchronized list lets sends and test reads happen on different threads without
         * racing.
         */
        final List<String> sent = Collections.synchronizedList(new ArrayList<>());

        @Override
        public boolean isWsConnected() {
            return connected;
        }

        @Override
        public void send(String msg) {
            sent.add(msg);
        }
    }

    /** Records the callbacks; reads a stream to its end, taking the chunks through the buffer. */
    static final class Recorder implements SegmentLoaderCallback {
        final List<String> events = Collections.synchronizedList(new ArrayList<>());
        /**
         * The count is 1, so only the first terminal callback (response or failure) releases
         * await(); onHeader and onResponseStream do not.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final ByteArrayOutputStream chunks = new ByteArrayOutputStream();
        final List<Boolean> finished = new ArrayList<>();
        volatile SegmentBuffer buffer;
        volatile byte[] data;
        volatile String type;

        @Override
        public void onHeader(String contentType, long contentLength, long total) {
            events.add("header " + contentLength + "/" + total);
        }

        @Override
        public void onResponse(byte[] data, String contentType, long timeMs) {
            this.data = data;
            type = contentType;
            events.add("response " + data.length);
            done.countDown();
        }

        @Override
        public void onFailure(String segId, int code, boolean retry) {
            events.add("failure " + segId + " " + code + " " + retry);
            done.countDown();
        }

        @Override
        public void onResponseStream(InputStream stream, String contentType, long contentLength, SegmentBuffer buffer) {
            events.add("stream " + contentType + " " + contentLength);
            this.buffer = buffer;
            // The listener is registered before the stream is read, so it sees every chunk from
            // the first one; the add is done while holding the list's lock.
            synchronized (buffer.getListeners()) {
                buffer.getListeners().add((chunk, last) -> {
                    byte[] b = new byte[chunk.remaining()];
                    chunk.get(b);
                    chunks.write(b, 0, b.length);
                    finished.add(last);
                });
            }
            try {
                // Reading the stream to its end is what pushes the chunks into the buffer and its
                // listeners; the bytes read here are discarded.
                while (stream.read(new byte[4096]) != -1) {
                    // the chunks reach the listener above
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        List<String> await() throws InterruptedException {
            // If no terminal callback arrives within 10 seconds, the test fails here instead of
            // hanging.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return events;
        }
    }

    private static boolean logcatHas(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("P2P")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void setupSendsToLogcatAtItsLevelTheCallerAndDisk() throws Exception {
        Sender sender = new Sender();
        sender.connected = true;
        // With INFO as the logcat level, debug lines must not reach logcat. The sender is already
        // connected, so records go out at once.
        LoggerSettings.setup(true, true, Log.INFO, new WsFormatStrategy(sender));
        Logger.d("quiet line");
        Logger.i("loud line");

        assertFalse(logcatHas("quiet line"));
        assertTrue(logcatHas("loud line"));
        // the caller's strategy gets every record, the disk note of setup first
        assertEquals(3, sender.sent.size());
        assertTrue(sender.sent.get(0).contains("Save logs to disk"));
        assertTrue(sender.sent.get(2).contains("loud line"));
        File csv = new File(Environment.getExternalStorageDirectory(), "logger/logs_0.csv");
        String written = "";
        // Polls for up to 50 × 100 ms = 5 s until the line shows up in the CSV file.
        for (int i = 0; i < 50 && !written.contains("loud line"); i++) {
            Thread.sleep(100); // the disk adapter writes on its own thread
            written = csv.exists() ? new String(Files.readAllBytes(csv.toPath())) : "";
        }
        assertTrue(written.contains("loud line"));
    }

    @Test
    public void logcatDropsVerboseEvenAtVerboseLevel() {
        // The level here is VERBOSE, yet the assertions below show that logcat still drops v()
        // while keeping d().
        LoggerSettings.setup(true, false, Log.VERBOSE, null);
        Logger.v("verbose line");
        Logger.d("debug line");

        assertFalse(logcatHas("verbose line"));
        assertTrue(logcatHas("debug line"));
    }

    @Test
    public void disabledSetupReplacesTheOutputsAndLogsNothing() {
        Sender sender = new Sender();
        sender.connected = true;
        LoggerSettings.setup(true, true, Log.DEBUG, new WsFormatStrategy(sender));
        // The second, disabled setup replaces the outputs of the first one. Clearing the sender
        // afterwards means only the Logger.e call is counted.
        LoggerSettings.setup(false, false, Log.DEBUG, new WsFormatStrategy(sender));
        sender.sent.clear();
        Logger.e("hidden line");

        assertFalse(LoggerSettings.isLoggable());
        assertFalse(logcatHas("hidden line"));
        assertTrue(sender.sent.isEmpty());
    }

    private static JsonArray records(String msg) {
        return JsonParser.parseString(msg).getAsJsonObject().getAsJsonArray("records");
    }

    @Test
    public void wsRecordsWaitForTheSenderAndGoOutInOrder() {
        Sender sender = new Sender();
        WsFormatStrategy ws = new WsFormatStrategy(sender);
        // Logged while the sender is disconnected, so these records are queued instead of sent.
        ws.log(Log.INFO, null, "one");
        ws.log(Log.WARN, null, "two");
        assertTrue(sender.sent.isEmpty());

        sender.connected = true;
        // The first log after connecting flushes the queue and this record together as one
        // message. That message holds "one", "two" and "three" in order; "four" then goes out
        // alone.
        ws.log(Log.ERROR, null, "three");
        ws.log(Log.INFO, null, "four");

        assertEquals(2, sender.sent.size());
        JsonArray first = records(sender.sent.get(0));
        assertEquals(3, first.size());
        String[] texts = {"one", "two", "three"};
        int[] levels = {Log.INFO, Log.WARN, Log.ERROR};
        for (int i = 0; i < 3; i++) {
            assertEquals(levels[i], first.get(i).getAsJsonObject().get("level").getAsInt());
            // The text carries a prefix before ": ", so only the ending is compared.
            assertTrue(first.get(i).getAsJsonObject().get("text").getAsString().endsWith(": " + texts[i]));
        }
        assertEquals(1, records(sender.sent.get(1)).size());
    }

    @Test
    public void wsQueueKeepsTheFirstThousandAndPausedDropsRecords() {
        Sender sender = new Sender();
        WsFormatStrategy ws = new WsFormatStrategy(sender);
        // 1005 records are logged while disconnected. The queue keeps r0 to r999 and drops r1000
        // to r1004.
        for (int i = 0; i < 1005; i++) {
            ws.log(Log.INFO, null, "r" + i);
        }
        sender.connected = true;
        ws.setPaused(true);
        // A paused strategy drops this record rather than queuing it, so nothing is sent even
        // though the sender is connected.
        ws.log(Log.INFO, null, "while paused");
        assertTrue(sender.sent.isEmpty());

        ws.setPaused(false);
        ws.log(Log.INFO, null, "last");
        JsonArray sent = records(sender.sent.get(0));
        // The 1000 queued records plus "last" make 1001; "while paused" is not among them.
        assertEquals(1001, sent.size());
        assertTrue(sent.get(999).getAsJsonObject().get("text").getAsString().endsWith(": r999"));
        assertTrue(sent.get(1000).getAsJsonObject().get("text").getAsString().endsWith(": last"));
    }

    private static Call load(String url, Map<String, String> headers, Recorder rec, boolean stream) {
        // Wraps the loader with a fixed segment id "seg-1" and nulls for the remaining arguments;
        // the returned Call is what the cancel test uses.
        return HttpSegmentLoader.loadSegment(new HlsSegment("seg-1", 1, url, 0), headers, rec, null, stream, null);
    }

    @Test
    public void wholeSegmentWithRange() throws Exception {
        Recorder rec = new Recorder();
        // For bytes=10-19 the server answers 206 with 10 bytes and a Content-Range total of 20000,
        // which the loader reports as "header 10/20000".
        load(server.url("/s1.ts"), Collections.singletonMap("Range", "bytes=10-19"), rec, false);

        assertEquals(Arrays.asList("header 10/20000", "response 10"), rec.await());
        assertArrayEquals(Arrays.copyOfRange(BODY, 10, 20), rec.data);
        assertEquals("video/mp2t", rec.type);
        assertEquals("GET", server.lastMethod);
        assertEquals("bytes=10-19", server.lastHeaders.getFirst("Range"));
        // The loader adds Cache-Control: no-store and sends no User-Agent header.
        assertEquals("no-store", server.lastHeaders.getFirst("Cache-Control"));
        assertNull(server.lastHeaders.getFirst("User-Agent"));

        Recorder unknownTotal = new Recorder();
        // /open gives "*" as the Content-Range total, which reaches onHeader as a total of 0.
        load(server.url("/open"), Collections.singletonMap("Range", "bytes=10-19"), unknownTotal, false);
        assertEquals(Arrays.asList("header 10/0", "response 10"), unknownTotal.await());
    }

    @Test
    public void streamedSegmentReachesTheBufferListenersChunkByChunk() throws Exception {
        Recorder rec = new Recorder();
        load(server.url("/s2.ts"), null, rec, true);

        // Without a Range header there is no Content-Range, so the total is 0. In stream mode
        // onResponseStream comes first, then onResponse with all 20000 bytes.
        assertEquals(Arrays.asList("header 20000/0", "stream video/mp2t 20000", "response 20000"), rec.await());
        assertArrayEquals(BODY, rec.data);
        assertArrayEquals(BODY, rec.chunks.toByteArray());
        int n = rec.finished.size();
        // More than one call means the body arrived in several chunks. Only the last call carries
        // last = true.
        assertTrue(n > 1);
        assertEquals(Collections.nCopies(n - 1, false), rec.finished.subList(0, n - 1));
        assertTrue(rec.finished.get(n - 1));
        assertTrue(rec.buffer.getFinished());
        // Once the body is finished, the buffer holds one entry per chunk and has cleared its
        // listeners.
        assertEquals(n, rec.buffer.getBuffers().size());
        assertTrue(rec.buffer.getListeners().isEmpty());
    }

    @Test
    public void segmentIdAndMd5() {
        // The id here is the prefix and the sequence number joined by "-"; the URL and range do
        // not appear in it. "abc" has the well-known MD5 digest, given in lowercase hex.
        assertEquals("live-42", new DefaultHlsSegmentIdGenerator().onSegmentId("live", 42, "/42.ts", "bytes=0-9"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Kt.md5Hex("abc"));
    }

    @Test
    public void failuresReportTheStatusAndNoData() throws Exception {
        Recorder notFound = new Recorder();
        load(server.url("/missing"), null, notFound, false);
        // A 404 still produces a header event with length 0, then a failure carrying the status
        // and retry = false.
        assertEquals(Arrays.asList("header 0/0", "failure seg-1 404 false"), notFound.await());

        Recorder cutShort = new Recorder();
        load(server.url("/short"), null, cutShort, false);
        // /short declares 20000 bytes but sends half, so the header is reported and then a failure
        // with the response's 200 status.
        assertEquals(Arrays.asList("header 20000/0", "failure seg-1 200 false"), cutShort.await());

        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there.
        // The connection is refused before any header, so the reported code is 0.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder noServer = new Recorder();
        load("http://localhost:" + closedPort + "/s.ts", null, noServer, false);
        assertEquals(Collections.singletonList("failure seg-1 0 false"), noServer.await());
    }

    @Test
    public void cancelledCallReportsNothing() throws Exception {
        Recorder rec = new Recorder();
        // The call is cancelled while /slow is still sleeping for its one second. Waiting 2 s
        // confirms that no callback follows.
        load(server.url("/slow"), null, rec, false).cancel();

        assertFalse(rec.done.await(2, TimeUnit.SECONDS));
        assertTrue(rec.events.isEmpty());

        // cancelled while its body is being read
        Recorder stalled = new Recorder();
        Call call = load(server.url("/stall"), null, stalled, false);
        while (stalled.events.isEmpty()) Thread.sleep(10);
        call.cancel();
        // The 4 s wait outlasts the server's stall, so any late failure or response from the
        // cancelled call would be seen here.
        assertFalse(stalled.done.await(4, TimeUnit.SECONDS));
        assertEquals(Collections.singletonList("header 20000/0"), stalled.events);
    }
}
