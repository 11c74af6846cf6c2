// Stands in for the app's backend server: a small HTTP server (JDK com.sun.net.httpserver) answering every request
// the app sends, keeping its state in memory (see Api), and serving the html pages, uploaded files and the apk.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    /** The app's setting R.string.server_url, used when no setting file is found. */
    static final String DEFAULT_URL = "http://127.0.0.1:18080";

    private static final Map<Integer, StubServer> RUNNING = new ConcurrentHashMap<>();
    private static Api api;

    private final HttpServer server;
    private final int port;

    private StubServer(String host, int port) throws IOException {
        this.port = port;
        // One HTTP server per port in the JVM, shared by the test sandboxes (each loads this class afresh).
        HttpServer shared = (HttpServer) System.getProperties().get("stubserver.http:" + port);
        if (shared == null) {
            shared = HttpServer.create(new InetSocketAddress(host, port), 0);
            shared.start();
            System.getProperties().put("stubserver.http:" + port, shared);
        }
        server = shared;
    }

    /** Starts the server on this port, or returns the one already running on it in this JVM. */
    public static synchronized StubServer start(int port) throws IOException {
        StubServer running = RUNNING.get(port);
        if (running == null) {
            state();
            running = new StubServer(URI.create(settingUrl()).getHost(), port);
            RUNNING.put(port, running);
        }
        // The server answers from the state of the sandbox that started it last.
        try {
            running.server.removeContext("/");
        } catch (IllegalArgumentException none) {
            // not answering yet
        }
        running.server.createContext("/", running::serve);
        return running;
    }

    public synchronized void stop() {
        server.stop(0);
        System.getProperties().remove("stubserver.http:" + port);
        RUNNING.remove(port);
    }

    public int getPort() {
        return port;
    }

    /** The SMS code last sent to this phone and not used yet, or null. */
    public static String codeFor(String phone) {
        Api a = state();
        synchronized (a) {
            return a.codes.get(phone);
        }
    }

    /** Signs the member with this phone in (as passport/quick-login does) and returns the token, or null. */
    public static String tokenFor(String phone) {
        Api a = state();
        synchronized (a) {
            Api.Member m = a.byPhone(phone);
            return m == null ? null : a.login(m);
        }
    }

    /** Leaves an unread message ("activity" or "system") for the member with this phone, as the server's own events do. */
    public static void addMessage(String phone, String type, String title, String text) {
        Api a = state();
        synchronized (a) {
            a.addMessage(a.byPhone(phone), type, "activity".equals(type) ? "活动中心" : "系统消息", title, text, "");
        }
    }

    /** Adds members, events, entries and comments given in the seed file's form, e.g. for longer lists. */
    public static void add(String json) {
        Api a = state();
        synchronized (a) {
            a.add(Api.GSON.fromJson(json, Api.Seed.class));
        }
    }

    /** Throws away every change and reloads the seed. */
    public static synchronized void reset() {
        api = new Api();
    }

    private static synchronized Api state() {
        if (api == null) api = new Api();
        return api;
    }

    /** The app's server address: R.string.server_url in src/main/res/values/strings.xml when run from the project. */
    static String settingUrl() {
        try {
            File f = new File("src/main/res/values/strings.xml");
            if (f.isFile()) {
                Matcher m = Pattern.compile("name=\"server_url\"\\s*>\\s*([^<\\s]+)\\s*<")
                        .matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                if (m.find()) return m.group(1);
            }
        } catch (IOException ignored) {
        }
        return DEFAULT_URL;
    }

    /** README command: java -cp ... stubserver.StubServer [port] */
    public static void main(String[] args) throws IOException {
        URI setting = URI.create(settingUrl());
        int port = args.length > 0 ? Integer.parseInt(args[0]) : setting.getPort() > 0 ? setting.getPort() : 18080;
        start(port);
        System.out.println("[StubServer] 服务已启动: http://" + setting.getHost() + ":" + port + "/");
    }

    // ---- HTTP ----
    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = read(ex.getRequestBody());
            Api a = state();
            synchronized (a) {
                String host = ex.getRequestHeaders().getFirst("Host");
                a.base = "http://" + (host != null ? host : ex.getLocalAddress().getHostString() + ":" + port);
                if (path.startsWith("/html/")) {
                    html(ex, a, path.substring(6).replace(".html", ""));
                } else if (path.startsWith("/files/")) {
                    file(ex, a, path.substring(7));
                } else if (path.startsWith("/apk/")) {
                    send(ex, 200, "application/vnd.android.package-archive", apk(a.s.config));
                } else {
                    api(ex, a, path.replaceAll("^/+", ""), body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, Api a, String path, byte[] body) throws IOException {
        Api.Req r = new Api.Req();
        String token = ex.getRequestHeaders().getFirst("x-auth-token");
        r.token = token == null ? "" : token;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r);
        List<String> types = ex.getRequestHeaders().get("Content-Type");
        String boundary = null;
        if (types != null) {
            for (String t : types) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(t);
                if (m.find()) {
                    boundary = m.group(1);
                    break;
                }
            }
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (boundary == null && text.startsWith("--") && text.indexOf("\r\n") > 2) {
            boundary = text.substring(2, text.indexOf("\r\n"));   // a bare multipart/form-data header: sniff the body
        }
        if (boundary != null) multipart(text, boundary, r);
        else form(new String(body, StandardCharsets.UTF_8), r);
        JsonObject answer;
        try {
            answer = a.call(path, r);
        } catch (Api.Fail f) {
            answer = Api.obj("code", f.code, "msg", f.getMessage(), "data", new JsonObject());
        }
        System.out.println("[StubServer] " + path + " -> " + answer.get("code").getAsString() + " "
                + answer.get("msg").getAsString());
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void form(String text, Api.Req r) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            r.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Parses multipart/form-data; text is the body read as ISO-8859-1 so that byte offsets stay intact. */
    private static void multipart(String text, String boundary, Api.Req r) {
        String delim = "--" + boundary;
        int pos = text.indexOf(delim);
        while (pos >= 0 && !text.startsWith("--", pos + delim.length())) {
            int start = text.indexOf("\r\n", pos) + 2;
            int next = text.indexOf("\r\n" + delim, start);
            int headEnd = text.indexOf("\r\n\r\n", start);
            if (start < 2 || next < 0 || headEnd < 0 || headEnd > next) break;
            String head = text.substring(start, headEnd);
            byte[] content = text.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = header(head, "(?:^|[;\\s])name=\"([^\"]*)\"");
            String filename = header(head, "filename=\"([^\"]*)\"");
            if (name != null && filename != null) {
                String type = header(head, "(?i)content-type:\\s*([^\\r\\n]+)");
                r.files.put(name, new Api.Part(filename, type == null ? "application/octet-stream" : type, content));
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String header(String head, String regex) {
        Matcher m = Pattern.compile(regex).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void html(HttpExchange ex, Api a, String name) throws IOException {
        Api.Page page = a.s.pages.get(name);
        if (page == null) {
            send(ex, 404, "text/html; charset=utf-8", "<h3>页面不存在</h3>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(page.title).append("</title></head><body><h3>").append(page.title).append("</h3>");
        for (String p : page.body) sb.append("<p>").append(p.replace("{version}", a.s.config.version_name)).append("</p>");
        sb.append("</body></html>");
        send(ex, 200, "text/html; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange ex, Api a, String key) throws IOException {
        Api.Part part = a.files.get(key);
        if (part != null) {
            send(ex, 200, sniff(part.data, part.type), part.data);
        } else if (a.generated.containsKey(key)) {
            send(ex, 200, "image/png", png(key));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String sniff(byte[] d, String type) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) return "image/jpeg";
        return type;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Draws a seed picture: 240x240, two colours taken from its key, in diagonal bands. */
    static byte[] png(String key) throws IOException {
        int size = 240;
        int c1 = Integer.parseInt(key.substring(0, 6), 16), c2 = Integer.parseInt(key.substring(6, 12), 16);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                int c = ((x + y) / 40) % 2 == 0 ? c1 : c2;
                raw.write(c >> 16);
                raw.write(c >> 8);
                raw.write(c);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** The newest android build the config names, as an archive (a stand-in carries no real app). */
    static byte[] apk(Api.Config c) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The archive holds only README.txt, with no AndroidManifest.xml or compiled code, so
        // Android's package installer cannot install it, even though it is sent as an Android
        // package; only its download and the text inside can be checked.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("android_build=" + c.android_build + "\nversion_name=" + c.version_name + "\n" + c.description)
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
