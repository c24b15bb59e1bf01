package com.alravo.core;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Test fixture: a loopback HTTP server with one segment body. Any path serves it (a Range header
 * "bytes=a-b" gets that part, 206 and Content-Range, whose total is "*" on /open); /missing
 * answers 404, /short sends half of the declared length and drops the connection, /slow waits a
 * second first, /stall sends half and then waits three seconds.
 */
final class SegmentServer implements Closeable {
    final byte[] body;
    volatile String lastMethod;
    volatile Headers lastHeaders;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    SegmentServer(byte[] body) throws IOException {
        this.body = body;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    String url(String path) {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastMethod = exchange.getRequestMethod();
        lastHeaders = exchange.getRequestHeaders();
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/missing")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (path.equals("/slow")) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
        byte[] out = body;
        int status = 200;
        String range = lastHeaders.getFirst("Range");
        if (range != null) {
            String[] ab = range.substring("bytes=".length()).split("-");
            int from = Integer.parseInt(ab[0]);
            int to = Integer.parseInt(ab[1]);
            out = Arrays.copyOfRange(body, from, to + 1);
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + (path.equals("/open") ? "*" : body.length));
        }
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out, 0, path.equals("/short") || path.equals("/stall") ? out.length / 2 : out.length); // short: close throws, drops the link
        if (path.equals("/stall")) {
            os.flush();
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }
}
