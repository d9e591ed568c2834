/*
 * Backend stand-in: a small working replacement of the app's own server (AppConst.BASE_URL), which
 * can't be had. It serves every endpoint of network/api/ApiService on the JVM's HttpServer, keeps
 * its state in memory, seeded from seed.json (beside this file) at each start, and computes each
 * answer from that state and the request.
 *
 *   In-process:  String baseUrl = videoapi.Backend.start(0);   // free loopback port, fresh state
 *                -> "http://<loopback>:<port>/api/v1/"; point the app at it with
 *                System.setProperty("api.base.url", baseUrl) before its first request.
 *   On its own:  java -cp <classes>:<gson.jar> videoapi.Backend [port]   (prints the base URL)
 *
 * Every JSON reply to a known path is HTTP 200 with BaseResponse {code, msg, data}: 200 ok, 401 not
 * logged in (no or unknown "Authorization: Bearer <token>"), other codes for refused requests.
 * auth/send-code prints the code on stdout (no SMS is sent); codeFor(phone) gives it to tests. Bodies
 * may be form-encoded, JSON or multipart.
 */
package videoapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String PREFIX = "/api/v1/";
    static Db db;
    private static final Map<String, Route> ROUTES = new HashMap<>();

    interface Handler {
        Object handle(Req r) throws Fail;
    }

    record Route(boolean auth, Handler handler) {}

    /** A refused request: sent as BaseResponse {code, msg}. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that is not JSON (uploaded files, the face page). */
    record Raw(String type, byte[] body) {}

    record Part(String name, String filename, String type, byte[] data) {}

    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String baseUrl, path;
        Db.User user;

        String str(String k, String def) {
            String v = params.get(k);
            return v == null ? def : v;
        }

        String need(String k) throws Fail {
            String v = params.get(k);
            if (v == null || v.isBlank()) throw new Fail(400, "缺少参数 " + k);
            return v.trim();
        }

        int num(String k, int def) throws Fail {
            try {
                return params.containsKey(k) && !params.get(k).isBlank() ? Integer.parseInt(params.get(k).trim()) : def;
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数格式错误 " + k);
            }
        }

        long id(String k) throws Fail {
            try {
                return Long.parseLong(need(k));
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数格式错误 " + k);
            }
        }

        BigDecimal amount(String k) throws Fail {
            try {
                return new BigDecimal(need(k)).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                throw new Fail(400, "金额格式错误");
            }
        }

        String phone(String k) throws Fail {
            String v = need(k);
            if (!v.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
            return v;
        }
    }

    private Backend() {}

    /** Starts a server with fresh state on the loopback port (0 = any free one) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            db = GSON.fromJson(in, Db.class);
        }
        db.rebase();
        if (ROUTES.isEmpty()) {
            AuthApi.register();
            UserApi.register();
            FansApi.register();
            MiscApi.register();
            MoneyApi.register();
            VideoApi.register();
            MallApi.register();
            WelfareApi.register();
        }
        InetAddress lo = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(lo, port), 0);
        server.createContext("/", Backend::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        String host = lo instanceof Inet6Address ? "[" + lo.getHostAddress() + "]" : lo.getHostAddress();
        return "http://" + host + ":" + server.getAddress().getPort() + PREFIX;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("backend stand-in: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    /** The last SMS code made for this phone, or null. */
    public static synchronized String codeFor(String phone) {
        Db.Code c = db == null ? null : db.codes.get(phone);
        return c == null ? null : c.code();
    }

    private static Db.User byPhone(String phone) {
        return db.users.stream().filter(u -> phone.equals(u.phone)).findFirst().orElseThrow();
    }

    /** Makes the user of phone a fan of the user of inviterPhone, as sign-up from an invite link does. */
    public static synchronized void invite(String inviterPhone, String phone) {
        byPhone(phone).inviterId = byPhone(inviterPhone).userId;
    }

    /** The feedback the user of phone has sent, oldest first. */
    public static synchronized List<Map<String, Object>> feedbackOf(String phone) {
        return new ArrayList<>(byPhone(phone).feedback);
    }

    static void open(String method, String path, Handler h) {
        ROUTES.put(method + " " + path, new Route(false, h));
    }

    static void route(String method, String path, Handler h) {
        ROUTES.put(method + " " + path, new Route(true, h));
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String key = path.startsWith(PREFIX) ? ex.getRequestMethod() + " " + path.substring(PREFIX.length()) : null;
        // A route that ends in "/" serves every name below it (upload/file/<name>).
        Route route = key == null ? null : ROUTES.getOrDefault(key, ROUTES.get(key.substring(0, key.lastIndexOf('/') + 1)));
        Map<String, Object> env = new LinkedHashMap<>();
        int status = 200;
        try {
            if (route == null) {
                status = 404;
                throw new Fail(404, "接口不存在");
            }
            Req r = parse(ex);
            Object data;
            synchronized (Backend.class) {
                if (route.auth()) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    String userId = auth != null && auth.startsWith("Bearer ") ? db.tokens.get(auth.substring(7).trim()) : null;
                    r.user = userId == null ? null : user(userId);
                    if (r.user == null) throw new Fail(401, "登录已失效，请重新登录");
                    r.user.activeDates.add(today());
                }
                data = route.handler().handle(r);
            }
            if (data instanceof Raw raw) {
                send(ex, 200, raw.type(), raw.body());
                return;
            }
            env.put("code", 200);
            env.put("msg", "success");
            env.put("data", data);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("code", 500);
            env.put("msg", "服务器错误");
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException, Fail {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.baseUrl = "http://" + (host != null ? host : "localhost") + PREFIX;
        r.path = ex.getRequestURI().getPath();
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length == 0) return r;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("application/json")) {
            JsonElement json;
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new Fail(400, "请求体不是合法 JSON");
            }
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> {
                    if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
                });
            }
        } else if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!m.find()) throw new Fail(400, "multipart 缺少 boundary");
            multipart(body, m.group(1), r);
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerAttr(head, "name");
            String filename = headerAttr(head, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            String type = ct.find() ? ct.group(1).trim() : "application/octet-stream";
            if (filename == null) {
                r.params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                r.files.add(new Part(name, filename, type, data));
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ── helpers shared by the *Api classes ─────────────────────────────────────

    static Db.User user(String userId) {
        for (Db.User u : db.users) if (u.userId.equals(userId)) return u;
        return null;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> Map<String, Object> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        int to = Math.min(all.size(), from + Math.max(size, 0));
        return obj("list", new ArrayList<>(all.subList(from, to)), "total", all.size(), "page", page,
                "pageSize", size, "hasMore", to < all.size());
    }

    static String yuan(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String stamp(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static long nextId() {
        return ++db.seq;
    }

    static Db.Ledger credit(Db.User u, String source, String kind, String typeName, BigDecimal amount, boolean income) {
        Db.Ledger l = new Db.Ledger();
        l.source = source;
        l.kind = kind;
        l.typeName = typeName;
        l.amount = amount;
        l.time = System.currentTimeMillis();
        l.income = income;
        u.ledger.add(l);
        if ("cash".equals(source)) u.balance = income ? u.balance.add(amount) : u.balance.subtract(amount);
        return l;
    }

    static void notify(Db.User u, String title, String content) {
        Db.Message m = new Db.Message();
        m.id = "u" + nextId();
        m.type = "ANNOUNCEMENT";
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        u.inbox.add(m);
    }
}
