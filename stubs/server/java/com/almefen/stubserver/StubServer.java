/*
 * Stands in for the app's backend: answers every call of http/ApiService.java from in-memory state
 * seeded by stubs/server/seed.json (JDK com.sun.net.httpserver + Gson). It also serves the packet
 * and ad images and the sound files (both generated in memory), uploaded avatars and the 看点 page,
 * and prints each SMS code it "sends". Answers: {"resultCode":200|4xx,"msg":...,"body":...}.
 */
package com.almefen.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {
    private static final Gson GSON = new Gson();
    private static final int WAV_RATE = 8000;

    static class Category { String categoryId; String name; }
    static class Sound { int id; String title; int tone; double seconds = 1; }
    static class Packet { int id; String categoryId; String title; int isFree; int unlockType; int playCount; int likeCount; int viewCount; List<Sound> sounds; }
    static class LinkAd { String title; String link; }
    static class User { int user_id; String nickName; String intro = ""; String avatar = ""; String mobile; }
    static class Seed { JsonObject settings; List<Category> categories; List<Packet> packets; List<String> hot_words; List<LinkAd> link_ad; }
    static class Upload { String type; byte[] data; }

    /** A refused call: becomes {"resultCode":code,"msg":msg}. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private final HttpServer server;
    private final Seed seed;
    private final Random random = new SecureRandom();
    private final Map<String, String> deviceKeys = new HashMap<>();     // device id -> user_key
    private final Map<String, Integer> keyUsers = new HashMap<>();      // user_key -> user id (0: nobody)
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, String> loginCodes = new HashMap<>();     // mobile -> code
    private final Map<Integer, String> unregisterCodes = new HashMap<>();
    private final Set<String> likes = new HashSet<>();                   // "user:packet"
    private final Map<Integer, List<Integer>> follows = new HashMap<>(); // user -> packet ids, newest first
    private final Map<String, Upload> uploads = new HashMap<>();
    private int nextUserId = 10001;

    private StubServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"))), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(r, Seed.class);
        }
        for (Packet p : seed.packets) {
            for (int i = 0; i < p.sounds.size(); i++) p.sounds.get(i).id = p.id * 100 + i + 1;
        }
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("StubServer listening on port " + s.port());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.hashCode()));
            } else if (path.startsWith("/sound/")) {
                Sound s = sound(path.substring(7).replace(".wav", ""));
                send(ex, 200, "audio/wav", wav(s.tone, s.seconds));
            } else if (uploads.containsKey(path)) {
                send(ex, 200, uploads.get(path).type, uploads.get(path).data);
            } else if (path.equals("/news")) {
                send(ex, 200, "text/html; charset=utf-8", news().getBytes(StandardCharsets.UTF_8));
            } else {
                Object answer = api(ex, path, q, base);
                if (answer == null) {
                    send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    json(ex, answer);
                }
            }
        } catch (Fail f) {
            json(ex, map("resultCode", f.code, "msg", f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, map("resultCode", 500, "msg", String.valueOf(e)));
        }
    }

    private Object api(HttpExchange ex, String path, Map<String, String> q, String base) throws IOException {
        switch (path) {
            case "/api/device/init": return init(GSON.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class), base);
            case "/api/user/getcode": return getCode(q.get("mobile"));
            case "/api/user/login": return login(q);
            case "/api/user/info": return info(user(q.get("user_id")), base);
            case "/api/user/change": return change(q);
            case "/api/user/upload_avatar": return upload(ex, base);
            case "/api/user/unregister": return unregister(user(q.get("user_id")));
            case "/api/user/submit_unregister": return submitUnregister(user(q.get("user_id")), q.get("vcode"));
            case "/yyb/api/category/list": return ok(seed.categories);
            case "/yyb/api/voice/list": return page(seed.packets.stream().filter(p -> p.categoryId.equals(q.get("categoryId"))).collect(Collectors.toList()), q, base, false);
            case "/yyb/api/voice/search": return page(seed.packets.stream().filter(p -> p.title.contains(q.getOrDefault("keyword", ""))).collect(Collectors.toList()), q, base, false);
            case "/yyb/api/search/words": return ok(seed.hot_words);
            case "/yyb/api/voice/view": return view(packet(q.get("voice_id")), base);
            case "/yyb/api/voice/voice_action": return action(q, base);
            case "/yyb/api/voice/listfollow": return page(follows(loggedIn(q)).stream().map(id -> packet("" + id)).collect(Collectors.toList()), q, base, true);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- device and user

    private Object init(JsonObject params, String base) {
        String device = firstNonEmpty(params, "device_id", "imei", "mac");
        String key = deviceKeys.computeIfAbsent(device, d -> UUID.randomUUID().toString().replace("-", ""));
        keyUsers.putIfAbsent(key, 0);
        JsonObject s = seed.settings;
        return ok(map("user_key", key, "enabled_ad", s.get("enabled_ad").getAsInt(),
                "news_open_mode", s.get("news_open_mode").getAsInt(),
                "news_open_link", absolute(base, s.get("news_open_link").getAsString()),
                "enabled_agent", s.get("enabled_agent").getAsInt()));
    }

    private Object getCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
        loginCodes.put(mobile, sms(mobile));
        return ok(null);
    }

    private Object login(Map<String, String> q) {
        String mobile = q.get("mobile");
        String code = loginCodes.get(mobile);
        if (code == null || !code.equals(q.get("vcode"))) throw new Fail(401, "验证码错误或已失效");
        loginCodes.remove(mobile);
        User user = users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
        if (user == null) {
            user = new User();
            user.user_id = nextUserId++;
            user.mobile = mobile;
            user.nickName = "用户" + mobile.substring(7);
            users.put(user.user_id, user);
        }
        if (q.get("user_key") != null) keyUsers.put(q.get("user_key"), user.user_id);
        return ok(user);
    }

    private Object info(User user, String base) {
        List<Object> ads = new ArrayList<>();
        for (int i = 0; i < seed.link_ad.size(); i++) {
            LinkAd a = seed.link_ad.get(i);
            ads.add(map("title", a.title, "image", base + "/img/ad/" + (i + 1) + ".png", "link", absolute(base, a.link)));
        }
        return map("resultCode", 200, "msg", "ok", "body", user, "link_ad", ads);
    }

    private Object change(Map<String, String> q) {
        User user = user(q.get("user_id"));
        if (!isEmpty(q.get("nick_name"))) user.nickName = q.get("nick_name");
        if (!isEmpty(q.get("intro"))) user.intro = q.get("intro");
        if (!isEmpty(q.get("avatar"))) user.avatar = q.get("avatar");
        return ok(user);
    }

    private Object upload(HttpExchange ex, String base) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) throw new Fail(400, "需要 multipart/form-data 请求");
        Map<String, Upload> parts = multipart(readAll(ex.getRequestBody()), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        user(parts.containsKey("user_id") ? new String(parts.get("user_id").data, StandardCharsets.UTF_8) : null);
        Upload file = parts.get("upload");
        if (file == null || file.data.length == 0) throw new Fail(400, "没有上传文件");
        String path = "/upload/avatar" + (uploads.size() + 1);
        uploads.put(path, file);
        return ok(map("url", base + path));
    }

    private Object unregister(User user) {
        unregisterCodes.put(user.user_id, sms(user.mobile));
        return ok(null);
    }

    private Object submitUnregister(User user, String vcode) {
        String code = unregisterCodes.get(user.user_id);
        if (code == null || !code.equals(vcode)) throw new Fail(401, "验证码错误或已失效");
        unregisterCodes.remove(user.user_id);
        users.remove(user.user_id);
        follows.remove(user.user_id);
        likes.removeIf(l -> l.startsWith(user.user_id + ":"));
        keyUsers.replaceAll((k, id) -> id == user.user_id ? 0 : id);
        return ok(null);
    }

    // ---------------------------------------------------------------- voice packets

    /** One page (page size from the seed settings) of packets as seen by the user behind user_key. */
    private Object page(List<Packet> all, Map<String, String> q, String base, boolean withTotal) {
        int size = seed.settings.get("page_size").getAsInt();
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("pagenum", "1")));
        int uid = keyUsers.getOrDefault(q.getOrDefault("user_key", ""), 0);
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(item(all.get(i), uid, base));
        Map<String, Object> body = map("totalPages", (all.size() + size - 1) / size, "items", items);
        if (withTotal) body.put("totalItems", all.size());
        return ok(body);
    }

    private Map<String, Object> item(Packet p, int uid, String base) {
        long bytes = p.sounds.stream().mapToLong(s -> 44 + 2L * (long) (WAV_RATE * s.seconds)).sum();
        return map("id", p.id, "title", p.title, "image", base + "/img/packet/" + p.id + ".png",
                "playCount", p.playCount, "likeCount", p.likeCount, "viewCount", p.viewCount,
                "fileCount", p.sounds.size(), "fileSize", String.format("%.1fKB", bytes / 1024.0),
                "isFree", p.isFree, "unlockType", p.unlockType,
                "isLike", likes.contains(uid + ":" + p.id) ? 1 : 0, "isFollow", follows(uid).contains(p.id) ? 1 : 0);
    }

    private Object view(Packet p, String base) {
        List<Object> list = new ArrayList<>();
        for (Sound s : p.sounds) list.add(map("id", s.id, "title", s.title, "file", base + "/sound/" + s.id + ".wav"));
        return ok(list);
    }

    private Object action(Map<String, String> q, String base) {
        Packet p = packet(q.get("voice_id"));
        int type = Integer.parseInt(q.getOrDefault("action_type", "0"));
        int uid = type >= 3 && type <= 6 ? loggedIn(q) : keyUsers.getOrDefault(q.getOrDefault("user_key", ""), 0);
        switch (type) {
            case 3: if (likes.add(uid + ":" + p.id)) p.likeCount++; break;
            case 4: if (likes.remove(uid + ":" + p.id)) p.likeCount--; break;
            case 5: if (!follows(uid).contains(p.id)) follows.computeIfAbsent(uid, u -> new ArrayList<>()).add(0, p.id); break;
            case 6: follows(uid).remove(Integer.valueOf(p.id)); break;
            case 10: p.viewCount++; break;
            case 11:
                p.sounds.stream().filter(x -> String.valueOf(x.id).equals(q.get("pay_id"))).findFirst()
                        .orElseThrow(() -> new Fail(404, "语音不存在"));
                p.playCount++;
                break;
            default: throw new Fail(400, "未知操作");
        }
        return ok(item(p, uid, base));
    }

    private String news() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>看点</title></head><body><h3>看点</h3><ol>");
        seed.packets.stream().sorted((a, b) -> b.playCount - a.playCount)
                .forEach(p -> html.append("<li>").append(p.title).append(" · ").append(p.playCount).append("次播放</li>"));
        return html.append("</ol></body></html>").toString();
    }

    // ---------------------------------------------------------------- lookups

    private User user(String id) {
        User u = isEmpty(id) || !id.matches("\\d+") ? null : users.get(Integer.parseInt(id));
        if (u == null) throw new Fail(404, "用户不存在");
        return u;
    }

    private int loggedIn(Map<String, String> q) {
        int uid = keyUsers.getOrDefault(q.getOrDefault("user_key", ""), 0);
        if (!users.containsKey(uid)) throw new Fail(401, "请先登录");
        return uid;
    }

    private List<Integer> follows(int uid) {
        return follows.getOrDefault(uid, new ArrayList<>());
    }

    private Packet packet(String id) {
        return seed.packets.stream().filter(p -> String.valueOf(p.id).equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "语音包不存在"));
    }

    private Sound sound(String id) {
        return seed.packets.stream().flatMap(p -> p.sounds.stream()).filter(s -> String.valueOf(s.id).equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "语音不存在"));
    }

    private String sms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    // ---------------------------------------------------------------- generated media

    /** A 1-channel 16-bit PCM WAV holding a sine tone. */
    static byte[] wav(int tone, double seconds) {
        int n = (int) (WAV_RATE * seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(WAV_RATE).putInt(WAV_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * tone * i / WAV_RATE) * 8000));
        return b.array();
    }

    /** A 48x48 PNG of one colour picked from the seed value. */
    static byte[] png(int colourSeed) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, Color.HSBtoRGB((colourSeed & 0xff) / 255f, 0.5f, 0.9f));
        img.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP helpers

    /** Splits a multipart/form-data body into its parts by name; a part's type is sniffed from its bytes. */
    static Map<String, Upload> multipart(byte[] body, String boundary) throws IOException {
        Map<String, Upload> parts = new HashMap<>();
        byte[] dashBoundary = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(body, dashBoundary, 0); pos >= 0; ) {
            int start = pos + dashBoundary.length;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd);
            if (start >= body.length || body[start] != '\r' || end < 0) break;
            Matcher name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"").matcher(new String(body, start, headerEnd - start, StandardCharsets.UTF_8));
            Upload part = new Upload();
            part.data = Arrays.copyOfRange(body, headerEnd + 4, end);
            String sniffed = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(part.data));
            part.type = sniffed != null ? sniffed : "application/octet-stream";
            if (name.find()) parts.put(name.group(1), part);
            pos = end + 2;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static void json(HttpExchange ex, Object answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static Map<String, Object> ok(Object body) {
        return map("resultCode", 200, "msg", "ok", "body", body);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    static String absolute(String base, String link) {
        return link.startsWith("/") ? base + link : link;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String firstNonEmpty(JsonObject o, String... names) {
        for (String n : names) {
            JsonElement e = o == null ? null : o.get(n);
            if (e != null && !e.isJsonNull() && !e.getAsString().isEmpty()) return e.getAsString();
        }
        return "";
    }
}
