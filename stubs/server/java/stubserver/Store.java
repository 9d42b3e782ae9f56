// Stand-in for the app's backend, which can't be had here: the in-memory store of the stand-in server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * Named collections of records, seeded from seed.json. A record is a map of plain JDK values
 * (String, Long, Double, Boolean, List, Map) with a string "id".
 * <p>
 * The data lives in a root map made only of JDK types, so Store objects created in different class
 * loaders of one JVM can wrap the same root and see the same records (see StubServer.start). Compound
 * changes lock on {@link #lock()}, which is that shared root.
 * <p>
 * Besides the seeded collections the server keeps its own state here: "outbox" (SMS codes, since
 * no SMS can be sent), "authCodes" (one-time values of the third-party authorisation), "tokens"
 * (Bearer tokens of the second backend) and "loginLog".
 */
public class Store {

    /** Seed strings may contain this; it is replaced by the server setting (ends with "/"). */
    public static final String SERVER_PLACEHOLDER = "${server}";

    private static final Random RANDOM = new SecureRandom();

    private final Map<String, Object> root;
    private final String seedPath;
    private final String baseUrl;

    Store(Map<String, Object> root, String seedPath, String baseUrl) {
        this.root = root;
        this.seedPath = seedPath;
        this.baseUrl = baseUrl;
        synchronized (root) {
            if (!root.containsKey("collections")) {
                load();
            }
        }
    }

    /** The monitor for compound changes; the same object in every class loader. */
    public Object lock() {
        return root;
    }

    /** Throws every record away and loads seed.json again. */
    public void reset() {
        synchronized (root) {
            load();
        }
    }

    private void load() {
        Path path = Paths.get(seedPath);
        String text;
        try {
            text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot read the seed file " + path.toAbsolutePath()
                    + " (set -Dbriratro.seed=...)", e);
        }
        text = text.replace(SERVER_PLACEHOLDER, baseUrl);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        Map<String, List<Map<String, Object>>> collections = new ConcurrentHashMap<>();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getKey().startsWith("_") || !entry.getValue().isJsonArray()) {
                continue;
            }
            List<Map<String, Object>> list = new CopyOnWriteArrayList<>();
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                list.add(asMap(toJava(element)));
            }
            collections.put(entry.getKey(), list);
        }
        // The seed holds plain passwords; the app only ever sends the hash.
        for (Map<String, Object> account : collections.getOrDefault("accounts", new ArrayList<>())) {
            account.put("password", hash(str(account.get("password"))));
        }
        root.put("collections", collections);
        root.put("seq", new AtomicLong(100000));
    }

    @SuppressWarnings("unchecked")
    private Map<String, List<Map<String, Object>>> collections() {
        return (Map<String, List<Map<String, Object>>>) root.get("collections");
    }

    /** The live list of a collection (created empty when missing); safe to iterate while it changes. */
    public List<Map<String, Object>> list(String collection) {
        return collections().computeIfAbsent(collection, k -> new CopyOnWriteArrayList<>());
    }

    /** A new unique id, numeric text above the seed's ids. */
    public String newId() {
        return String.valueOf(((AtomicLong) root.get("seq")).incrementAndGet());
    }

    /** The record whose "id" is id, or null. */
    public Map<String, Object> find(String collection, Object id) {
        return first(collection, "id", id);
    }

    /** The first record whose field equals value (compared as text), or null. */
    public Map<String, Object> first(String collection, String field, Object value) {
        if (value == null) {
            return null;
        }
        String wanted = str(value);
        for (Map<String, Object> record : list(collection)) {
            if (wanted.equals(str(record.get(field)))) {
                return record;
            }
        }
        return null;
    }

    /** The records of a collection that pass the test, in store order. */
    public List<Map<String, Object>> where(String collection, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> record : list(collection)) {
            if (test.test(record)) {
                out.add(record);
            }
        }
        return out;
    }

    /** Adds the record, giving it a new "id" when it has none; returns it. */
    public Map<String, Object> add(String collection, Map<String, Object> record) {
        if (isBlank(str(record.get("id")))) {
            record.put("id", newId());
        }
        list(collection).add(record);
        return record;
    }

    /** Removes the record with that id; true when there was one. */
    public boolean remove(String collection, Object id) {
        Map<String, Object> record = find(collection, id);
        return record != null && list(collection).remove(record);
    }

    /*============================== SMS outbox ==============================*/

    /** "Sends" a new 6-digit code to the phone: it is kept in the outbox. Returns the code. */
    public String sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        add("outbox", map("phone", phone, "code", code, "used", false));
        return code;
    }

    /** The last code sent to the phone (used or not), or null when none was sent. */
    public String lastCode(String phone) {
        Map<String, Object> message = lastMessage(phone);
        return message == null ? null : str(message.get("code"));
    }

    private Map<String, Object> lastMessage(String phone) {
        Map<String, Object> last = null;
        for (Map<String, Object> message : list("outbox")) {
            if (str(message.get("phone")).equals(phone)) {
                last = message;
            }
        }
        return last;
    }

    /**
     * Checks the code against the last one sent to the phone and uses it up. Returns null when it
     * matches, otherwise the message to show.
     */
    public String useCode(String phone, String code) {
        synchronized (root) {
            Map<String, Object> message = phone == null ? null : lastMessage(phone);
            if (message == null) {
                return "请先获取验证码";
            }
            if (Boolean.TRUE.equals(message.get("used"))) {
                return "验证码已失效，请重新获取";
            }
            if (!str(message.get("code")).equals(code)) {
                return "验证码错误";
            }
            message.put("used", true);
            return null;
        }
    }

    /*============================== tokens ==============================*/

    /** A new Bearer token for the account, remembered in "tokens". */
    public String issueToken(Object accountId) {
        String token = randomHex(32);
        add("tokens", map("id", token, "accountId", str(accountId), "expired", false));
        return token;
    }

    /** Random lowercase hex text of the given length. */
    public static String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return sb.toString();
    }

    /*============================== values ==============================*/

    /**
     * The app's password hash (StringUtil.encryptMD5): MD5 of the UTF-8 bytes, each nibble written
     * with the alphabet 0E2A634D51C789BF.
     */
    public static String hash(String plain) {
        char[] digits = {'0', 'E', '2', 'A', '6', '3', '4', 'D', '5', '1', 'C', '7', '8', '9', 'B', 'F'};
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[md.length * 2];
            int k = 0;
            for (byte b : md) {
                out[k++] = digits[b >>> 4 & 0xf];
                out[k++] = digits[b & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A value as request text: null gives "", whole numbers have no ".0". */
    public static String str(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return String.valueOf((long) d);
            }
        }
        return String.valueOf(value);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text);
    }

    /** A map from alternating keys and values, keeping their order. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            out.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return out;
    }

    /** A copy of the record without the named fields. */
    public static Map<String, Object> without(Map<String, Object> record, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>(record);
        for (String field : fields) {
            out.remove(field);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> asMap(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    public static List<Object> asList(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    /** Gson tree to plain JDK values; whole numbers become Long. */
    public static Object toJava(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) {
                out.put(e.getKey(), toJava(e.getValue()));
            }
            return out;
        }
        if (element.isJsonArray()) {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : (JsonArray) element) {
                out.add(toJava(e));
            }
            return out;
        }
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            try {
                return d.longValueExact();
            } catch (ArithmeticException notWhole) {
                return d.doubleValue();
            }
        }
        return p.getAsString();
    }
}
