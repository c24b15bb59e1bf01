package com.dravafen.imintvbox;

import com.dravafen.imintvbox.WebServiceHandler.Webservices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper on a loopback port: answers the login helpers' connectivity check (reached through
 * http.proxyHost, so its request line holds the whole URL) and the security (licence) API, which
 * refuses and records each posted form.
 */
public class LoopbackServer implements AutoCloseable {

    public final List<Map<String, String>> securityPosts = new CopyOnWriteArrayList<>();
    private final ServerSocket serverSocket;

    public LoopbackServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try (Socket socket = serverSocket.accept()) {
                    answer(socket);
                } catch (IOException e) {
                    // closed
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        String port = String.valueOf(serverSocket.getLocalPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        Webservices.SECURITY_API_URL = "http://127.0.0.1:" + port + "/security/api.php";
    }

    private void answer(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        int length = 0;
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
        }
        char[] posted = new char[length];
        for (int read = 0; read < length; ) read += in.read(posted, read, length - read);
        String body = "";
        if (requestLine != null && requestLine.contains("/security/api.php")) {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(posted).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            securityPosts.add(form);
            body = "{\"status\":\"false\",\"message\":\"licence refused\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        if (requestLine != null && !requestLine.startsWith("HEAD")) out.write(bytes);
        out.flush();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
