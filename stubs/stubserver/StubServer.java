/*
 * Stand-in for the app's own server: the JSON API on shop-api.example and api.shop.example, the web pages
 * on shop.example / api.example (goods_desc, shop_desc) and the pictures on images.example, img.example and
 * shop.example. It keeps its state in memory (Store, seeded from /stubserver/seed.json) and also stands in
 * for the SMS gateway: every code it "sends" is printed ("SMS to <phone>: <code>") and kept.
 * The app reaches it unchanged through the JVM proxy properties http.proxyHost / http.proxyPort.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class StubServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failed request: answered as {resultcode, reason}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    /** A non-JSON answer (page or picture). */
    static class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    static final List<String> GUEST_TOKENS = Arrays.asList("", "Xique123", "YOUR_X_TOKEN", "YOUR_ACCESS_KEY",
            "API_KEY_PLACEHOLDER", "DEFAULT_TOKEN_PLACEHOLDER", "X_TOKEN_PLACEHOLDER", "YOUR_TOKEN", "YOUR_API_TOKEN");
    static final List<String> PICTURE_HOSTS = Arrays.asList("images.example", "img.example");

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Store STORE = new Store();
    private static int port;

    static {
        UserApi.register(ROUTES);
        GoodsApi.register(ROUTES);
        OrderApi.register(ROUTES);
        CommunityApi.register(ROUTES);
    }

    public static synchronized int startInProcess() {
        if (port == 0) {
            final HttpServer[] server = new HttpServer[1];
            // started from a daemon thread so its dispatcher thread is a daemon too and never keeps the JVM alive
            Thread starter = new Thread(() -> server[0] = start(0));
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            port = server[0].getAddress().getPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public static Store store() {
        return STORE;
    }

    public static String lastSmsCode(String phone) {
        synchronized (STORE) {
            Store.Sms sms = STORE.lastSms(phone);
            return sms == null ? null : sms.code;
        }
    }

    public static void main(String[] args) {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stand-in server on 127.0.0.1:" + server.getAddress().getPort()
                + " (use it as the HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="
                + server.getAddress().getPort() + ")");
    }

    private static HttpServer start(int wanted) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
            server.createContext("/", StubServer::serve);
            // new threads inherit the daemon flag of the dispatcher thread that makes them
            server.setExecutor(Executors.newFixedThreadPool(4, r -> new Thread(r, "stub-server")));
            server.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            Req r = new Req(ex);
            Handler h = ROUTES.get(r.path.replaceFirst("^/api/", ""));
            if (isPicture(r)) {
                answer = picture(r.path.substring(1));
            } else if (h == null) {
                status = 404;
                answer = fail(404, "接口不存在");
            } else {
                synchronized (STORE) {
                    r.user = STORE.userByToken(r.p("x-token"));
                    try {
                        answer = h.handle(r);
                    } catch (Fail f) {
                        answer = fail(f.code, f.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail(500, "服务器错误");
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw("application/json; charset=UTF-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        // one request per connection: no reuse of a connection the server may be closing
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static boolean isPicture(Req r) {
        return r.method.equals("GET") && (PICTURE_HOSTS.contains(r.host)
                || r.path.toLowerCase().matches(".*\\.(png|jpe?g|gif)$"));
    }

    /** An uploaded picture by its name, else a small solid-colour PNG whose colour comes from the name. */
    private static Raw picture(String name) throws IOException {
        byte[] bytes;
        synchronized (STORE) {
            bytes = STORE.pictures.get(name);
        }
        if (bytes != null) {
            String type = bytes.length > 3 && bytes[0] == (byte) 0xFF ? "image/jpeg"
                    : bytes.length > 3 && bytes[0] == 'G' ? "image/gif" : "image/png";
            return new Raw(type, bytes);
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (name.hashCode() & 0x7F7F7F);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    // ---- replies

    static Map<String, Object> fail(int code, String reason) {
        return map("resultcode", code, "reason", reason);
    }

    static Map<String, Object> ok(String reason) {
        return map("resultcode", 200, "reason", reason);
    }

    static Map<String, Object> ok(String reason, Object result) {
        return map("resultcode", 200, "reason", reason, "result", result);
    }

    /** Page n (from 1) of a list, answered as {totalPage, currPage, root}. */
    static Map<String, Object> pageResult(List<?> all, int page, int size) {
        return map("totalPage", Math.max(1, (all.size() + size - 1) / size), "currPage", page,
                "root", slice(all, page, size));
    }

    /** Page n (from 1) of a list, answered at the top level as {limit, total, result}. */
    static Map<String, Object> limitPage(String reason, List<?> all, int page, int size) {
        Map<String, Object> m = ok(reason, slice(all, page, size));
        m.put("limit", size);
        m.put("total", String.valueOf(all.size()));
        return m;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size)));
    }

    static <T> List<Object> rows(Collection<T> items, Function<T, Object> row) {
        List<Object> out = new ArrayList<>();
        for (T t : items) {
            out.add(row.apply(t));
        }
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static void check(boolean ok, String reason) {
        if (!ok) {
            throw new Fail(400, reason);
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return new Raw("text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** One request: its path, host and GET/POST parameters (form bodies are UTF-8 url-encoded). */
    static class Req {
        final String method, host, path;
        final Map<String, List<String>> params = new HashMap<>();
        Store.User user;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            URI uri = ex.getRequestURI();
            String h = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":.*", "");
            path = uri.getRawPath();
            parse(uri.getRawQuery());
            if (method.equals("POST")) {
                try (InputStream in = ex.getRequestBody()) {
                    parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }

        private void parse(String s) {
            if (s == null) {
                return;
            }
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /** The first value of a parameter, "" when absent (the app sends a missing value as "null"). */
        String p(String k) {
            List<String> v = params.get(k);
            String s = v == null ? "" : v.get(0).trim();
            return s.equals("null") ? "" : s;
        }

        List<String> all(String k) {
            List<String> v = params.get(k);
            return v == null ? new ArrayList<String>() : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            return Math.max(1, i(params.containsKey("p") ? "p" : "page", 1));
        }

        /** The logged-in user, or the "not logged in" answer (2002). */
        Store.User need() {
            if (user == null) {
                throw new Fail(2002, "请先登录");
            }
            return user;
        }

        /** The user named by the token, else by a user_id parameter (the lists that send one). */
        Store.User userOrId() {
            return user != null ? user : STORE.users.get(p("user_id"));
        }
    }
}
