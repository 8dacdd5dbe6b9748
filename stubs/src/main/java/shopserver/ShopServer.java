// Stand-in replacement for the shop's server (the index.php?action=... API that api/ApiService.java calls),
// for runs and tests on this machine. Binds 127.0.0.1 only; its data starts from the resource /shopserver/seed.json.
package shopserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer {
    private final HttpServer http;
    private final Shop shop;

    private ShopServer(HttpServer http, Shop shop) {
        this.http = http;
        this.shop = shop;
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one) with the seed data. */
    public static ShopServer start(int port) {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ShopServer s = new ShopServer(http, new Shop(seed));
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** The code the SMS gateway last sent to the phone (also printed to stdout), or null. */
    public String lastSmsCode(String phone) { return shop.lastSmsCode(phone); }

    /** The version_code check_version_android answers; above 3 makes the app prompt an update. */
    public void setVersionCode(int code) { shop.setVersionCode(code); }

    /** While hidden, message_list answers no messages. */
    public void setMessagesHidden(boolean hidden) { shop.setMessagesHidden(hidden); }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), type = ex.getRequestHeaders().getFirst("Content-Type"), host = ex.getRequestHeaders().getFirst("Host");
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> q = new HashMap<>();
            Map<String, Shop.Part> parts = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), q);
            if (type != null && type.startsWith("multipart/form-data")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), q, parts);
            else form(new String(body, StandardCharsets.UTF_8), q);
            if (path.equals("/index.php") && "get_static_info".equals(q.get("action"))) {
                html(ex, shop.cat.page("static", q.getOrDefault("sign", "")));
            } else if (path.equals("/index.php")) {
                String base = host == null ? baseUrl() : "http://" + host + "/";
                send(ex, 200, "application/json; charset=utf-8", shop.call(q.getOrDefault("action", ""), q, parts, base).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/img/[^/]+\\.png")) {
                String name = path.substring(5, path.length() - 4);
                send(ex, 200, "image/png", png(name.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(name, 16) : name.hashCode() & 0xffffff, 160, 160));
            } else if (path.matches("/page/[a-z]+/[^/]+")) {
                String[] s = path.split("/");
                html(ex, shop.cat.page(s[2], s[3]));
            } else {
                Shop.Part f = path.startsWith("/files/") ? shop.file(path.substring(1)) : null;
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.type != null && f.type.startsWith("image/") ? f.type : String.valueOf(URLConnection.guessContentTypeFromName(path)), f.data);
            }
        } finally {
            ex.close();
        }
    }

    private static void html(HttpExchange ex, String page) throws IOException {
        if (page == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        ex.getResponseBody().write(data);
    }

    private static void form(String raw, Map<String, String> q) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\""),
            TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");

    /** Splits a multipart/form-data body: fields with a file name become parts, the others form values. */
    private static void multipart(byte[] b, String boundary, Map<String, String> q, Map<String, Shop.Part> parts) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), end = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, sep, 0);
        while (i >= 0 && i + sep.length + 2 <= b.length && b[i + sep.length] != '-') {
            int start = i + sep.length + 2, next = indexOf(b, sep, start), head = indexOf(b, end, start);
            if (next < 0 || head < 0 || head > next) return;
            String h = new String(b, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, head + 4, next - 2);
            Matcher n = NAME.matcher(h), f = FILE.matcher(h), t = TYPE.matcher(h);
            if (n.find()) {
                if (f.find()) parts.put(n.group(1), new Shop.Part(f.group(1), t.find() ? t.group(1) : null, data));
                else q.put(n.group(1), new String(data, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A PNG of one solid RGB colour. */
    static byte[] png(int rgb, int w, int h) throws IOException {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int o = y * (1 + 3 * w) + 1 + 3 * x;
                raw[o] = (byte) (rgb >> 16);
                raw[o + 1] = (byte) (rgb >> 8);
                raw[o + 2] = (byte) rgb;
            }
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put(new byte[3]).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
