/*
 * Stand-in for the app's backend servers, which can't be had here: a small HTTPS server on
 * 127.0.0.1:443 (stubs/server/hosts maps every host name the app uses to this machine, and
 * stubs/server/truststore.p12 trusts its self-signed certificate). It implements the endpoints
 * the app calls, path by path, keeping what the app posts in memory and answering from that in the
 * JSON shapes the app's beans read ({"code":0,"msg":..,"data":..}). Reference data a screen needs
 * before anything is posted is read from stubs/server/data.json.
 * The token and verification-code endpoints are a sign-in stand-in: a code is made per phone and
 * returned as the app expects, and a token is issued for a phone with its code. It asks no real
 * service.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    /** One request as the handlers see it. */
    public static final class Call {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public JsonElement json;
        public String body;
        /** The file part of a multipart post (its name and bytes), or null. */
        public String fileName;
        public byte[] file;
        /** The signed-in user of the Authorization header, or null (anonymous token or none). */
        public Store.User user;

        public String param(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) {
                        return e.getValue().getAsString();
                    }
                }
            }
            return null;
        }

        public int intParam(String name, int def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** Answers one path. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    public static final Gson GSON = new Gson();
    private static BackendServer running;

    public final Store store = new Store();
    public final Map<String, Handler> routes = new HashMap<>();
    /** Every call served, newest last, for the start command's printout and the tests. */
    public final List<String> log = new ArrayList<>();
    private HttpsServer server;
    private String dir;

    /** Starts the stand-in once per JVM; later calls return the running one with its data reset. */
    public static synchronized BackendServer start() throws Exception {
        if (running == null) {
            running = new BackendServer();
            running.listen(Integer.getInteger("stub.port", 443));
        }
        running.store.reset();
        running.log.clear();
        return running;
    }

    private BackendServer() {
        SignIn.register(this);
        Endpoints.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    private void listen(int port) throws Exception {
        dir = System.getProperty("stub.dir", "stubs/server");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir + "/server.p12")) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        // The default provider (Conscrypt inside Robolectric): the JDK's own TLS server fails there.
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.addr", "127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
        try (Reader r = new FileReader(dir + "/data.json")) {
            store.reference = new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private void serve(HttpExchange ex) {
        File image = new File(dir, ex.getRequestURI().getPath());
        byte[] upload = store.files.get(ex.getRequestURI().getPath());
        if (ex.getRequestURI().getPath().startsWith("/img/") && image.isFile() || upload != null) {
            // the file server's pictures (banner images of data.json, and what /ftp/upload took)
            try (OutputStream os = ex.getResponseBody()) {
                byte[] bytes = upload != null ? upload : Files.readAllBytes(image.toPath());
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, bytes.length);
                os.write(bytes);
            } catch (Exception ignored) {
                // the client went away
            }
            return;
        }
        int status = 200;
        String out;
        Call call = new Call();
        try {
            call.method = ex.getRequestMethod();
            call.host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            call.path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), call.params);
            byte[] raw = readAll(ex.getRequestBody());
            call.body = new String(raw, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !call.body.isEmpty()) {
                call.json = new JsonParser().parse(call.body);
            } else if (type.contains("x-www-form-urlencoded")) {
                parseForm(call.body, call.params);
            } else if (type.contains("multipart")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9), raw, call);
            }
            call.user = store.userOfToken(ex.getRequestHeaders().getFirst("Authorization"));
            Handler h = routes.get(call.path.toLowerCase());
            Object answer;
            if (h == null) {
                status = 404;
                answer = fail(404, "no such endpoint: " + call.path);
            } else {
                synchronized (store) {
                    answer = h.handle(call);
                }
            }
            out = answer instanceof String ? (String) answer : GSON.toJson(answer);
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(fail(500, String.valueOf(e)));
        }
        synchronized (log) {
            log.add(call.method + " " + call.host + call.path + " " + call.params + " -> " + out);
        }
        try {
            byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception ignored) {
            // the client went away
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws Exception {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** The form fields of a multipart body into params, its file part into call.file. */
    private static void parseMultipart(String boundary, byte[] raw, Call call) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile(" name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find()) {
                continue;
            }
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (file.find()) {
                call.fileName = file.group(1);
                call.file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                call.params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", null);
        return m;
    }

    /** One page of rows by the call's pageIndex (from 1) and pageSize (default 12) params. */
    public static <T> List<T> page(List<T> rows, Call call) {
        int size = call.intParam("pageSize", 12);
        int from = (call.intParam("pageIndex", 1) - 1) * size;
        return from >= rows.size() || from < 0 ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static final Random RANDOM = new Random();
}
