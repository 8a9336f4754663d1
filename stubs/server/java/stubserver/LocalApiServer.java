// Local stand-in for the app's API server, used by tests and the README start example.
// It answers every endpoint the app calls (http://api.example/v2/..., http://api.videoserver.example/v2/...)
// from ONE data set, stubs/server/data/data.json, and serves the
// placeholder files in stubs/server/files/ plus uploads. The app reaches it as an HTTP proxy
// (http.proxyHost/http.proxyPort, see useAsProxy), so only the request path counts, never the host.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.Collator;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class LocalApiServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z0-9_-][A-Za-z0-9._-]*");
    private static final String[] TAGS = {"经典", "热播", "高清", "抢先", "推荐", "上新", ""};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;
    private final Path filesDir, uploadDir;
    private final Map<Integer, JsonObject> videos = new LinkedHashMap<>();

    // In-memory state, fresh for each instance; guarded by "this".
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<Integer, Set<String>> commentLikes = new HashMap<>();
    private final List<JsonObject> danmu = new ArrayList<>();
    private final Map<String, Set<Integer>> collections = new HashMap<>();
    private final Map<Integer, Map<String, Double>> scores = new HashMap<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final Map<String, Integer> clicks = new TreeMap<>(), drags = new TreeMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private int nextId = 1000;

    private static final class Feedback {
        int id;
        String device, type;
        boolean read;
        final List<JsonObject> con = new ArrayList<>();
    }

    /** A bad request: answered with code 0 and this message. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;

        ApiError(String msg) {
            super(msg, null, false, false);
        }
    }

    private record Ok(String msg, JsonElement data) {
    }

    /** One parsed request: path (normalised), parameters from query and body, uploaded files. */
    private static final class Req {
        final String method, path, base;
        final Headers headers;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Multipart.Part> files = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();

        Req(String method, String path, String base, Headers headers) {
            this.method = method;
            this.path = path;
            this.base = base;
            this.headers = headers;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int integer(String key, int def) {
            String v = get(key);
            if (v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError("参数 " + key + " 应为整数");
            }
        }

        String cookie(String name) {
            for (String line : headers.getOrDefault("Cookie", List.of()))
                for (String c : line.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0 && c.substring(0, eq).trim().equals(name)) return c.substring(eq + 1).trim();
                }
            return "";
        }

        /** The caller's identity: device_id parameter, else the device_id cookie, else "default". */
        String device() {
            String d = get("device_id");
            if (d.isEmpty()) d = cookie("device_id");
            return d.isEmpty() ? "default" : d;
        }
    }

    private LocalApiServer(int port) throws IOException {
        Path root = root();
        filesDir = root.resolve("files");
        data = JsonParser.parseString(Files.readString(root.resolve("data/data.json"))).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("videos")) videos.put(num(e, "vod_id"), e.getAsJsonObject());
        int id = 1;
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comments.add(obj("comment_id", id++, "vod_id", num(c, "vod_id"), "comment_content", str(c, "content"),
                    "comment_up", num(c, "up"), "comment_time", str(c, "time"), "user_id", "seed" + id,
                    "user_portrait", str(data, "avatar"), "comment_name", str(c, "name")));
        }
        id = 1;
        for (JsonElement e : data.getAsJsonArray("danmu")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("danmu_id", id++);
            danmu.add(d);
        }
        uploadDir = Files.createTempDirectory("stubserver-uploads");
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 ({@code port} 0 = any free port). */
    public static LocalApiServer start(int port) {
        try {
            return new LocalApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (var files = Files.list(uploadDir)) {
            for (Path p : files.collect(Collectors.toList())) Files.deleteIfExists(p);
            Files.deleteIfExists(uploadDir);
        } catch (IOException ignored) {
            // temp dir: best effort
        }
    }

    /** Points this JVM's HTTP clients (OkHttp, HttpURLConnection, Glide) at {@code s} as their proxy. */
    public static void useAsProxy(LocalApiServer s) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        String non = System.getProperty("http.nonProxyHosts");
        if (non != null) {
            for (String glob : non.split("\\|")) {
                String re = Pattern.quote(glob.trim()).replace("*", "\\E.*\\Q");
                if (!glob.isBlank() && ("api.example".matches(re) || "api.videoserver.example".matches(re))) {
                    System.clearProperty("http.nonProxyHosts");
                    break;
                }
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        LocalApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Local API server on http://127.0.0.1:" + s.port()
                + " (use it as HTTP proxy: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
        Thread.currentThread().join();
    }

    /** stubs/server (relative to the working directory) or -Dstubserver.dir (that folder or its data/ folder). */
    private static Path root() {
        Path p = Paths.get(System.getProperty("stubserver.dir", "stubs/server")).toAbsolutePath().normalize();
        if (Files.isRegularFile(p.resolve("data.json"))) p = p.getParent();
        if (!Files.isRegularFile(p.resolve("data/data.json")))
            throw new IllegalStateException("data set not found: " + p.resolve("data/data.json")
                    + " (run from the project root or set -Dstubserver.dir)");
        return p;
    }

    // ------------------------------------------------------------------ HTTP plumbing

    /** Path only; repeated slashes folded and any number of leading "/v2" segments dropped. */
    static String normalise(String path) {
        String p = path == null ? "/" : path.replaceAll("/{2,}", "/");
        while (p.equals("/v2") || p.startsWith("/v2/")) p = p.substring(3);
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? "/" : p;
    }

    private void handle(HttpExchange ex) {
        try {
            String path = normalise(ex.getRequestURI().getPath());
            if (path.startsWith("/files/")) {
                serveFile(ex, filesDir, path.substring(7));
            } else if (path.startsWith("/uploads/")) {
                serveFile(ex, uploadDir, path.substring(9));
            } else {
                Req r = read(ex, path);
                JsonElement out;
                if (path.equals("/parse")) {
                    out = parse(r);
                } else {
                    synchronized (this) {
                        out = api(r);
                    }
                }
                for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
                if (out == null) send(ex, 404, obj("code", 0, "msg", "not found"));
                else send(ex, 200, out);
            }
        } catch (Exception e) {
            try {
                send(ex, 500, obj("code", 0, "msg", "server error: " + e));
            } catch (IOException ignored) {
                // client gone
            }
        } finally {
            ex.close();
        }
    }

    private static Req read(HttpExchange ex, String path) throws IOException {
        var uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() + (uri.getPort() > 0 ? ":" + uri.getPort() : "")
                : ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(ex.getRequestMethod(), path, "http://" + (host == null ? "api.videoserver.example" : host),
                ex.getRequestHeaders());
        form(uri.getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = Multipart.boundary(type);
        if (boundary != null) {
            for (Multipart.Part p : Multipart.parse(body, boundary)) {
                if (p.filename != null) r.files.put(p.name, p);
                else if (!p.name.isEmpty()) r.params.put(p.name, p.text());
            }
        } else if (type != null && type.toLowerCase(Locale.ROOT).contains("json") && body.length > 0) {
            JsonElement j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (j.isJsonObject())
                for (var e : j.getAsJsonObject().entrySet())
                    if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!k.isEmpty()) into.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        sendBytes(ex, status, bytes, 0, bytes.length);
    }

    private static void sendBytes(HttpExchange ex, int status, byte[] b, int off, int len) throws IOException {
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, len == 0 ? -1 : len);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b, off, len);
        }
    }

    private static void serveFile(HttpExchange ex, Path dir, String name) throws IOException {
        Path file = dir.resolve(name);
        if (!SAFE_NAME.matcher(name).matches() || !Files.isRegularFile(file)) {
            send(ex, 404, obj("code", 0, "msg", "not found"));
            return;
        }
        byte[] b = Files.readAllBytes(file);
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", contentType(name));
        h.set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range == null || !range.trim().startsWith("bytes=") || range.contains(",")) {
            sendBytes(ex, 200, b, 0, b.length);
            return;
        }
        String spec = range.trim().substring(6).trim();
        int dash = spec.indexOf('-');
        long from, to;
        try {
            String a = spec.substring(0, Math.max(dash, 0)).trim(), z = spec.substring(dash + 1).trim();
            if (dash < 0 || (a.isEmpty() && z.isEmpty())) throw new NumberFormatException();
            if (a.isEmpty()) { // suffix: last z bytes
                from = Math.max(0, b.length - Long.parseLong(z));
                to = b.length - 1;
            } else {
                from = Long.parseLong(a);
                to = z.isEmpty() ? b.length - 1 : Math.min(Long.parseLong(z), b.length - 1);
            }
        } catch (NumberFormatException e) {
            from = -1;
            to = -1;
        }
        if (from < 0 || from >= b.length || to < from) {
            h.set("Content-Range", "bytes */" + b.length);
            sendBytes(ex, 416, new byte[0], 0, 0);
            return;
        }
        h.set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        sendBytes(ex, 206, b, (int) from, (int) (to - from + 1));
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (n.endsWith(".ts")) return "video/mp2t";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ the API

    /** The envelope for {@code r}, or null for an unknown path. */
    private JsonElement api(Req r) {
        Ok ok;
        try {
            ok = route(r);
        } catch (ApiError e) {
            return obj("code", 0, "msg", e.getMessage(), "data", JsonNull.INSTANCE);
        }
        return ok == null ? null : obj("code", 1, "msg", ok.msg(), "data", ok.data());
    }

    private Ok route(Req r) {
        switch (r.path) {
            case "/home/app_config": return new Ok("获取成功", data.get("config").deepCopy());
            case "/home/get_advert": return new Ok("获取成功", advert(r.get("flag")));
            case "/user/click_advert": {
                String name = required(r, "advert_name");
                return new Ok("记录成功", obj("advert_name", name, "clicks", clicks.merge(name, 1, Integer::sum)));
            }
            case "/type/top_type": return new Ok("获取成功", obj("list", map(categories(), c -> obj("type_id", num(c, "type_id"),
                    "type_name", str(c, "type_name"), "extend", c.get("extend"), "area", c.get("area"), "lang", c.get("lang"), "year", c.get("year")))));
            case "/type/tj_vod": return new Ok("获取成功", recommend(null));
            case "/type/type_tj_vod": return new Ok("获取成功", recommend(category(r, true)));
            case "/home/vod_type": {
                JsonObject c = category(r, true);
                return new Ok("获取成功", obj("list", obj("class", c.get("extend"), "area", c.get("area"), "lang", c.get("lang"), "year", c.get("year"))));
            }
            case "/home/type_search": return new Ok("获取成功", typeSearch(r));
            case "/home/sousuo": return new Ok("获取成功", search(r, 20));
            case "/home/search": return new Ok("获取成功", search(r, 12));
            case "/home/top_type_list": return new Ok("获取成功", obj("list", map(categories(), c -> obj("type_id", num(c, "type_id"), "type_name", str(c, "type_name")))));
            case "/home/top_list": return new Ok("获取成功", topList(r));
            case "/topic/topic_list": return new Ok("获取成功", obj("list", map(page(list(data.getAsJsonArray("topics")), r, 12),
                    t -> obj("topic_id", num(t, "topic_id"), "topic_name", str(t, "topic_name"), "topic_pic", str(t, "topic_pic")))));
            case "/topic/topic_detail": return new Ok("获取成功", topic(r));
            case "/topic/livetv_type": return new Ok("获取成功", obj("list", data.get("livetv_types")));
            case "/topic/livetv_list": {
                int type = r.integer("type_id", -1);
                if (list(data.getAsJsonArray("livetv_types")).stream().noneMatch(t -> num(t, "id") == type)) throw new ApiError("频道分类不存在");
                List<JsonObject> all = list(data.getAsJsonArray("livetv")).stream().filter(t -> num(t, "type_id") == type).collect(Collectors.toList());
                return new Ok("获取成功", obj("list", map(page(all, r, 24), t -> obj("livetv_id", num(t, "livetv_id"),
                        "title", str(t, "title"), "img", str(t, "img"), "tv_url", str(t, "tv_url")))));
            }
            case "/index/channel_list": return new Ok("获取成功", obj("list", data.get("channels")));
            case "/home/vod_details": return new Ok("获取成功", details(r));
            case "/home/comment_list": {
                int vod = num(video(r), "vod_id");
                String me = r.device();
                List<JsonObject> mine = comments.stream().filter(c -> num(c, "vod_id") == vod)
                        .sorted(Comparator.comparingInt((JsonObject c) -> num(c, "comment_id")).reversed()).collect(Collectors.toList());
                return new Ok("获取成功", obj("list", map(page(mine, r, 12), c -> {
                    JsonObject o = c.deepCopy();
                    o.remove("vod_id");
                    o.addProperty("is_like", commentLikes.getOrDefault(num(c, "comment_id"), Set.of()).contains(me) ? 1 : 0);
                    return o;
                })));
            }
            case "/user/add_comment": {
                int vod = num(video(r), "vod_id");
                String text = required(r, "comment_content", "请输入评论内容");
                if (text.length() > 500) throw new ApiError("评论内容不能超过500字");
                String me = r.device();
                JsonObject c = obj("comment_id", nextId++, "vod_id", vod, "comment_content", text, "comment_up", 0,
                        "comment_time", now().substring(0, 16), "user_id", me, "user_portrait", str(data, "avatar"),
                        "comment_name", "用户" + Integer.toHexString(me.hashCode() & 0xffff));
                comments.add(c);
                JsonObject o = c.deepCopy();
                o.remove("vod_id");
                o.addProperty("is_like", 0);
                return new Ok("评论成功", o);
            }
            case "/user/comment_like": {
                int id = r.integer("comment_id", -1);
                JsonObject c = comments.stream().filter(x -> num(x, "comment_id") == id).findFirst().orElseThrow(() -> new ApiError("评论不存在"));
                Set<String> likes = commentLikes.computeIfAbsent(id, k -> new HashSet<>());
                boolean liked = likes.add(r.device());
                if (!liked) likes.remove(r.device());
                c.addProperty("comment_up", Math.max(0, num(c, "comment_up") + (liked ? 1 : -1)));
                return new Ok(liked ? "点赞成功" : "已取消点赞", obj("comment_id", id, "comment_up", num(c, "comment_up"), "is_like", liked ? 1 : 0));
            }
            case "/vod/collection": {
                int vod = num(video(r), "vod_id");
                Set<Integer> mine = collections.computeIfAbsent(r.device(), k -> new HashSet<>());
                boolean added = mine.add(vod);
                if (!added) mine.remove(vod);
                return new Ok(added ? "收藏成功" : "已取消收藏", obj("vod_id", vod, "is_collect", added ? 1 : 0));
            }
            case "/vod/score": {
                JsonObject v = video(r);
                double s;
                try {
                    s = Double.parseDouble(required(r, "score", "请选择评分"));
                } catch (NumberFormatException e) {
                    throw new ApiError("评分应为数字");
                }
                if (!(s >= 0 && s <= 10)) throw new ApiError("评分应在0到10之间");
                scores.computeIfAbsent(num(v, "vod_id"), k -> new HashMap<>()).put(r.device(), s);
                return new Ok("评分成功", obj("vod_id", num(v, "vod_id"), "vod_score", score(v), "score_num", scores.get(num(v, "vod_id")).size()));
            }
            case "/index/danmu": {
                int vod = num(video(r), "vod_id");
                int at = second(r);
                return new Ok("获取成功", obj("list", map(danmu.stream().filter(d -> num(d, "vod_id") == vod && num(d, "at_time") == at)
                        .collect(Collectors.toList()), d -> obj("danmu_id", num(d, "danmu_id"), "content", str(d, "content"), "at_time", at))));
            }
            case "/vod/add_danmu": {
                int vod = num(video(r), "vod_id");
                int at = second(r);
                String text = required(r, "content", "请输入弹幕内容");
                JsonObject d = obj("danmu_id", nextId++, "vod_id", vod, "at_time", at, "content", text);
                danmu.add(d);
                return new Ok("发送成功", obj("danmu_id", num(d, "danmu_id"), "content", text, "at_time", at));
            }
            case "/vod/save_progress": {
                JsonObject v = video(r);
                return new Ok("保存成功", obj("vod_id", num(v, "vod_id"), "sid", r.integer("sid", 1), "nid", r.integer("nid", 1),
                        "progress", r.integer("progress", 0), "percent", r.get("percent"), "name", r.get("name"), "time", now()));
            }
            case "/home/dragEvent": {
                String vid = !r.get("vid").isEmpty() ? r.get("vid") : required(r, "vod_id", "缺少参数 vid");
                return new Ok("记录成功", obj("vid", vid, "count", drags.merge(r.device() + "/" + vid, 1, Integer::sum)));
            }
            case "/index/question": return new Ok("获取成功", obj("list", data.get("questions")));
            case "/index/create_gbook": return new Ok("提交成功，感谢您的反馈", createFeedback(r));
            case "/feedback/index": {
                String me = r.device();
                List<Feedback> mine = feedback.stream().filter(f -> f.device.equals(me))
                        .sorted(Comparator.comparingInt((Feedback f) -> f.id).reversed()).collect(Collectors.toList());
                return new Ok("获取成功", obj("list", map(page(mine, r, 12), this::feedbackRow)));
            }
            case "/feedback/new_con": {
                Feedback f = feedback(r);
                f.read = true;
                return new Ok("获取成功", obj("con", f.con));
            }
            case "/user/reply": {
                Feedback f = feedback(r);
                String cnt = r.get("cnt"), imgs = r.get("imgs");
                if (cnt.isEmpty() && imgs.isEmpty()) throw new ApiError("请输入回复内容");
                JsonObject m = message(f, cnt, 1, imgs, r.get("phone"), "");
                f.con.add(m);
                return new Ok("回复成功", m);
            }
            case "/index/agreement": case "/index/policy": case "/index/sdk": case "/index/teenage":
                return new Ok("获取成功", obj("data", str(data.getAsJsonObject("texts"), r.path.substring(7))));
            case "/index/upload": return new Ok("上传成功", obj("url", store(r, "img")));
            case "/index/uploadFile": {
                String url = store(r, "file");
                return new Ok("上传成功", obj("url", url, "raw_url", url.substring(url.indexOf("/uploads/") + 1)));
            }
            case "/api.php/v1.auth/login": {
                String name = required(r, "user_name", "请输入用户名"), pwd = required(r, "user_pwd", "请输入密码");
                JsonObject u = list(data.getAsJsonArray("users")).stream()
                        .filter(x -> str(x, "user_name").equals(name) && str(x, "user_pwd").equals(pwd))
                        .findFirst().orElseThrow(() -> new ApiError("用户名或密码错误"));
                String token = hex(16);
                sessions.put(token, u);
                r.setCookies.add("token=" + token + "; Path=/");
                JsonObject o = user(u);
                o.addProperty("token", token);
                return new Ok("登录成功", o);
            }
            case "/api.php/v1.user/detail": {
                String token = !r.get("token").isEmpty() ? r.get("token") : r.cookie("token");
                JsonObject u = sessions.get(token);
                if (u == null) throw new ApiError("请先登录");
                return new Ok("获取成功", user(u));
            }
            default: return null;
        }
    }

    // ------------------------------------------------------------------ endpoint helpers

    private JsonObject advert(String flag) {
        JsonObject ad = data.getAsJsonObject("adverts").getAsJsonObject(flag);
        JsonObject o = ad != null ? ad.deepCopy() : obj("advert_class", 0, "advert_pic", "", "advert_link", "", "advert_appid", "");
        o.addProperty("advert_name", flag);
        return o;
    }

    private JsonObject recommend(JsonObject cat) {
        List<JsonObject> vids = cat == null ? List.copyOf(videos.values()) : ofType(num(cat, "type_id"));
        JsonArray loop = new JsonArray();
        for (JsonObject v : vids)
            if (v.has("loop") && v.get("loop").getAsBoolean())
                loop.add(obj("type", 0, "vod_id", num(v, "vod_id"), "vod_name", str(v, "vod_name"), "vod_pic_thumb", str(v, "vod_pic_thumb"),
                        "advert_class", 0, "advert_link", "", "advert_appid", ""));
        JsonObject ad = advert("banner");
        loop.add(obj("type", 1, "vod_id", 0, "vod_name", "广告", "vod_pic_thumb", str(ad, "advert_pic"),
                "advert_class", num(ad, "advert_class"), "advert_link", str(ad, "advert_link"), "advert_appid", str(ad, "advert_appid")));
        JsonArray rows = new JsonArray();
        if (cat == null) {
            for (JsonObject c : categories())
                rows.add(row(num(c, "type_id"), str(c, "type_name"), ofType(num(c, "type_id"))));
        } else {
            rows.add(row(num(cat, "type_id"), "热播" + str(cat, "type_name"), vids));
            for (JsonElement cls : cat.getAsJsonArray("extend")) {
                List<JsonObject> in = vids.stream().filter(v -> classes(v).contains(cls.getAsString())).collect(Collectors.toList());
                if (!in.isEmpty() && !cls.getAsString().equals("全部")) rows.add(row(num(cat, "type_id"), cls.getAsString(), in));
            }
        }
        JsonObject adTile = advert("home_row");
        for (String k : new String[]{"vod_id", "type_id"}) adTile.addProperty(k, 0);
        for (String k : new String[]{"tag", "vod_name", "vod_pic", "vod_pic_thumb", "vod_remarks", "vod_blurb", "vod_actor", "vod_score"}) adTile.addProperty(k, "");
        JsonArray adRow = new JsonArray();
        adRow.add(adTile);
        JsonArray typeVod = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            typeVod.add(rows.get(i));
            if (i == 0) typeVod.add(obj("type_id", -1, "type_name", "", "vod", adRow));
        }
        List<JsonObject> cai = vids.stream().sorted(Comparator.comparingDouble((JsonObject v) -> Double.parseDouble(score(v))).reversed())
                .limit(6).collect(Collectors.toList());
        return obj("loop", loop, "type_vod", typeVod, "cai", map(cai, this::tile));
    }

    private JsonObject row(int typeId, String name, List<JsonObject> vids) {
        return obj("type_id", typeId, "type_name", name, "vod", map(vids.stream()
                .sorted(Comparator.comparingInt((JsonObject v) -> num(v, "vod_hits")).reversed()).limit(6).collect(Collectors.toList()), this::tile));
    }

    private JsonObject typeSearch(Req r) {
        JsonObject cat = category(r, false);
        Predicate<JsonObject> keep = v -> (cat == null || num(v, "type_id") == num(cat, "type_id"))
                && (all(r.get("class")) || classes(v).contains(r.get("class")))
                && (all(r.get("area")) || str(v, "vod_area").equals(r.get("area")))
                && (all(r.get("lang")) || str(v, "vod_lang").equals(r.get("lang")))
                && (all(r.get("year")) || str(v, "vod_year").equals(r.get("year")));
        Comparator<JsonObject> order;
        switch (r.integer("order", 1)) {
            case 1: order = Comparator.comparing((JsonObject v) -> str(v, "vod_time")).reversed(); break;
            case 2: order = Comparator.comparingInt((JsonObject v) -> num(v, "vod_hits")).reversed(); break;
            case 3: order = Comparator.comparingDouble((JsonObject v) -> Double.parseDouble(score(v))).reversed(); break;
            case 4: order = Comparator.comparing((JsonObject v) -> str(v, "vod_name"), Collator.getInstance(Locale.CHINA)); break;
            default: throw new ApiError("order 应为 1-4");
        }
        List<JsonObject> hits = videos.values().stream().filter(keep).sorted(order).collect(Collectors.toList());
        return obj("list", map(page(hits, r, 12), this::tile), "total", hits.size());
    }

    private JsonObject search(Req r, int limit) {
        String kw = required(r, "keyword", "请输入搜索关键词").toLowerCase(Locale.ROOT);
        List<JsonObject> hits = videos.values().stream().filter(v -> str(v, "vod_name").toLowerCase(Locale.ROOT).contains(kw))
                .sorted(Comparator.comparingInt((JsonObject v) -> num(v, "vod_hits")).reversed()).collect(Collectors.toList());
        return obj("list", map(page(hits, r, limit), v -> obj("vod_id", num(v, "vod_id"), "vod_name", str(v, "vod_name"),
                "vod_pic", str(v, "vod_pic"), "vod_year", str(v, "vod_year"), "type_id", num(v, "type_id"), "type_name", typeName(v),
                "vod_actor", str(v, "vod_actor"), "vod_area", str(v, "vod_area"), "vod_class", String.join(",", classes(v)),
                "vod_lang", str(v, "vod_lang"), "vod_remarks", str(v, "vod_remarks"), "vod_score", score(v), "vod_play_list", playList(v))),
                "total", hits.size());
    }

    private JsonObject topList(Req r) {
        int date = r.integer("date", 3);
        String field = switch (date) {
            case 1 -> "vod_hits_day";
            case 2 -> "vod_hits_week";
            case 3 -> "vod_hits_month";
            case 4 -> "vod_hits";
            default -> throw new ApiError("date 应为 1-4");
        };
        JsonObject cat = category(r, false);
        List<JsonObject> ranked = videos.values().stream().filter(v -> cat == null || num(v, "type_id") == num(cat, "type_id"))
                .sorted(Comparator.comparingInt((JsonObject v) -> num(v, field)).reversed()).collect(Collectors.toList());
        return obj("list", map(page(ranked, r, 12), v -> obj("vod_id", num(v, "vod_id"), "vod_name", str(v, "vod_name"),
                "vod_pic", str(v, "vod_pic"), "type_id", num(v, "type_id"), "vod_year", str(v, "vod_year"),
                "vod_class", String.join(",", classes(v)), "vod_actor", str(v, "vod_actor"), "vod_remarks", str(v, "vod_remarks"),
                "vod_score", score(v), "vod_hits", num(v, field))));
    }

    private JsonObject topic(Req r) {
        int id = r.integer("topic_id", -1);
        JsonObject t = list(data.getAsJsonArray("topics")).stream().filter(x -> num(x, "topic_id") == id).findFirst()
                .orElseThrow(() -> new ApiError(id < 0 ? "缺少参数 topic_id" : "专题不存在"));
        List<JsonObject> vods = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("vod_ids")) if (videos.containsKey(e.getAsInt())) vods.add(videos.get(e.getAsInt()));
        return obj("topic_id", id, "topic_name", str(t, "topic_name"), "topic_pic", str(t, "topic_pic"), "topic_color", str(t, "topic_color"),
                "topic_blurb", str(t, "topic_blurb"), "topic_content", str(t, "topic_content"),
                "topic_rel_vod", vods.stream().map(v -> String.valueOf(num(v, "vod_id"))).collect(Collectors.joining(",")),
                "vod", map(vods, this::tile));
    }

    private JsonObject details(Req r) {
        JsonObject v = video(r);
        int id = num(v, "vod_id");
        String me = r.device();
        return obj("vod_id", id, "vod_name", str(v, "vod_name"), "vod_pic", str(v, "vod_pic"), "vod_pic_thumb", str(v, "vod_pic_thumb"),
                "vod_year", str(v, "vod_year"), "vod_area", str(v, "vod_area"), "vod_lang", str(v, "vod_lang"), "vod_actor", str(v, "vod_actor"),
                "vod_class", String.join(",", classes(v)), "vod_isend", num(v, "vod_isend"), "vod_hits", num(v, "vod_hits"),
                "vod_score", score(v), "vod_blurb", str(v, "vod_blurb"), "vod_remarks", str(v, "vod_remarks"),
                "type_id", num(v, "type_id"), "type_name", typeName(v), "tag", str(v, "tag"),
                "trysee", num(v, "trysee"), "drag_rates", num(v, "drag_rates"),
                "is_collect", collections.getOrDefault(me, Set.of()).contains(id) ? 1 : 0,
                "vod_play_list", playList(v),
                "like", map(ofType(num(v, "type_id")).stream().filter(x -> num(x, "vod_id") != id)
                        .sorted(Comparator.comparingInt((JsonObject x) -> num(x, "vod_hits")).reversed()).limit(6).collect(Collectors.toList()), this::tile));
    }

    private JsonArray playList(JsonObject v) {
        JsonObject players = data.getAsJsonObject("config").getAsJsonObject("player");
        JsonArray out = new JsonArray();
        JsonArray sources = v.getAsJsonArray("sources");
        for (int i = 0; i < sources.size(); i++) {
            JsonObject s = sources.get(i).getAsJsonObject();
            String from = str(s, "from");
            JsonObject pc = players.has(from) ? players.getAsJsonObject(from) : new JsonObject();
            String show = str(pc, "show").isEmpty() ? from : str(pc, "show");
            JsonArray urls = new JsonArray();
            List<String> joined = new ArrayList<>();
            JsonArray eps = s.getAsJsonArray("urls");
            for (int j = 0; j < eps.size(); j++) {
                JsonObject e = eps.get(j).getAsJsonObject();
                urls.add(obj("nid", j + 1, "name", str(e, "name"), "url", str(e, "url"), "from", from));
                joined.add(str(e, "name") + "$" + str(e, "url"));
            }
            out.add(obj("sid", i + 1, "from", from, "name", show, "pic", str(pc, "pic"), "url_count", eps.size(),
                    "url", String.join("#", joined), "server", "",
                    "player_info", obj("show", show, "id", from, "from", from, "target", "", "des", "", "ps", str(pc, "parse").isEmpty() ? "0" : "1",
                            "parse", str(pc, "parse"), "tip", "", "sort", String.valueOf(i), "status", "1"),
                    "urls", urls));
        }
        return out;
    }

    private JsonObject createFeedback(Req r) {
        String cnt = r.get("cnt"), info = r.get("info");
        // the player's report may be ticked reasons (type) alone
        if (cnt.isEmpty() && info.isEmpty() && r.get("type").isEmpty()) throw new ApiError("请填写反馈内容");
        Feedback f = new Feedback();
        f.id = nextId++;
        f.device = r.device();
        f.type = r.get("type").isEmpty() ? "其他问题" : r.get("type");
        JsonObject v = r.get("vod_id").isEmpty() ? null : videos.get(r.integer("vod_id", -1));
        String video = v == null ? "" : str(v, "vod_name");
        String text = cnt.isEmpty() ? info : info.isEmpty() ? cnt : cnt + "\n" + info;
        f.con.add(message(f, text, 1, r.get("imgs"), r.get("phone"), video));
        f.con.add(message(f, String.format(str(data, "staff_reply"), f.type), 2, "", "", video));
        feedback.add(f);
        return feedbackRow(f);
    }

    private JsonObject message(Feedback f, String text, int userType, String imgs, String phone, String video) {
        JsonArray arr = new JsonArray();
        for (String s : imgs.split(",")) if (!s.isBlank()) arr.add(s.trim());
        String t = now();
        return obj("id", nextId++, "content", text, "type", f.type, "create_time", t,
                "reply_time", userType == 1 ? "" : t, "reply_time_format", userType == 1 ? "" : t.substring(5, 16),
                "reply_content", userType == 1 ? "" : text, "user_type", userType, "images", imgs, "image_arr", arr,
                "is_read", 1, "phone", phone, "video_info", video);
    }

    private JsonObject feedbackRow(Feedback f) {
        JsonObject first = f.con.get(0).deepCopy();
        first.addProperty("id", f.id);
        first.addProperty("is_read", f.read ? 1 : 0);
        for (int i = f.con.size() - 1; i > 0; i--)
            if (num(f.con.get(i), "user_type") == 2) {
                first.addProperty("reply_content", str(f.con.get(i), "content"));
                first.addProperty("reply_time", str(f.con.get(i), "create_time"));
                first.addProperty("reply_time_format", str(f.con.get(i), "reply_time_format"));
                break;
            }
        return first;
    }

    private Feedback feedback(Req r) {
        int id = r.integer("feedback_id", -1);
        return feedback.stream().filter(f -> f.id == id).findFirst()
                .orElseThrow(() -> new ApiError(id < 0 ? "缺少参数 feedback_id" : "反馈不存在"));
    }

    private String store(Req r, String part) {
        Multipart.Part p = r.files.get(part);
        if (p == null || p.data.length == 0) throw new ApiError("请选择要上传的文件（" + part + "）");
        String ext = "";
        int dot = p.filename.lastIndexOf('.');
        if (dot >= 0 && p.filename.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) ext = p.filename.substring(dot).toLowerCase(Locale.ROOT);
        String name = nextId++ + "_" + hex(4) + ext;
        try {
            Files.write(uploadDir.resolve(name), p.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return r.base + "/uploads/" + name;
    }

    /** The play-URL parse service the config names ({@code /parse?url=TOKEN}); plain JSON, not the envelope. */
    private JsonObject parse(Req r) {
        String token = r.get("url");
        JsonElement target = data.getAsJsonObject("parse").get(token);
        if (target == null)
            return obj("code", "0", "success", "0", "msg", token.isEmpty() ? "缺少参数 url" : "解析失败：未知的地址 " + token);
        String referer = r.headers.getFirst("Referer"), ua = r.headers.getFirst("User-Agent");
        String url = target.getAsString();
        referer = referer == null ? "" : referer;
        ua = ua == null ? "" : ua;
        return obj("code", "200", "success", "1", "msg", "解析成功", "type", url.contains(".m3u8") ? "m3u8" : "mp4", "player", "",
                "url", url, "Referer", referer, "User-Agent", ua,
                "data", obj("url", url, "header", obj("Referer", referer, "User-Agent", ua)));
    }

    private static JsonObject user(JsonObject u) {
        return obj("user_id", num(u, "user_id"), "user_name", str(u, "user_name"), "nickname", str(u, "nickname"), "head", str(u, "head"));
    }

    // ------------------------------------------------------------------ data helpers

    private JsonObject tile(JsonObject v) {
        String tag = str(v, "tag");
        return obj("vod_id", num(v, "vod_id"), "vod_name", str(v, "vod_name"), "vod_pic", str(v, "vod_pic"), "vod_pic_thumb", str(v, "vod_pic_thumb"),
                "vod_remarks", str(v, "vod_remarks"), "vod_blurb", str(v, "vod_blurb"), "vod_actor", str(v, "vod_actor"),
                "vod_score", score(v), "type_id", num(v, "type_id"), "tag", List.of(TAGS).contains(tag) ? tag : "",
                "advert_class", 0, "advert_pic", "", "advert_link", "", "advert_appid", "", "advert_name", "");
    }

    /** The score from the data set, averaged with this instance's user ratings (data score weighs as 10 votes). */
    private String score(JsonObject v) {
        double base = Double.parseDouble(str(v, "vod_score"));
        Map<String, Double> votes = scores.getOrDefault(num(v, "vod_id"), Map.of());
        if (votes.isEmpty()) return str(v, "vod_score");
        double sum = base * 10;
        for (double s : votes.values()) sum += s;
        return String.format(Locale.ROOT, "%.1f", sum / (10 + votes.size()));
    }

    private JsonObject video(Req r) {
        if (r.get("vod_id").isEmpty()) throw new ApiError("缺少参数 vod_id");
        JsonObject v = videos.get(r.integer("vod_id", -1));
        if (v == null) throw new ApiError("视频不存在");
        return v;
    }

    /** The category named by type_id (aliases such as 13 → 3 allowed); null when absent/"0" and not required. */
    private JsonObject category(Req r, boolean required) {
        String raw = r.get("type_id");
        if (raw.isEmpty() || raw.equals("0")) {
            if (required) throw new ApiError("缺少参数 type_id");
            return null;
        }
        int id = r.integer("type_id", -1);
        for (JsonObject c : categories()) {
            if (num(c, "type_id") == id) return c;
            for (JsonElement a : c.getAsJsonArray("alias")) if (a.getAsInt() == id) return c;
        }
        throw new ApiError("分类不存在");
    }

    private List<JsonObject> categories() {
        return list(data.getAsJsonArray("categories"));
    }

    private List<JsonObject> ofType(int typeId) {
        return videos.values().stream().filter(v -> num(v, "type_id") == typeId).collect(Collectors.toList());
    }

    private String typeName(JsonObject v) {
        return categories().stream().filter(c -> num(c, "type_id") == num(v, "type_id")).map(c -> str(c, "type_name")).findFirst().orElse("");
    }

    private static List<String> classes(JsonObject v) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : v.getAsJsonArray("vod_class")) out.add(e.getAsString());
        return out;
    }

    private static boolean all(String filter) {
        return filter.isEmpty() || filter.equals("全部");
    }

    private static String required(Req r, String key) {
        return required(r, key, "缺少参数 " + key);
    }

    private static String required(Req r, String key, String msg) {
        String v = r.get(key);
        if (v.isEmpty()) throw new ApiError(msg);
        return v;
    }

    /** Page {@code page} (1-based, default 1) of {@code limit} items (default {@code defLimit}, at most 100). */
    private static <T> List<T> page(List<T> all, Req r, int defLimit) {
        int page = Math.max(1, r.integer("page", 1)), limit = Math.min(100, Math.max(1, r.integer("limit", defLimit)));
        long from = (long) (page - 1) * limit;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + limit));
    }

    /** at_time in whole seconds (a fraction such as "5.4" falls into second 5). */
    private static int second(Req r) {
        String v = required(r, "at_time");
        try {
            double d = Double.parseDouble(v);
            if (d >= 0 && d < Integer.MAX_VALUE) return (int) Math.floor(d);
        } catch (NumberFormatException ignored) {
            // fall through
        }
        throw new ApiError("at_time 应为非负的秒数");
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static <T> JsonArray map(Collection<T> items, java.util.function.Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(f.apply(t));
        return a;
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** A JSON object from key/value pairs (values: JsonElement, Number, String, Boolean, Collection or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    private static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(tree(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }
}
