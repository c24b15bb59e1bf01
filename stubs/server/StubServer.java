/*
 * Stand-in server (not compiled into the app) for the outside HTTP services the app talks to:
 * - the licence/security API that Webservices.SequrityLink posts to (/security/api.php): it
 *   always refuses;
 * - the IPTV panel (/player_api.php);
 * - the OneStream API (/play/b2c/v1/auth, /play/b2c/v1/user-info); an account whose connections
 *   are all in use (active_cons = max_connections) gets an empty auth_token;
 * - M3U playlist hosting (/m3u/<file>, files from the m3u folder beside the accounts file);
 * - the TV-code sign-in service (/tvcode/generate, /tvcode/verify, /tvcode/activate): codes kept
 *   per device in memory; activate (what a phone does with the code) binds an account to a code;
 * - the connectivity check target (HEAD http://www.google.com), reached as an HTTP proxy when a
 *   run sets http.proxyHost=127.0.0.1 and http.proxyPort=<port>;
 * - the billing panel behind BillingPresenter (/billing/<action>): accounts and devices from
 *   billing.tsv beside the accounts file, orders in memory; it never takes payment itself;
 * - the app's update API (/update/api.php, JSON body): the latest version in versions.tsv beside
 *   the accounts file, for action download with a valid sc.
 * Answers are computed from the request and the data files (tab-separated, header line first).
 * Plain sockets: com.sun.net.httpserver answers 404 to the check's "HEAD http://www.google.com".
 * Start: java stubs/server/StubServer.java [port] [accounts file]   (defaults: 8090,
 * stubs/server/accounts.tsv); loopback only, one request per connection.
 */

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    private static Path dataDir;
    private static int boundPort;
    private static Map<String, Map<String, String>> accounts = new HashMap<>();
    private static Map<String, String> tokens = new ConcurrentHashMap<>();
    private static Map<String, Map<String, String>> tvCodes = new ConcurrentHashMap<>();
    private static Map<String, BillingAccount> billing = new HashMap<>();
    private static final int BILLING_MAX_DEVICES = 2;

    static class Request {
        String method;
        URI uri;
        Map<String, String> headers = new HashMap<>();
        Map<String, String> params = new HashMap<>();
    }

    record Answer(int code, String type, String body) {
    }

    static class BillingAccount {
        String password;
        int id;
        List<Map<String, Object>> devices = new ArrayList<>();
        Set<String> orders = new HashSet<>();
    }

    public static void main(String[] args) throws IOException {
        boundPort = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path accountsFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/accounts.tsv");
        dataDir = accountsFile.toAbsolutePath().getParent();
        for (Map<String, String> row : table(accountsFile)) {
            accounts.put(row.get("username"), row);
        }
        for (Map<String, String> row : table(dataDir.resolve("billing.tsv"))) {
            BillingAccount b = new BillingAccount();
            b.password = row.get("password");
            b.id = Integer.parseInt(row.get("id"));
            for (String d : row.get("devices").split(",")) {
                b.devices.add(device(d.split("\\|")[0], d.split("\\|")[1]));
            }
            billing.put(row.get("email"), b);
        }
        ServerSocket server = new ServerSocket(boundPort, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        System.out.println("StubServer on 127.0.0.1:" + boundPort + ", " + accounts.size() + " accounts");
    }

    private static Answer route(Request r) throws IOException {
        String path = r.uri.getPath() == null ? "" : r.uri.getPath();
        if (path.isEmpty() || path.equals("/")) {
            return check(r);
        } else if (path.equals("/security/api.php")) {
            return security(r.params);
        } else if (path.equals("/player_api.php")) {
            return panel(r);
        } else if (path.equals("/play/b2c/v1/auth")) {
            return oneStreamAuth(r.params);
        } else if (path.equals("/play/b2c/v1/user-info")) {
            return oneStreamUserInfo(r);
        } else if (path.startsWith("/m3u/")) {
            return m3u(r, path.substring(5));
        } else if (path.startsWith("/tvcode/")) {
            return tvCode(path.substring(8), r.params);
        } else if (path.startsWith("/billing/")) {
            return billing(r.params, path.substring(9));
        } else if (path.equals("/update/api.php")) {
            return update(r.params);
        }
        return new Answer(404, "text/plain", "no such path: " + path);
    }

    // Connectivity check: 200 with no body for the check host, 404 for any other host.
    private static Answer check(Request r) {
        return new Answer("www.google.com".equalsIgnoreCase(host(r)) ? 200 : 404, "text/html", "");
    }

    // Licence server: every request is refused.
    private static Answer security(Map<String, String> p) {
        return refusal(200, "No licence for client key " + p.get("k") + " (user " + p.get("u") + ")");
    }

    // {"status":"false","message":..}: the security API's refusal, also the OneStream errors.
    private static Answer refusal(int code, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "false");
        out.put("message", message);
        return new Answer(code, "application/json", json(out));
    }

    // IPTV panel: user_info and server_info for the given credentials.
    private static Answer panel(Request r) {
        Map<String, String> a = account(r.params);
        Map<String, Object> user = new LinkedHashMap<>();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("user_info", user);
        if (a == null) {
            user.put("auth", 0);
        } else {
            user.put("auth", 1);
            copy(user, a, "username", "password", "status", "exp_date", "is_trial", "active_cons",
                    "created_at", "max_connections", "allowed_output_formats");
            out.put("server_info", serverInfo(r));
        }
        return new Answer(200, "application/json", json(out));
    }

    // OneStream: an auth_token for known credentials.
    private static Answer oneStreamAuth(Map<String, String> p) {
        Map<String, String> a = account(p);
        if (a == null) {
            return refusal(401, "Invalid username or password");
        }
        // No free connection (active_cons at max_connections): no session, an empty token.
        boolean full = Integer.parseInt(a.get("active_cons")) >= Integer.parseInt(a.get("max_connections"));
        String token = full ? "" : UUID.randomUUID().toString().replace("-", "");
        if (!full) {
            tokens.put(token, a.get("username"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", String.valueOf(!full));
        out.put("auth_token", token);
        return new Answer(200, "application/json", json(out));
    }

    // OneStream: user_info and server_info for the token's account.
    private static Answer oneStreamUserInfo(Request r) {
        String token = r.params.get("token");
        Map<String, String> a = token == null ? null : accounts.get(tokens.get(token));
        if (a == null) {
            return refusal(401, "Invalid or expired token");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("auth", 1);
        user.put("message", "");
        copy(user, a, "username", "status", "expire_at=exp_date", "active_connections=active_cons",
                "created_at", "max_connections", "allowed_output_formats");
        out.put("user_info", user);
        out.put("server_info", serverInfo(r));
        return new Answer(200, "application/json", json(out));
    }

    // M3U hosting: a playlist file from the m3u folder; {base} becomes this server's address.
    private static Answer m3u(Request r, String name) throws IOException {
        Path file = dataDir.resolve("m3u").resolve(name);
        if (!Files.isRegularFile(file)) {
            return new Answer(404, "text/plain", "no such playlist: " + name);
        }
        String base = "http://" + host(r) + ":" + port(r);
        return new Answer(200, "audio/x-mpegurl", Files.readString(file).replace("{base}", base));
    }

    // TV-code sign-in. Each answer of generate and verify carries sc = md5(a*YOUR_RESPONSE_SALT*r*yyyy-MM).
    // verify answers the account bound to the device's code, each field but type in base64, and no
    // data before activation.
    private static Answer tvCode(String action, Map<String, String> p) {
        String code = p.getOrDefault("code", "");
        String device = p.getOrDefault("deviceid", "");
        Map<String, String> entry = tvCodes.get(code);
        Map<String, Object> out = new LinkedHashMap<>();
        if (action.equals("activate")) {
            if (entry == null) {
                return refusal(404, "No such code: " + code);
            }
            p.forEach((k, v) -> entry.put(k, k.equals("type") ? v : Base64.getEncoder().encodeToString(v.getBytes(StandardCharsets.UTF_8))));
            entry.put("activated", "true");
            out.put("result", "success");
            return new Answer(200, "application/json", json(out));
        }
        if (action.equals("generate") && (entry == null || entry.get("deviceid").equals(device))) {
            tvCodes.put(code, new ConcurrentHashMap<>(Map.of("deviceid", device)));
            out.put("result", "success");
        } else if (action.equals("verify") && entry != null && entry.get("deviceid").equals(device)) {
            out.put("result", "success");
            if (entry.containsKey("activated")) {
                Map<String, String> data = new LinkedHashMap<>(entry);
                data.keySet().removeAll(List.of("deviceid", "activated", "code"));
                out.put("data", data);
            }
        } else {
            out.put("result", "error");
            out.put("message", "code not issued to this device");
        }
        if (out.get("result").equals("success")) {
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            out.put("sc", md5(p.get("a") + "*YOUR_RESPONSE_SALT*" + p.get("r") + "*" + month));
        }
        return new Answer(200, "application/json", json(out));
    }

    // Billing panel: each answer carries sc = md5("RESPONSE_SECRET_PLACEHOLDER*" + r). An account is
    // purchased once an order was added to it; a login from a new device past the limit is told
    // "Max Connection Reached".
    private static synchronized Answer billing(Map<String, String> p, String action) {
        String email = p.getOrDefault("email", "");
        Map<String, Object> thisDevice = device(p.get("device_name"), p.get("mac_address"));
        Map<String, Object> data = new LinkedHashMap<>();
        if (action.equals("check-gpa")) {
            for (Map.Entry<String, BillingAccount> e : billing.entrySet()) {
                if (e.getValue().orders.contains(p.get("order_id"))) {
                    data.put("email", e.getKey());
                    return billingAnswer(p, "success", "Order ID Found", data);
                }
            }
            return billingAnswer(p, "error", "Order ID Not Found", null);
        }
        if (action.equals("register")) {
            if (email.isEmpty() || p.getOrDefault("password", "").isEmpty()) {
                return billingAnswer(p, "error", "Email and password are required", null);
            }
            if (billing.containsKey(email)) {
                return billingAnswer(p, "error", "Email already registered", null);
            }
            BillingAccount b = new BillingAccount();
            b.password = p.get("password");
            b.id = billing.values().stream().mapToInt(a -> a.id).max().orElse(0) + 1;
            b.devices.add(thisDevice);
            billing.put(email, b);
            data.put("id", b.id);
            return billingAnswer(p, "success", "Account Created", data);
        }
        BillingAccount b = billing.get(email);
        if (b == null || !b.password.equals(p.get("password"))) {
            return billingAnswer(p, "error", "Invalid email or password", null);
        }
        String message;
        data.put("id", b.id);
        data.put("is_purchased", !b.orders.isEmpty());
        data.put("devices", b.devices);
        if (action.equals("login")) {
            boolean known = b.devices.stream().anyMatch(d -> d.get("mac_address").equals(thisDevice.get("mac_address")));
            if (!known && b.devices.size() >= BILLING_MAX_DEVICES) {
                return billingAnswer(p, "success", "Max Connection Reached", data);
            }
            if (!known) {
                b.devices.add(thisDevice);
            }
            message = "Logged In";
        } else if (action.equals("is-purchased")) {
            message = b.orders.isEmpty() ? "App Not Purchased" : "App Purchased";
        } else if (action.equals("add-order")) {
            b.orders.add(p.get("order_id"));
            data.put("is_purchased", true);
            message = "Order Added";
        } else if (action.equals("devices")) {
            message = b.devices.size() + " devices";
        } else if (action.equals("update-device")) {
            int i = b.devices.indexOf(device(p.get("old_device_name"), p.get("old_mac_address")));
            if (i < 0) {
                return billingAnswer(p, "error", "Device Not Found", null);
            }
            b.devices.set(i, thisDevice);
            message = "Device Updated";
        } else if (action.equals("clear-devices")) {
            b.devices.clear();
            b.devices.add(thisDevice);
            message = "Devices Cleared";
        } else {
            return new Answer(404, "text/plain", "no such billing action: " + action);
        }
        return billingAnswer(p, "success", message, data);
    }

    private static Map<String, Object> device(String name, String mac) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("device_name", name == null ? "" : name);
        d.put("mac_address", mac == null ? "" : mac);
        return d;
    }

    private static Answer billingAnswer(Map<String, String> p, String result, String message, Map<String, Object> data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        out.put("message", message);
        out.put("sc", md5("RESPONSE_SECRET_PLACEHOLDER*" + p.get("r")));
        if (data != null) {
            out.put("data", data);
        }
        return new Answer(200, "application/json", json(out));
    }

    // Update API: sc must be md5(a*secret*r*d); action download gets the highest appversion held.
    private static Answer update(Map<String, String> p) throws IOException {
        String sc = md5(p.get("a") + "*YOUR_API_SECRET*" + p.get("r") + "*" + p.get("d"));
        if (!sc.equals(p.get("sc"))) {
            return refusal(403, "Invalid sc");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", "success");
        Map<String, String> latest = null;
        for (Map<String, String> row : table(dataDir.resolve("versions.tsv"))) {
            if (latest == null || Integer.parseInt(row.get("appversion")) > Integer.parseInt(latest.get("appversion"))) {
                latest = row;
            }
        }
        if ("download".equals(p.get("action")) && latest != null) {
            out.put("data", latest);
        }
        return new Answer(200, "application/json", json(out));
    }

    static String md5(String s) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> serverInfo(Request r) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("url", host(r));
        info.put("port", String.valueOf(port(r)));
        info.put("https_port", "0");
        info.put("server_protocol", "http");
        info.put("rtmp_port", "0");
        info.put("timezone", TimeZone.getDefault().getID());
        info.put("time_now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return info;
    }

    // Account fields into an answer, each "name" or "name=field"; the formats field becomes a list.
    private static void copy(Map<String, Object> to, Map<String, String> a, String... names) {
        for (String name : names) {
            String field = name.substring(name.indexOf('=') + 1);
            String value = a.get(field);
            to.put(name.replaceAll("=.*", ""),
                    field.equals("allowed_output_formats") ? List.of(value.split(",")) : value);
        }
    }

    private static Map<String, String> account(Map<String, String> p) {
        Map<String, String> a = accounts.get(p.get("username"));
        return a != null && a.get("password").equals(p.get("password")) ? a : null;
    }

    // Host of an absolute (proxy) request URI, else of the Host header, else the loopback.
    private static String host(Request r) {
        String h = r.headers.getOrDefault("host", "127.0.0.1");
        return r.uri.getHost() != null ? r.uri.getHost() : h.replaceAll(":\\d+$", "");
    }

    private static int port(Request r) {
        String h = r.headers.getOrDefault("host", "");
        return h.matches(".*:\\d+") ? Integer.parseInt(h.replaceAll(".*:", "")) : boundPort;
    }

    // Reads one request (query and form body merged into params), answers it, closes.
    private static void serve(Socket socket) {
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String[] first = line(in).split(" ");
            if (first.length < 3) {
                return;
            }
            Request r = new Request();
            r.method = first[0];
            r.uri = URI.create(first[1]);
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                int i = h.indexOf(':');
                r.headers.put(h.substring(0, Math.max(i, 0)).trim().toLowerCase(), h.substring(i + 1).trim());
            }
            parseForm(r.uri.getRawQuery(), r.params);
            int length = Integer.parseInt(r.headers.getOrDefault("content-length", "0"));
            String sent = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            if (sent.startsWith("{")) {
                // A flat JSON object of string values, as the update API's callers post.
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"").matcher(sent);
                while (m.find()) {
                    r.params.put(m.group(1), m.group(2));
                }
            } else {
                parseForm(sent, r.params);
            }
            Answer a;
            try {
                a = route(r);
            } catch (Exception e) {
                e.printStackTrace();
                a = new Answer(500, "text/plain", String.valueOf(e));
            }
            byte[] body = a.body().getBytes(StandardCharsets.UTF_8);
            String head = "HTTP/1.1 " + a.code() + (a.code() < 400 ? " OK" : " Error")
                    + "\r\nContent-Type: " + a.type() + "; charset=utf-8\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n";
            OutputStream out = socket.getOutputStream();
            out.write(head.getBytes(StandardCharsets.UTF_8));
            if (!r.method.equals("HEAD")) {
                out.write(body);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    // Tab-separated rows keyed by the header line's names; '#' lines and blank lines are skipped.
    static List<Map<String, String>> table(Path file) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] header = null;
        for (String line : Files.readAllLines(file)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            if (header == null) {
                header = cells;
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                row.put(header[i], i < cells.length ? cells[i] : "");
            }
            rows.add(row);
        }
        return rows;
    }

    static String json(Object v) {
        if (v instanceof Map) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            ((Map<?, ?>) v).forEach((key, value) -> j.add(json(key) + ":" + json(value)));
            return j.toString();
        }
        if (v instanceof List) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            ((List<?>) v).forEach(o -> j.add(json(o)));
            return j.toString();
        }
        if (v instanceof Number || v instanceof Boolean || v == null) {
            return String.valueOf(v);
        }
        return "\"" + v.toString().replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t") + "\"";
    }
}
