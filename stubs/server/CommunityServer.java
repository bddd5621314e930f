// Stand-in for the community backend, its SMS sender and the Qiniu upload host (loopback only, in-memory, seeded from seed.json).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves every @POST path of RetrofitService (form bodies, answers {code, msg, data}; code 200 is
 * success) plus the Qiniu form upload (POST /) and the uploaded files (GET /files/key).
 * The app is pointed here with -Dzhj.server=http://127.0.0.1:PORT/. Tests call start/stop/lastCode.
 */
public final class CommunityServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Type ROWS = new TypeToken<List<Map<String, Object>>>() { }.getType();
    private static final String ACCESS_KEY = "zhjStubAccessKey";
    private static final String SECRET_KEY = "zhjStubSecretKey";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static String base;
    private static int seq;
    private static final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    private static Object version;
    private static final Map<String, String> codes = new HashMap<>();
    private static final Set<String> reads = new HashSet<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, Function<Map<String, String>, Object>> api = new HashMap<>();

    private CommunityServer() {
    }

    /** A refusal: answered as {code, msg} with a code other than 200. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("community stand-in listening on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 18080));
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with fresh state from the seed; returns the base URL. */
    public static synchronized String start(int port) throws IOException {
        stop();
        load(System.getProperty("zhj.seed", "stubs/server/seed.json"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", CommunityServer::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Back to the seed's state, keeping the server running. */
    public static synchronized void reset() throws IOException {
        load(System.getProperty("zhj.seed", "stubs/server/seed.json"));
    }

    /** The last SMS code issued for the phone and not yet used, or null. */
    public static synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The live rows of a table, e.g. "orders", "suggests", "complaints", "repairs", "members", "faces". */
    public static synchronized List<Map<String, Object>> rows(String table) {
        return table(table);
    }

    private static void load(String seedFile) throws IOException {
        db.clear();
        codes.clear();
        reads.clear();
        files.clear();
        seq = 100;
        try (Reader in = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : GSON.fromJson(in, JsonObject.class).entrySet()) {
                if (e.getValue().isJsonArray()) {
                    db.put(e.getKey(), GSON.fromJson(e.getValue(), ROWS));
                } else if ("version".equals(e.getKey())) {
                    version = GSON.fromJson(e.getValue(), Object.class);
                }
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath().substring(1);
            synchronized (CommunityServer.class) {
                if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/")) {
                    byte[] file = files.get(path.substring("files/".length()));
                    send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                } else if ("POST".equals(ex.getRequestMethod()) && path.isEmpty()) {
                    upload(ex, body);
                } else {
                    call(ex, path, form(new String(body, StandardCharsets.UTF_8)));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void call(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        Function<Map<String, String>, Object> f = api.get(path);
        if (f == null || !"POST".equals(ex.getRequestMethod())) {
            send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Object data = f.apply(p);
            out.put("code", 200);
            out.put("msg", "success");
            out.put("data", data);
        } catch (Fail e) {
            out.put("code", e.code);
            out.put("msg", e.getMessage());
        }
        System.out.println("[api] " + path + " " + p + " -> " + out.get("code") + " " + out.get("msg"));
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(RANDOM.nextLong()));
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            ex.getResponseBody().write(out);
        }
    }

    /** Form body to a map; empty values count as absent. */
    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && i < pair.length() - 1) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- Qiniu upload host

    private static String uploadToken() {
        Map<String, Object> policy = new LinkedHashMap<>();
        policy.put("scope", "zhihuijia");
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        // Laid out like a Qiniu upload token: access key, the URL-safe Base64 HMAC-SHA1 of the
        // encoded policy, then the encoded policy. It is signed with this class's fixed keys, so
        // upload accepts only tokens issued by this class.
        return ACCESS_KEY + ":" + b64(hmac(encoded)) + ":" + encoded;
    }

    /** The SDK's form upload: multipart fields token, key (optional), crc32 and the file part "file". */
    private static void upload(HttpExchange ex, byte[] body) throws IOException {
        // The crc32 field is parsed but never compared with the file, whereas Qiniu checks the
        // content against a crc32 that is sent.
        Map<String, Object> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        String[] token = String.valueOf(parts.get("token")).split(":");
        String error = null;
        // Only the signature and the deadline are checked. The policy's scope is never matched
        // against a bucket or key, as Qiniu does.
        if (token.length != 3 || !ACCESS_KEY.equals(token[0]) || !b64(hmac(token[2])).equals(token[1])) {
            error = "bad token";
        } else if (GSON.fromJson(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8), JsonObject.class)
                .get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            error = "expired token";
        } else if (!(parts.get("file") instanceof byte[])) {
            error = "file is empty";
        }
        Map<String, Object> out = new LinkedHashMap<>();
        if (error != null) {
            out.put("error", error);
            System.out.println("[upload] refused: " + error);
            send(ex, 401, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file = (byte[]) parts.get("file");
        // Always uses Qiniu's small-file etag form, 0x16 before the SHA-1 of the whole file. Qiniu
        // hashes files over 4 MB block by block and prefixes 0x96, so large uploads get a
        // different hash here than from Qiniu.
        String hash = b64(concat(new byte[]{0x16}, digest("SHA-1", file)));
        String key = parts.get("key") instanceof String ? (String) parts.get("key") : hash;
        files.put(key, file);
        out.put("key", key);
        out.put("hash", hash);
        // baseUrl is extra: Qiniu's default reply carries only key and hash.
        out.put("baseUrl", base + "files/");
        System.out.println("[upload] stored " + key + " (" + file.length + " bytes)");
        send(ex, 200, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Text parts as String, file parts (those with a filename) as byte[]. */
    private static Map<String, Object> multipart(String contentType, byte[] body) {
        byte[] boundary = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Object> parts = new HashMap<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0 && at + boundary.length + 2 <= body.length && body[at + boundary.length] != '-') {
            int start = at + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, next - 2);
            String name = head.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
            parts.put(name, head.contains("filename=") ? content : new String(content, StandardCharsets.UTF_8));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    // ---------------------------------------------------------------- state helpers

    private static List<Map<String, Object>> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static String str(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private static List<Map<String, Object>> where(String table, String key, Object value) {
        return table(table).stream().filter(r -> Objects.equals(r.get(key), value)).collect(Collectors.toList());
    }

    private static Map<String, Object> find(String table, String key, Object value) {
        List<Map<String, Object>> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Map<String, Object> need(String table, String key, Object value, String msg) {
        Map<String, Object> row = value == null ? null : find(table, key, value);
        if (row == null) {
            throw fail(msg);
        }
        return row;
    }

    private static String needParam(Map<String, String> p, String key, String msg) {
        if (p.get(key) == null) {
            throw fail(msg);
        }
        return p.get(key);
    }

    private static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    /** A new row with an id and createTime plus the listed params that were sent. */
    private static Map<String, Object> insert(String table, String idPrefix, Map<String, String> p, String... keys) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", idPrefix + (++seq));
        for (String k : keys) {
            if (p.get(k) != null) {
                row.put(k, p.get(k));
            }
        }
        row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        table(table).add(0, row);
        return row;
    }

    private static Map<String, Object> user(Map<String, String> p) {
        Map<String, Object> u = find("users", "id", p.get("userId"));
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    private static Map<String, Object> userView(Map<String, Object> u) {
        Map<String, Object> v = new LinkedHashMap<>(u);
        int filled = 0;
        for (String k : new String[]{"nickName", "userHead", "sex", "brithday"}) {
            filled += u.get(k) == null ? 0 : 1;
        }
        v.put("perfect", filled * 25 + "%");
        return v;
    }

    private static Map<String, Object> houseView(Map<String, Object> h, String role) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : new String[]{"houseId", "communityId", "houseFullName"}) {
            v.put(k, h.get(k));
        }
        v.put("communityName", str(find("communities", "id", h.get("communityId")), "communityName"));
        v.put("userRole", role);
        return v;
    }

    private static boolean active(Map<String, Object> house) {
        return house.get("endTime") != null && !LocalDate.parse(str(house, "endTime")).isBefore(LocalDate.now());
    }

    /** The class in force: from the house when one is named, else the classId sent. */
    private static int classOf(Map<String, String> p) {
        Map<String, Object> h = find("houses", "houseId", p.get("houseId"));
        String classId = h != null ? (active(h) ? str(h, "classId") : "1") : p.get("classId");
        return classId == null ? 1 : Integer.parseInt(classId);
    }

    private static List<Map<String, Object>> equities(Map<String, String> p, boolean grantedOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        int classId = classOf(p);
        for (Map<String, Object> e : table("equities")) {
            boolean effect = Integer.parseInt(str(e, "classId")) <= classId;
            if (effect || !grantedOnly) {
                Map<String, Object> v = new LinkedHashMap<>(e);
                v.put("effect", effect);
                out.add(v);
            }
        }
        return out;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> p) {
        int size = Math.max(1, p.get("pageSize") == null ? 10 : Integer.parseInt(p.get("pageSize")));
        int current = Math.max(1, p.get("pageNum") == null ? 1 : Integer.parseInt(p.get("pageNum")));
        int from = Math.min(all.size(), (current - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        page.put("total", all.size());
        page.put("size", size);
        page.put("current", current);
        page.put("pages", (all.size() + size - 1) / size);
        return page;
    }

    private static Map<String, Object> communityPage(String table, Map<String, String> p) {
        return page(where(table, "communityId", p.get("communityId")), p);
    }

    private static void checkCode(String phone, String code) {
        if (phone == null) {
            throw fail("手机号不能为空");
        }
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Fail(400, "验证码错误");
        }
        codes.remove(phone);
    }

    private static boolean claimed(Map<String, Object> user, Object couponId) {
        return user != null && where("userCoupons", "userId", user.get("id")).stream()
                .anyMatch(c -> Objects.equals(c.get("couponId"), couponId));
    }

    // ---------------------------------------------------------------- endpoints

    static {
        // ---- user, SMS and upload token
        api.put("comm/sendSmsCode", p -> {
            String phone = p.get("phone");
            if (phone == null || !phone.matches("\\d{11}")) {
                throw fail("手机号码格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.put(phone, code);
            // No SMS is sent. The code is only printed and kept in codes, where tests read it
            // through lastCode.
            System.out.println("[sms] to " + phone + ": 【智慧家】您的验证码是" + code + "，请勿泄露给他人。");
            return null;
        });
        api.put("zhj-user/userLogin", p -> {
            checkCode(p.get("phone"), p.get("msg"));
            Map<String, Object> u = find("users", "phone", p.get("phone"));
            if (u == null) {
                u = insert("users", "u", p, "phone");
                u.put("nickName", "用户" + p.get("phone").substring(7));
            }
            return userView(u);
        });
        api.put("zhj-user/getById", p -> userView(user(p)));
        api.put("zhj-user/update", p -> {
            Map<String, Object> u = user(p);
            for (String k : new String[]{"nickName", "sex", "brithday", "userHead"}) {
                if (p.get(k) != null) {
                    u.put(k, p.get(k));
                }
            }
            return null;
        });
        api.put("zhj-user/changePhone", p -> {
            Map<String, Object> u = user(p);
            checkCode(p.get("phone"), p.get("msgCode"));
            Map<String, Object> other = find("users", "phone", p.get("phone"));
            if (other != null && other != u) {
                throw fail("该手机号已被其他账号使用");
            }
            u.put("phone", p.get("phone"));
            return null;
        });
        api.put("comm/getQiniuUploadToken", p -> uploadToken());
        api.put("home/appVersion", p -> version);

        // ---- houses
        api.put("zhjHouse/enableCheckInfHouseNum", p -> (int) table("houses").stream()
                .filter(h -> h.get("checkInUserId") == null && Objects.equals(h.get("ownerPhone"), p.get("phone"))).count());
        api.put("zhjHouse/serchEnableCheckInfoByPhone", p -> table("houses").stream()
                .filter(h -> h.get("checkInUserId") == null && Objects.equals(h.get("ownerPhone"), p.get("phone")))
                .map(h -> houseView(h, "0")).collect(Collectors.toList()));
        api.put("zhjHouse/checkInHouse", p -> {
            Map<String, Object> u = user(p);
            List<Map<String, Object>> houses = new ArrayList<>();
            for (String id : needParam(p, "houseId", "请选择要认证的房屋").split(",")) {
                Map<String, Object> h = need("houses", "houseId", id.trim(), "房屋不存在");
                if (h.get("checkInUserId") != null) {
                    throw fail(h.get("houseFullName") + "已被认证");
                }
                if (!Objects.equals(h.get("ownerPhone"), u.get("phone"))) {
                    throw fail(h.get("houseFullName") + "不属于您的手机号");
                }
                houses.add(h);
            }
            houses.forEach(h -> h.put("checkInUserId", u.get("id")));
            return houses.size();
        });
        api.put("zhjHouse/searchCheckInHouseList", p -> {
            Map<String, Object> u = user(p);
            List<Map<String, Object>> out = new ArrayList<>();
            where("houses", "checkInUserId", u.get("id")).forEach(h -> out.add(houseView(h, "0")));
            where("members", "phone", u.get("phone")).forEach(m ->
                    out.add(houseView(find("houses", "houseId", m.get("houseId")), str(m, "userRole"))));
            return out;
        });
        api.put("zhjHouse/exitHouse", p -> {
            Map<String, Object> u = user(p);
            Map<String, Object> h = need("houses", "houseId", p.get("houseId"), "房屋不存在");
            if (Objects.equals(h.get("checkInUserId"), u.get("id"))) {
                h.remove("checkInUserId");
                table("members").removeAll(where("members", "houseId", h.get("houseId")));
            } else if (!table("members").removeIf(m -> Objects.equals(m.get("houseId"), h.get("houseId"))
                    && Objects.equals(m.get("phone"), u.get("phone")))) {
                throw fail("您未入住该房屋");
            }
            return null;
        });
        api.put("zhjHouse/hourseDoorVip", p -> {
            Map<String, Object> h = need("houses", "houseId", p.get("houseId"), "房屋不存在");
            Map<String, Object> vip = new LinkedHashMap<>();
            vip.put("houseId", h.get("houseId"));
            vip.put("classId", h.get("classId") == null ? "1" : h.get("classId"));
            vip.put("isExpire", active(h) ? "0" : "1");
            vip.put("endTime", h.get("endTime"));
            return vip;
        });

        // ---- members
        api.put("houseMember/findMemebrList", p -> {
            Map<String, Object> h = need("houses", "houseId", p.get("houseId"), "房屋不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> admin = find("users", "id", h.get("checkInUserId"));
            if (admin != null) {
                Map<String, Object> a = new LinkedHashMap<>(admin);
                a.put("userRole", "0");
                out.add(a);
            }
            out.addAll(where("members", "houseId", h.get("houseId")));
            return out;
        });
        api.put("houseMember/add", p -> {
            Map<String, Object> h = need("houses", "houseId", p.get("houseId"), "房屋不存在");
            if (!Objects.equals(h.get("checkInUserId"), user(p).get("id"))) {
                throw fail("只有管理员才能添加家庭成员");
            }
            needParam(p, "nickName", "请填写成员姓名");
            if (p.get("phone") == null && p.get("idcard") == null) {
                throw fail("请填写手机号或身份证号");
            }
            if (p.get("phone") != null && where("members", "houseId", h.get("houseId")).stream()
                    .anyMatch(m -> p.get("phone").equals(m.get("phone")))) {
                throw fail("该成员已添加");
            }
            insert("members", "mem", p, "nickName", "addType", "houseId", "userRole", "picUrl", "idcardType", "idcard", "sex", "phone");
            return null;
        });
        api.put("houseMember/delete", p -> {
            Map<String, Object> m = need("members", "id", p.get("id"), "成员不存在");
            if (!Objects.equals(find("houses", "houseId", m.get("houseId")).get("checkInUserId"), user(p).get("id"))) {
                throw fail("只有管理员才能删除家庭成员");
            }
            table("members").remove(m);
            return null;
        });

        // ---- faces and devices
        api.put("zhj-face/add", p -> {
            need("houses", "houseId", p.get("houseId"), "房屋不存在");
            needParam(p, "nickName", "请填写姓名");
            needParam(p, "picUrl", "请上传人脸照片");
            insert("faces", "face", p, "communityId", "houseId", "nickName", "picUrl", "userId").put("userEnterStatus", "0");
            return null;
        });
        api.put("zhj-face/listByHouseId", p -> page(where("faces", "houseId", p.get("houseId")), p));
        api.put("zhj-face/updatePassing", p -> {
            String pass = needParam(p, "isPass", "通行状态错误");
            if (!pass.equals("0") && !pass.equals("1")) {
                throw fail("通行状态错误");
            }
            need("faces", "id", p.get("faceId"), "人脸信息不存在").put("userEnterStatus", pass);
            return null;
        });
        api.put("zhj-face/delete", p -> {
            table("faces").remove(need("faces", "id", p.get("faceId"), "人脸信息不存在"));
            return null;
        });
        api.put("zhj-face/rePush", p -> {
            need("faces", "id", p.get("faceId"), "人脸信息不存在");
            need("devices", "id", p.get("deviceId"), "设备不存在");
            insert("pushes", "push", p, "faceId", "deviceId");
            return null;
        });
        api.put("device/findByCommunityId", p -> where("devices", "communityId", p.get("communityId")));

        // ---- repairs, suggestions, complaints
        for (String[] t : new String[][]{{"zhj-repair/add", "repairs", "rep"}, {"zhj-suggest/add", "suggests", "sug"}, {"zhj-complaint/add", "complaints", "cmp"}}) {
            api.put(t[0], p -> {
                Map<String, Object> u = user(p);
                needParam(p, "content", "请填写内容");
                Map<String, Object> row = insert(t[1], t[2], p, "communityId", "content", "phone", "address", "picUrl");
                row.put("userId", u.get("id"));
                row.put("status", "0");
                return null;
            });
        }
        api.put("zhj-repair/listByPage", p -> {
            Object userId = user(p).get("id");
            return page(where("repairs", "userId", userId).stream()
                    .filter(r -> p.get("communityId") == null || p.get("communityId").equals(r.get("communityId")))
                    .collect(Collectors.toList()), p);
        });
        api.put("zhj-repair/getById", p -> need("repairs", "id", p.get("repairId"), "报修不存在"));

        // ---- community content
        api.put("zhj-community/communityPhone", p -> need("communities", "id", p.get("communityId"), "小区不存在").get("phone"));
        api.put("home/banner", p -> where("banners", "communityId", p.get("id")).stream()
                .filter(b -> "home".equals(b.get("type"))).collect(Collectors.toList()));
        api.put("home/serviceBanner", p -> where("banners", "communityId", p.get("id")).stream()
                .filter(b -> "service".equals(b.get("type"))).collect(Collectors.toList()));
        api.put("zhj-community-notice/listByPage", p -> communityPage("notices", p));
        api.put("zhj-lost-found/listByPage", p -> communityPage("lostFounds", p));
        api.put("zhj-lost-help/listByPage", p -> communityPage("lostHelps", p));

        // ---- messages
        api.put("zhj-msg-push/listByPage", p -> {
            Object userId = user(p).get("id");
            return page(table("msgs").stream().map(m -> {
                Map<String, Object> v = new LinkedHashMap<>(m);
                v.put("isRead", reads.contains(userId + "/" + m.get("id")) ? "1" : "0");
                return v;
            }).collect(Collectors.toList()), p);
        });
        api.put("zhj-msg-push/updateReadStatus", p -> {
            Object userId = user(p).get("id");
            reads.add(userId + "/" + need("msgs", "id", p.get("msgId"), "消息不存在").get("id"));
            return null;
        });
        api.put("zhj-msg-push/hasNewMsg", p -> {
            Object userId = user(p).get("id");
            return (int) table("msgs").stream().filter(m -> !reads.contains(userId + "/" + m.get("id"))).count();
        });

        // ---- classes, orders, equities, coupons
        api.put("home/vipClass", p -> p.get("classId") == null ? table("doorClasses") : where("doorClasses", "id", p.get("classId")));
        api.put("doorOrder/add", p -> {
            Map<String, Object> u = user(p);
            need("houses", "houseId", p.get("houseId"), "请选择房屋");
            Map<String, Object> c = need("doorClasses", "id", p.get("classId"), "会员分类不存在");
            String dateType = p.get("dateType");
            String price = str(c, "0".equals(dateType) ? "mNPrice" : "1".equals(dateType) ? "qNPrice" : "2".equals(dateType) ? "yNPrice" : "-");
            if (price == null) {
                throw fail("请选择套餐");
            }
            Map<String, Object> order = insert("orders", "ord", p, "classId", "dateType", "houseId", "payType");
            order.put("userId", u.get("id"));
            order.put("price", price);
            order.put("status", "0");
            if ("0".equals(p.get("payType"))) {
                // This order string has no sign or other fields that Alipay requires, so it only
                // has the shape of an Alipay order string.
                return "app_id=zhjstub&out_trade_no=" + order.get("id") + "&total_amount=" + price + "&subject=" + c.get("className");
            }
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "wxzhjstub");
            wx.put("partnerid", "1900000109");
            wx.put("prepayid", "wx" + order.get("id"));
            wx.put("noncestr", Long.toHexString(RANDOM.nextLong()));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // Here sign is the URL-safe Base64 HMAC-SHA1 of the map's toString text. WeChat Pay
            // instead signs the sorted key=value pairs with the merchant key as an uppercase hex
            // digest.
            wx.put("sign", b64(hmac(wx.toString())));
            return wx;
        });
        api.put("zhj-class-equity/searchAllEquity", p -> {
            Map<Object, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            equities(p, false).forEach(e -> groups.computeIfAbsent(e.get("cateName"), k -> new ArrayList<>()).add(e));
            List<Map<String, Object>> out = new ArrayList<>();
            groups.forEach((name, list) -> {
                Map<String, Object> cate = new LinkedHashMap<>();
                cate.put("cateName", name);
                cate.put("list", list);
                out.add(cate);
            });
            return out;
        });
        api.put("zhj-class-equity/searchRecommondEquity", p -> equities(p, false).stream()
                .filter(e -> "1".equals(e.get("recommend"))).collect(Collectors.toList()));
        api.put("zhj-class-equity/mycenterEquity", p -> equities(p, true));
        api.put("zhj-class-equity/hasNewClassEquity", p -> (int) equities(p, true).stream()
                .filter(e -> "1".equals(e.get("isNew"))).count());
        api.put("zhj-class-equity/currEquityStatus", p -> {
            Map<String, Object> e = need("equities", "id", p.get("id"), "权益不存在");
            Map<String, Object> s = new LinkedHashMap<>();
            if (Integer.parseInt(str(e, "classId")) > classOf(p)) {
                s.put("tips", "开通家庭版即可享受该权益");
                s.put("btnMsg", "立即开通");
                s.put("goType", "0");
            } else if (e.get("issueId") == null) {
                s.put("tips", "您已享有该权益");
                s.put("goType", "-2");
            } else if (claimed(find("users", "id", p.get("userId")), e.get("issueId"))) {
                s.put("tips", "您已领取该权益，请在“我的”—“我的卡券”中查看");
                s.put("btnMsg", "已领取");
                s.put("goType", "-1");
            } else {
                s.put("tips", "您可领取该权益的优惠券");
                s.put("btnMsg", "立即领取");
                s.put("goType", "1");
                s.put("issueId", e.get("issueId"));
            }
            return s;
        });
        api.put("coupon/getCoupon", p -> {
            Map<String, Object> u = user(p);
            Map<String, Object> c = need("coupons", "id", p.get("couponId"), "优惠券不存在");
            if (claimed(u, c.get("id"))) {
                throw fail("您已领取过该优惠券");
            }
            Map<String, Object> mine = insert("userCoupons", "uc", p, "houseId");
            Object id = mine.get("id");
            mine.putAll(c);
            mine.put("id", id);
            mine.put("couponId", c.get("id"));
            mine.put("userId", u.get("id"));
            mine.put("cStatus", "0");
            return null;
        });
        api.put("coupon/listCoupon", p -> page(where("userCoupons", "userId", user(p).get("id")), p));
        api.put("coupon/findById", p -> need("coupons", "id", p.get("couponId"), "优惠券不存在"));
    }
}
