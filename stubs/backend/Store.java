package backend;

import static backend.BackendStandIn.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in's state, kept while it runs, and its catalogue, read from
 * stubs/backend/catalogue.json (or the file named by the system property magic.catalogue).
 */
final class Store {

    /** Order states as the order screens name them. */
    static final String ORDER_UNPAID = "WAITPAY";
    static final String ORDER_PAID = "WAITDELIVER";
    static final String ORDER_SHIPPED = "WAITTAKE";
    static final String ORDER_DONE = "SUCCESS";
    static final String ORDER_CANCELLED = "CANCEL";

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(100000);

    JsonObject catalogue;
    String chatUrl;

    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    volatile long resetAt = System.currentTimeMillis();
    final Map<String, String> uidByPhone = new ConcurrentHashMap<>();
    final Map<String, String> uidByTicket = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> favourites = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> follows = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> carts = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> addresses = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> histories = new ConcurrentHashMap<>();
    final Map<String, Set<String>> signDays = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> coinRecords = new ConcurrentHashMap<>();
    final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    final List<JsonObject> comments = new CopyOnWriteArrayList<>();
    final Map<String, JsonObject> rooms = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** Member notices, coupons by account; redeem codes by code. */
    final Map<String, List<JsonObject>> notices = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> coupons = new ConcurrentHashMap<>();
    final Map<String, JsonObject> redeemCodes = new ConcurrentHashMap<>();
    /** Login codes other devices show, by code: the account that confirmed one, or "" while none has. */
    final Map<String, String> scanCodes = new ConcurrentHashMap<>();
    /** Mini-game rounds by their open game token; game points by account. */
    final Map<String, JsonObject> gameRounds = new ConcurrentHashMap<>();
    final Map<String, Integer> gameRewards = new ConcurrentHashMap<>();

    /**
     * This server's address: catalogue strings "img:NAME", "media:NAME" and "page:PATH" become
     * addresses of its placeholder pictures, (empty) media files and web pages.
     */
    final String base;

    Store(String base) {
        this.base = base;
        reset();
    }

    synchronized void reset() {
        resetAt = System.currentTimeMillis();
        catalogue = expandImages(readCatalogue()).getAsJsonObject();
        for (Map<?, ?> map : List.of(users, uidByPhone, uidByTicket, smsCodes, favourites, follows, carts,
                addresses, histories, signDays, coinRecords, rooms, messages, notices, coupons, redeemCodes,
                scanCodes, gameRounds, gameRewards)) {
            map.clear();
        }
        orders.clear();
        comments.clear();
        for (JsonElement c : section("comments")) {
            comments.add(c.getAsJsonObject().deepCopy());
        }
    }

    private static JsonObject readCatalogue() {
        String named = System.getProperty("magic.catalogue");
        List<File> candidates = new ArrayList<>();
        if (named != null) {
            candidates.add(new File(named));
        }
        candidates.add(new File("stubs/backend/catalogue.json"));
        try {
            // target/classes/backend/ -> the project's stubs/backend/
            File classes = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            candidates.add(new File(classes, "../../stubs/backend/catalogue.json"));
        } catch (Exception ignored) {
            // no code source: the other places are tried
        }
        try {
            InputStream in = Store.class.getResourceAsStream("catalogue.json");
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(reader).getAsJsonObject();
                }
            }
            for (File file : candidates) {
                if (file.isFile()) {
                    return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
                            StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend catalogue unreadable", e);
        }
        throw new IllegalStateException("backend catalogue not found: stubs/backend/catalogue.json");
    }

    private JsonElement expandImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                field.setValue(expandImages(field.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, expandImages(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("img:")) {
            return new JsonPrimitive(base + "/images.example/" + e.getAsString().substring(4) + ".png");
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("page:")) {
            return new JsonPrimitive(base + "/h5.example/" + e.getAsString().substring(5));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("media:")) {
            return new JsonPrimitive(base + "/media.example/" + e.getAsString().substring(6) + ".mp4");
        }
        return e;
    }

    // ---- catalogue ----

    JsonArray section(String name) {
        JsonElement e = catalogue.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject object(String name) {
        JsonElement e = catalogue.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The catalogue entry of a section whose idField equals id, or null. */
    JsonObject find(String section, String idField, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : section(section)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idField) && id.equals(o.get(idField).getAsString())) {
                return o;
            }
        }
        return null;
    }

    // ---- accounts ----

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    JsonObject userByTicket(String ticket) {
        String uid = ticket == null ? null : uidByTicket.get(ticket);
        return uid == null ? null : users.get(uid);
    }

