// Stand-in for the app's backend and outside services (not part of the app): a small local replacement
// server on 127.0.0.1. It answers the /Pinglequ/ API of shared/backend.md, the S3-style upload store
// (/ocmlog/), dummy Cognito credentials, the H5 pages (/pinlequmini/), Baidu reverse geocoding
// (/geocoder), QQ user info (/user/get_user_info) and the seed's static files (/static/).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReplacementServer {
    private static final String JSON = "application/json; charset=utf-8";
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;
    private final Path staticDir;
    private final Store store;
    private final Api api;
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> lastParams = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Path seed = Paths.get(System.getProperty("stub.seed", "stubs/seed.json")).toAbsolutePath();
        staticDir = seed.getParent().resolve("static");
        try {
            store = new Store(base, seed);
            api = new Api(store);
        } catch (RuntimeException e) {
            http.stop(0);
            throw e;
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** e.g. "http://127.0.0.1:8080/" */
    public String baseUrl() { return base; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The next request to this path answers HTTP 500 (for tests of the app's retry paths). */
    public void failNext(String path) { failures.put(key(path), 1); }

    /** Requests seen for a path; "/Pinglequ/MobileIndex/GetToken" and "MobileIndex/GetToken" are the same key. */
    public int count(String path) { return counts.getOrDefault(key(path), 0); }

    /** Query and form parameters of the last request to a path (empty if none). */
    public Map<String, String> lastParams(String path) {
        return lastParams.getOrDefault(key(path), Collections.emptyMap());
    }

    public static void main(String[] args) {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private static String key(String path) {
        String k = path.replaceAll("^/+", "");
        return k.startsWith("Pinglequ/") ? k.substring("Pinglequ/".length()) : k;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String trimmed = path.replaceAll("^/+", "");
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded") && !trimmed.startsWith("ocmlog/")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String k = key(path);
            counts.merge(k, 1, Integer::sum);
            lastParams.put(k, Collections.unmodifiableMap(params));

            if (failures.remove(k) != null) {
                send(ex, 500, "text/plain; charset=utf-8", "failure asked for by failNext");
            } else if (trimmed.startsWith("Pinglequ/")) {
                api(ex, k, params);
            } else if (trimmed.startsWith("ocmlog/")) {
                storage(ex, method, trimmed.substring("ocmlog/".length()).replaceAll("^/+", ""), body);
            } else if (trimmed.isEmpty() && ex.getRequestHeaders().getFirst("X-Amz-Target") != null) {
                cognito(ex, ex.getRequestHeaders().getFirst("X-Amz-Target"));
            } else if (trimmed.equals("pinlequmini") || trimmed.startsWith("pinlequmini/")) {
                file(ex, "pinlequmini.html");
            } else if (trimmed.startsWith("static/")) {
                file(ex, trimmed.substring("static/".length()));
            } else if (trimmed.equals("geocoder")) {
                geocoder(ex, params.getOrDefault("location", "29.5630,106.5516"));
            } else if (trimmed.equals("user/get_user_info")) {
                // Access token and openid are ignored, so every request gets the same user,
                // whereas QQ answers a bad or missing token with a nonzero ret.
                send(ex, 200, JSON, gson.toJson(Store.map("ret", 0, "msg", "", "nickname", "QQ用户",
                        "figureurl_qq", base + "static/u3.png")));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, Map<String, String> params) throws IOException {
        String token = params.get("token");
        if (token == null || token.isEmpty()) token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth == null ? null : auth.replaceFirst("^Bearer\\s+", "").trim();
        }
        String json;
        try {
            Object data = api.call(path, params, token);
            String msg = "";
            if (data instanceof Api.WithMsg) {
                msg = ((Api.WithMsg) data).msg;
                data = ((Api.WithMsg) data).data;
            }
            json = gson.toJson(Store.map("error_code", "0", "error_msg", msg, "data", data));
        } catch (Api.Fail f) {
            json = "{\"error_code\":" + gson.toJson(f.code) + ",\"error_msg\":" + gson.toJson(f.getMessage()) + ",\"data\":null}";
        }
        send(ex, 200, JSON, json);
    }

    /** Plain path-style object store for the app's S3 uploads (bucket "ocmlog"). */
    private void storage(HttpExchange ex, String method, String objectKey, byte[] body) throws IOException {
        // Any PUT is stored without checking the request's signature or credentials, whereas S3
        // rejects a request whose signature does not match.
        if (method.equals("PUT")) {
            String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256");
            String encoding = ex.getRequestHeaders().getFirst("Content-Encoding");
            if ((sha != null && sha.startsWith("STREAMING-")) || (encoding != null && encoding.contains("aws-chunked"))) {
                // The chunk signatures are dropped unread, whereas S3 verifies each chunk's
                // signature.
                body = unchunk(body);
            }
            objects.put(objectKey, body);
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            send(ex, 200, null, new byte[0]);
        } else if (objects.containsKey(objectKey)) {
            send(ex, 200, contentType(objectKey), objects.get(objectKey));
        } else {
            // A missing key gets a plain-text "NoSuchKey" body, whereas S3 sends an XML error
            // document carrying that code.
            send(ex, 404, "text/plain; charset=utf-8", "NoSuchKey");
        }
    }

    /** Dummy answers for the AWS SDK's Cognito identity calls. */
    private void cognito(HttpExchange ex, String target) throws IOException {
        Object out;
        if (target.endsWith("GetCredentialsForIdentity")) {
            // The same fixed key, secret and token come back for every caller, and the identity is
            // not checked; Cognito issues real temporary credentials and rejects unknown
            // identities.
            out = Store.map("IdentityId", "local:1", "Credentials", Store.map("AccessKeyId", "a", "SecretKey", "s",
                    "SessionToken", "t", "Expiration", System.currentTimeMillis() / 1000 + 3600));
        } else {
            // Every other target gets only this fixed IdentityId, even calls whose Cognito reply
            // carries other fields.
            out = Store.map("IdentityId", "local:1");
        }
        send(ex, 200, "application/x-amz-json-1.1", gson.toJson(out));
    }

    /** Baidu reverse-geocoding reply: the city of the seed's table nearest to the location. */
    private void geocoder(HttpExchange ex, String location) throws IOException {
        String[] ll = location.split(",");
        double lat = 29.5630, lng = 106.5516;
        // A missing or unreadable location falls back to the default coordinates and still answers
        // OK; the Baidu service reports an error status instead.
        try {
            lat = Double.parseDouble(ll[0]);
            lng = Double.parseDouble(ll[1]);
        } catch (RuntimeException ignored) {
            // keep the defaults
        }
        Store.City city = null;
        double nearest = Double.MAX_VALUE;
        for (Store.City c : store.d.cities) {
            double km = distanceKm(lat, lng, c.lat, c.lng);
            if (km < nearest) {
                nearest = km;
                city = c;
            }
        }
        // The reply names only the nearest city from the seed table, with street, district and
        // direction left empty; the Baidu service gives the actual address details where it has
        // them.
        Object component = Store.map("city", city.name, "direction", "", "distance", String.valueOf(Math.round(nearest * 1000)),
                "district", "", "province", city.province, "street", "", "street_number", "");
        Object result = Store.map("addressComponent", component, "business", "", "cityCode", city.code,
                "formatted_address", city.province.equals(city.name) ? city.name : city.province + city.name,
                "location", Store.map("lat", lat, "lng", lng));
        send(ex, 200, JSON, gson.toJson(Store.map("status", "OK", "result", result)));
    }

    /** Great-circle distance in km. */
    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        Path f = staticDir.resolve(Paths.get(name).getFileName().toString());
        if (name.isEmpty() || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
        } else {
            send(ex, 200, contentType(name), Files.readAllBytes(f));
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Decodes an aws-chunked body ("<hex size>;chunk-signature=...\r\n<bytes>\r\n" ... "0;...\r\n"). */
    private static byte[] unchunk(byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < b.length) {
            int eol = i;
            while (eol + 1 < b.length && !(b[eol] == '\r' && b[eol + 1] == '\n')) eol++;
            if (eol + 1 >= b.length) break;
            String head = new String(b, i, eol - i, StandardCharsets.US_ASCII);
            int semi = head.indexOf(';');
            int size = Integer.parseInt((semi < 0 ? head : head.substring(0, semi)).trim(), 16);
            if (size == 0) break;
            out.write(b, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
