/*
 * Runs under Robolectric with logcat echoed to standard output. It sets up logging with a sender
 * that is always connected and prints each message. It then makes three loads from one 50000-byte
 * local server. Each load blocks on its own latch for up to 10 seconds, so the loads run one after
 * another. The server is closed when the try block ends.
 */
package com.alravo.core;

import android.app.Application;
import android.util.Log;

import com.alravo.core.logger.LoggerSettings;
import com.alravo.core.logger.WsFormatStrategy;
import com.alravo.core.segment.HlsSegment;
import com.alravo.core.segment.HttpSegmentLoader;
import com.alravo.core.segment.SegmentBuffer;
import com.alravo.core.segment.SegmentLoaderCallback;
import com.alravo.core.utils.WsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Example, not a test (see README): logging with a websocket sender that prints, then segment
 * loads from a local server, whole, streamed and with Range, printing what the callbacks get.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class P2pExample {
    @Test
    public void run() throws Exception {
        // Robolectric's captured logcat lines go to System.out, so they print next to the "[ws]"
        // lines.
        ShadowLog.stream = System.out;
        LoggerSettings.setup(true, false, Log.DEBUG, new WsFormatStrategy(new WsManager.WsMessageSender() {
            @Override
            public boolean isWsConnected() {
                return true;
            }

            @Override
            public void send(String msg) {
                System.out.println("[ws] " + msg);
            }
        }));

        // The body is 50000 zero bytes. try-with-resources stops the server after the third load
        // returns.
        try (SegmentServer server = new SegmentServer(new byte[50000])) {
            load("whole", server.url("/seg1.ts"), null, false);
            load("streamed", server.url("/seg2.ts"), null, true);
            // The Range bytes=100-199 makes onHeader show a length of 100 and a total of 50000.
            load("range", server.url("/seg3.ts"), Collections.singletonMap("Range", "bytes=100-199"), false);
        }
    }

    private static void load(String name, String url, Map<String, String> headers, boolean stream)
            throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Each load gets a new callback that captures its own name and latch.
        HttpSegmentLoader.loadSegment(new HlsSegment(name, 1, url, 0), headers, new SegmentLoaderCallback() {
            @Override
            public void onHeader(String contentType, long contentLength, long total) {
                System.out.println(name + ": onHeader type=" + contentType + " length=" + contentLength + " total=" + total);
            }

            @Override
            public void onResponse(byte[] data, String contentType, long timeMs) {
                System.out.println(name + ": onResponse " + data.length + " bytes, type=" + contentType + ", " + timeMs + " ms");
                done.countDown();
            }

            @Override
            public void onFailure(String segId, int code, boolean retry) {
                System.out.println(name + ": onFailure " + segId + " code=" + code + " retry=" + retry);
                done.countDown();
            }

            @Override
            public void onResponseStream(InputStream in, String contentType, long contentLength, SegmentBuffer buffer) {
                System.out.println(name + ": onResponseStream type=" + contentType + " length=" + contentLength);
                // The listener is added before the stream is drained, so it prints every chunk,
                // including the last one with finished=true.
                synchronized (buffer.getListeners()) {
                    buffer.getListeners().add((chunk, finished) ->
                            System.out.println(name + ":   chunk " + chunk.remaining() + " bytes, finished=" + finished));
                }
                try {
                    while (in.read(new byte[8192]) != -1) {
                        // each read hands its chunk to the listener above
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, null, stream, null);
        // The await result is ignored: a load that never calls back just waits 10 s, and then the
        // next load starts.
        done.await(10, TimeUnit.SECONDS);
    }
}
