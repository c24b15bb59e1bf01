package com.dravafen.imintvbox;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the stand-in server (stubs/server) as a process of its own on a free loopback
 * port, the helpers' connectivity check pointed at it, and a wait for answers from other threads.
 */
public final class StandInServer {
    public final int port;
    public final String base;
    private final Process process;

    /** dataFile: an accounts file to use instead of stubs/server/accounts.tsv (its folder holds the others). */
    public StandInServer(String... dataFile) throws Exception {
        port = freePort();
        base = "http://127.0.0.1:" + port;
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "stubs/server/StubServer.java", String.valueOf(port)));
        command.addAll(Arrays.asList(dataFile));
        process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/stub-server.log"))).start();
        for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(100)) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    public void stop() {
        process.destroy();
    }

    /** The connectivity check (HEAD http://www.google.com) reaches this server, or a closed port. */
    public void network(boolean up) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(up ? port : freePort()));
    }

    public static void clearNetwork() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main looper holds until the condition holds (20 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20000; ; ) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