    JsonObject userByPhone(String phone) {
        String uid = phone == null ? null : uidByPhone.get(phone);
        return uid == null ? null : users.get(uid);
    }

    String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        BackendStandIn.LOG.info("SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the code last sent to the phone. */
    void checkSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            throw new BackendStandIn.Fail("URM00003", 500, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    synchronized JsonObject signUp(String phone, String password) {
        String uid = nextId();
        JsonObject user = obj("uuid", uid, "mobile", phone, "nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "mageeId", "M" + uid, "avatar", "", "sex", 0, "birthday", "", "introduction", "",
                "vip", false, "vipExpireDate", "", "createTime", now(), "status", 1, "flag", 1,
                "isRenew", 0, "clientType", 0, "userNick", "", "babyRealName", "", "coins", 0);
        user.addProperty("password", password == null ? "" : password);
        users.put(uid, user);
        uidByPhone.put(phone, uid);
        return user;
    }

    /** Issues a new ticket for the account; the answer is the account as LoginBean reads it. */
    JsonObject login(JsonObject user, boolean firstTime) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        uidByTicket.put(ticket, user.get("uuid").getAsString());
        user.addProperty("ticket", ticket);
        JsonObject answer = publicUser(user);
        answer.addProperty("flag", firstTime ? 1 : 0);
        return answer;
    }

    void logout(String ticket) {
        if (ticket != null) {
            uidByTicket.remove(ticket);
        }
    }

    /** VIP until the end of the expiry day. */
    static boolean isVip(JsonObject user) {
        return user != null && user.get("vip").getAsBoolean()
                && user.get("vipExpireDate").getAsString().compareTo(today()) >= 0;
    }

    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.addProperty("vip", isVip(user));
        copy.remove("password");
        copy.addProperty("userId", copy.get("uuid").getAsString());
        copy.addProperty("phone", copy.get("mobile").getAsString());
        copy.addProperty("userName", copy.get("nickname").getAsString());
        copy.addProperty("userIcon", copy.get("avatar").getAsString());
        copy.addProperty("token", copy.has("ticket") ? copy.get("ticket").getAsString() : "");
        copy.addProperty("isVip", isVip(user) ? 1 : 0);
        return copy;
    }

    synchronized void makeVip(String phone, int days) {
        JsonObject user = userByPhone(phone);
        if (user == null) {
            user = signUp(phone, null);
        }
        user.addProperty("vip", days > 0);
        user.addProperty("vipExpireDate", days > 0
                ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L)) : "");
    }

    // ---- per-user lists ----

    static <T> List<T> of(Map<String, List<T>> map, String uid) {
        return map.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>());
    }

    Set<String> signDaysOf(String uid) {
        return signDays.computeIfAbsent(uid, k -> new TreeSet<>());
    }

    void addCoins(JsonObject user, int amount, String reason) {
        user.addProperty("coins", user.get("coins").getAsInt() + amount);
        of(coinRecords, user.get("uuid").getAsString()).add(0, obj("id", nextId(), "amount", amount,
                "changeNum", amount, "remark", reason, "createTime", now()));
    }

    JsonObject order(String orderId) {
        for (JsonObject o : orders) {
            if (o.get("mallOrderId").getAsString().equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    void shipOrder(String orderId) {
        JsonObject order = order(orderId);
        if (order == null || !ORDER_PAID.equals(order.get("orderStatus").getAsString())) {
            throw new IllegalArgumentException("no paid order " + orderId);
        }
        order.addProperty("orderStatus", ORDER_SHIPPED);
        order.addProperty("expressCompanyId", "shili");
        order.addProperty("expressCompanyName", "示例快递");
        order.addProperty("expressNumber", "SF" + orderId);
        order.addProperty("delieveTime", now());
    }

    void markOrderPaid(String orderId) {
        JsonObject order = order(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if (ORDER_UNPAID.equals(order.get("orderStatus").getAsString())) {
            order.addProperty("orderStatus", "goods".equals(order.get("kind").getAsString()) ? ORDER_PAID : ORDER_DONE);
            order.addProperty("payTime", now());
            JsonObject user = users.get(order.get("userId").getAsString());
            if ("vip".equals(order.get("kind").getAsString())) {
                makeVip(user.get("mobile").getAsString(), Integer.parseInt(order.get("targetId").getAsString()));
            } else if ("coins".equals(order.get("kind").getAsString())) {
                addCoins(user, Integer.parseInt(order.get("targetId").getAsString()), "充值");
            }
        }
    }
}
