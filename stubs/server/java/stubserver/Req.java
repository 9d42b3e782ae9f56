// Stand-in for the app's backend, which can't be had here: one request as the stand-in server sees it.
package stubserver;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Store.isBlank;
import static stubserver.Store.str;

/**
 * The parameters of a request, wherever the app put them: the query string (Retrofit @Query, OkHttp
 * GET), a form body, the top-level fields of a JSON body, or the text parts of a multipart body
 * (file parts are in {@link #files}). Later sources do not replace earlier ones; param() gives the
 * first value.
 * <p>
 * The caller: Retrofit requests carry the header identInfo
 * "accountId###stationId###organizeId###roleType###scope"; the second backend's requests carry
 * "Authorization: Bearer token". {@link #account()} is the account the server resolved for the
 * route (see StubServer).
 */
public class Req {

    public final String method;
    /** Path below the server setting, without a leading "/", e.g. "login/passwordLogin". */
    public final String path;
    public final Store store;
    /** The JSON body as plain JDK values (Map or List), or null. */
    public final Object json;
    public final List<Part> files = new ArrayList<>();

    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final HttpExchange exchange;
    Map<String, Object> account;

    /** A file part of a multipart body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    Req(HttpExchange exchange, String path, Store store) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.store = store;
        parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        Object parsed = null;
        if (body.length > 0) {
            if (type.contains("multipart/")) {
                parseMultipart(body, boundary(header("Content-Type")));
            } else if (type.contains("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                    parsed = Store.toJava(JsonParser.parseString(text));
                    if (parsed instanceof Map) {
                        for (Map.Entry<String, Object> e : Store.asMap(parsed).entrySet()) {
                            Object v = e.getValue();
                            addParam(e.getKey(), v instanceof Map || v instanceof List
                                    ? StubServer.GSON.toJson(v) : (v == null ? null : str(v)));
                        }
                    }
                }
            }
        }
        this.json = parsed;
    }

    /*============================== parameters ==============================*/

    /** The first value of the parameter, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The parameter, or def when it is missing, empty or the text "null". */
    public String param(String name, String def) {
        String value = param(name);
        return isBlank(value) ? def : value;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** True when the parameter has a non-empty value. */
    public boolean has(String name) {
        return !isBlank(param(name));
    }

    /** Every value of the parameter (repeated keys). */
    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? new ArrayList<>() : values;
    }

    /** The named parameters (all of them when none are named) as a new record, skipping missing ones. */
    public Map<String, Object> fields(String... names) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String name : names.length == 0 ? params.keySet() : Arrays.asList(names)) {
            String value = param(name);
            if (value != null) {
                out.put(name, value);
            }
        }
        return out;
    }

    /*============================== caller ==============================*/

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The identInfo header split on "###" (5 parts, "" for missing ones). */
    public String[] ident() {
        String[] out = {"", "", "", "", ""};
        String value = header("identInfo");
        if (value != null) {
            String[] parts = value.split("###", -1);
            for (int i = 0; i < parts.length && i < out.length; i++) {
                out[i] = "null".equals(parts[i]) ? "" : parts[i];
            }
        }
        return out;
    }

    /** The token of "Authorization: Bearer token", "" when there is none. */
    public String bearer() {
        String value = header("Authorization");
        if (value == null || !value.startsWith("Bearer")) {
            return "";
        }
        String token = value.substring("Bearer".length()).trim();
        return "null".equals(token) ? "" : token;
    }

    /** The calling account (a live store record), or null when the caller is unknown. */
    public Map<String, Object> account() {
        return account;
    }

    /*============================== lists ==============================*/

    /** Keeps the records whose field equals the parameter of the same name, for each given parameter. */
    public List<Map<String, Object>> filter(List<Map<String, Object>> records, String... fields) {
        List<Map<String, Object>> out = new ArrayList<>(records);
        for (String field : fields) {
            if (has(field)) {
                String wanted = param(field);
                out.removeIf(r -> !wanted.equals(str(r.get(field))));
            }
        }
        return out;
    }

    /** Keeps the records whose field contains the parameter's text (ignoring case), if it is given. */
    public List<Map<String, Object>> like(List<Map<String, Object>> records, String field, String param) {
        List<Map<String, Object>> out = new ArrayList<>(records);
        if (has(param)) {
            String wanted = param(param).trim().toLowerCase(Locale.ROOT);
            out.removeIf(r -> !str(r.get(field)).toLowerCase(Locale.ROOT).contains(wanted));
        }
        return out;
    }

    /**
     * One page of the list. The page number is read from pageNo, pageIndex or pageNum (first
     * given, default 1), the size from pageSize (default 10).
     */
    public Page page(List<?> items) {
        int pageNo = intParam(has("pageNo") ? "pageNo" : has("pageIndex") ? "pageIndex" : "pageNum", 1);
        return new Page(items, Math.max(1, pageNo), Math.max(1, intParam("pageSize", 10)));
    }

    /** A page of a list and its counts. */
    public static class Page {
        public final List<Object> items;
        public final int total;
        public final int pageNo;
        public final int pageSize;
        public final int pages;

        Page(List<?> all, int pageNo, int pageSize) {
            this.total = all.size();
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.pages = (total + pageSize - 1) / pageSize;
            int from = Math.min(total, (pageNo - 1) * pageSize);
            this.items = new ArrayList<>(all.subList(from, Math.min(total, from + pageSize)));
        }
    }

    /*============================== parsing ==============================*/

    private void addParam(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseQuery(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            addParam(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = piece.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    private void parseMultipart(byte[] body, String boundary) {
        if (boundary.isEmpty()) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int split = indexOf(body, headEnd, start);
            if (split > 0 && split < next) {
                String head = new String(body, start, split - start, StandardCharsets.UTF_8);
                int contentEnd = Math.max(split + 4, next - 2); // CRLF before the next delimiter
                byte[] content = Arrays.copyOfRange(body, split + 4, contentEnd);
                String name = null;
                String fileName = null;
                String type = null;
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        name = attribute(line, "name");
                        fileName = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                if (name != null) {
                    if (fileName != null) {
                        files.add(new Part(name, fileName, type, content));
                    } else {
                        addParam(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            at = next;
        }
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
