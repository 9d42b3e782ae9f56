// Stand-in for the app's backend, which can't be had here: a small HTTP server that answers the app's requests
// from an in-memory store.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import static stubserver.Store.isBlank;
import static stubserver.Store.map;

/**
 * The app's backend, replaced by a server on this machine.
 * <p>
 * Address: the one server setting, the system property {@code briratro.server} (default
 * {@code http://127.0.0.1:18086/}); the server binds 127.0.0.1 on its port and serves the paths
 * below its path. Seed data: {@code briratro.seed}, else {@code stubs/server/seed.json} under the
 * working directory.
 * <p>
 * Two reply envelopes, as the app's two clients expect them:
 * <ul>
 * <li>{@link #api} — Retrofit's AppApi: {@code {"operFlag":"1000","msg":..,"data":..}}, failures
 * with operFlag {@value #FAIL} and the message the screen shows; caller from the identInfo header.</li>
 * <li>{@link #net} / {@link #netAuth} — the OkHttp clients on the NetConstant classes:
 * {@code {"statusCode":200,"result":..,"errMsg":"","page":{..}}}; netAuth routes need a valid
 * "Authorization: Bearer" token (304 missing/illegal, 301 unknown, 302 expired).</li>
 * </ul>
 * Unknown paths get a failure in both envelopes at once and are logged to stderr.
 * <p>
 * {@link #start()} is idempotent within a class loader. Tests run in several class loaders: the
 * store's data is shared through the JVM's platform MBean server (JDK types only), so the instance
 * of a second class loader finds the port in use, does not bind, and still sees the same store.
 */
public class StubServer {

    public static final String SETTING = "briratro.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:18086/";
    public static final String SUCCESS = "1000";
    public static final String FAIL = "1001";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static StubServer instance;

    /** Handles one request; returns a Map/List (sent as JSON) or a {@link Raw}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean retrofit;
        final boolean needsToken;

        Route(Handler handler, boolean retrofit, boolean needsToken) {
            this.handler = handler;
            this.retrofit = retrofit;
            this.needsToken = needsToken;
        }
    }

    /** A reply that is not JSON: status, content type and bytes. */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final String baseUrl;
    private final String basePath;
    private final int port;
    private final Store store;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixes = new ConcurrentHashMap<>();
    private final Map<String, Object> shared;
    private HttpServer http;
    private ExecutorService executor;

    private StubServer(String baseUrl, Map<String, Object> shared) {
        URI uri = URI.create(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        this.baseUrl = uri.toString();
        this.basePath = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        this.port = uri.getPort() > 0 ? uri.getPort() : 80;
        this.shared = shared;
        this.store = new Store(shared, System.getProperty("briratro.seed", "stubs/server/seed.json"), this.baseUrl);
        LoginEndpoints.register(this);
        StartEndpoints.register(this);
        HomekeyEndpoints.register(this);
        HouseEndpoints.register(this);
        AgentEndpoints.register(this);
        ReceiveManagerEndpoints.register(this);
        FinanceFitmentEndpoints.register(this);
        NetShopChannelEndpoints.register(this);
    }

    /**
     * Starts the server once per class loader and returns it. When the port is already served
     * (another class loader of this JVM, or another process), nothing is bound: the instance gives
     * access to the shared store, and a later start() binds if the port has been given up.
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            String setting = System.getProperty(SETTING, DEFAULT_SERVER);
            int port = URI.create(setting).getPort();
            instance = new StubServer(setting, sharedRoot(port > 0 ? port : 80));
        }
        if (instance.http == null && !Boolean.TRUE.equals(instance.shared.get("serving"))) {
            instance.tryBind();
        }
        return instance;
    }

    private void tryBind() {
        try {
            bind();
            shared.put("serving", Boolean.TRUE);
        } catch (BindException inUse) {
            if (!Boolean.TRUE.equals(shared.get("serving"))) {
                System.err.println("[stub-server] port " + port + " is served by another process;"
                        + " this JVM's store() is not the one answering");
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot start on " + baseUrl, e);
        }
    }

    /** The started server (starting it if needed). */
    public static synchronized StubServer get() {
        return instance != null ? instance : start();
    }

    /** Stops listening, if this instance is the one that listens. */
    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
            shared.remove("serving");
        }
        synchronized (StubServer.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public Store store() {
        return store;
    }

    /** The last SMS code "sent" to the phone, or null. */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /** The server setting, ending with "/". */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return port;
    }

    /** True when this instance owns the listening socket. */
    public boolean isListening() {
        return http != null;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start();
        if (!server.isListening()) {
            System.err.println("[stub-server] port " + server.port + " already in use");
            System.exit(1);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.err.println("[stub-server] listening on " + server.baseUrl);
        new CountDownLatch(1).await();
    }

    /*============================== registration ==============================*/

    /** An AppApi (Retrofit) endpoint; the caller is the account of the identInfo header. */
    public void api(String path, Handler handler) {
        routes.put(path, new Route(handler, true, false));
    }

    /** A NetConstant (OkHttp) endpoint open without a token; the caller is the token's account if any. */
    public void net(String path, Handler handler) {
        routes.put(path, new Route(handler, false, false));
    }

    /** A NetConstant (OkHttp) endpoint that needs a valid Bearer token. */
    public void netAuth(String path, Handler handler) {
        routes.put(path, new Route(handler, false, true));
    }

    /** Every path starting with prefix (longest prefix wins); the caller as for api. */
    public void prefix(String prefix, Handler handler) {
        prefixes.put(prefix, new Route(handler, true, false));
    }

    /*============================== envelopes ==============================*/

    /** AppApi success with data (may be null). */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> out = map("operFlag", SUCCESS, "msg", "操作成功");
        if (data != null) {
            out.put("data", data);
        }
        return out;
    }

    /** AppApi failure; msg is what the screen shows. */
    public static Map<String, Object> fail(String msg) {
        return map("operFlag", FAIL, "msg", msg);
    }

    /** AppApi success with a page: the items in data, counts (and the items again) in dataPage. */
    public static Map<String, Object> okPage(Req.Page page) {
        Map<String, Object> out = ok(page.items);
        out.put("dataPage", map("list", page.items, "total", page.total, "pageNum", page.pageNo,
                "pageSize", page.pageSize, "pages", page.pages, "size", page.items.size()));
        return out;
    }

    /** NetConstant success with result (may be null). */
    public static Map<String, Object> result(Object result) {
        Map<String, Object> out = map("statusCode", 200, "errMsg", "");
        if (result != null) {
            out.put("result", result);
        }
        return out;
    }

    /** NetConstant success with a page: the items in result, counts in page. */
    public static Map<String, Object> resultPage(Req.Page page) {
        Map<String, Object> out = result(page.items);
        out.put("page", map("totalCount", page.total, "pageSize", page.pageSize,
                "pageIndex", page.pageNo, "pageCount", page.pages));
        return out;
    }

    /** NetConstant failure; 301/302/304 are kept for token errors. */
    public static Map<String, Object> error(int statusCode, String errMsg) {
        return map("statusCode", statusCode, "errMsg", errMsg);
    }

    /*============================== reply helpers ==============================*/

    /** A list of records as reply items: each mapped by the given function. */
    public static List<Object> each(List<Map<String, Object>> records, Function<Map<String, Object>, Object> f) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> record : records) {
            out.add(f.apply(record));
        }
        return out;
    }

    /** Copies the named fields of a record into a new reply object (renaming "a=b" takes b as a). */
    public static Map<String, Object> pick(Map<String, Object> record, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String field : fields) {
            int eq = field.indexOf('=');
            String to = eq < 0 ? field : field.substring(0, eq);
            String from = eq < 0 ? field : field.substring(eq + 1);
            out.put(to, record.get(from));
        }
        return out;
    }

    /*============================== serving ==============================*/

    private void bind() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        http = server;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            if (path.startsWith(basePath)) {
                path = path.substring(basePath.length());
            }
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Req req = new Req(exchange, path, store);
            Route route = routes.get(path);
            if (route == null) {
                String best = null;
                for (String prefix : prefixes.keySet()) {
                    if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                        best = prefix;
                    }
                }
                route = best == null ? null : prefixes.get(best);
            }
            if (route == null) {
                System.err.println("[stub-server] no such endpoint: " + req.method + " /" + path);
                String msg = "no such endpoint: " + path;
                reply = map("operFlag", FAIL, "msg", msg, "statusCode", 404, "errMsg", msg);
            } else {
                Map<String, Object> byToken = tokenAccount(req.bearer());
                Map<String, Object> byIdent = store.find("accounts", req.ident()[0]);
                req.account = route.retrofit ? byIdent : (byToken != null ? byToken : byIdent);
                Map<String, Object> denied = route.needsToken ? checkToken(req.bearer()) : null;
                reply = denied != null ? denied : route.handler.handle(req);
            }
        } catch (Exception e) {
            System.err.println("[stub-server] error on " + exchange.getRequestURI());
            e.printStackTrace();
            String msg = "server error: " + e;
            reply = new Raw(500, "application/json;charset=UTF-8",
                    GSON.toJson(map("operFlag", FAIL, "msg", msg, "statusCode", 500, "errMsg", msg))
                            .getBytes(StandardCharsets.UTF_8));
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private Map<String, Object> tokenAccount(String token) {
        Map<String, Object> record = isBlank(token) ? null : store.find("tokens", token);
        if (record == null || Boolean.TRUE.equals(record.get("expired"))) {
            return null;
        }
        return store.find("accounts", record.get("accountId"));
    }

    /** Null when the token is good, otherwise the 304/301/302 reply. */
    private Map<String, Object> checkToken(String token) {
        if (isBlank(token)) {
            return error(304, "用户登录令牌非法");
        }
        Map<String, Object> record = store.find("tokens", token);
        if (record == null || store.find("accounts", record.get("accountId")) == null) {
            return error(301, "用户登录令牌错误");
        }
        if (Boolean.TRUE.equals(record.get("expired"))) {
            return error(302, "用户登录令牌过期");
        }
        return null;
    }

    /*============================== shared data ==============================*/

    /**
     * The store's root map for the port, shared by every class loader of the JVM: it is kept by an
     * MBean on the platform MBean server, which all class loaders see.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> sharedRoot(int port) {
        MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
        try {
            ObjectName name = new ObjectName("stubserver:type=Store,port=" + port);
            synchronized (mbs) {
                if (mbs.isRegistered(name)) {
                    return (Map<String, Object>) mbs.getAttribute(name, "Data");
                }
                Map<String, Object> root = new ConcurrentHashMap<>();
                mbs.registerMBean(new Holder(root), name);
                return root;
            }
        } catch (Exception e) {
            System.err.println("[stub-server] store not shared between class loaders: " + e);
            return new ConcurrentHashMap<>();
        }
    }

    /** The MBean that holds the shared root map as its attribute "Data". */
    private static final class Holder implements DynamicMBean {
        private final Map<String, Object> root;

        Holder(Map<String, Object> root) {
            this.root = root;
        }

        @Override
        public Object getAttribute(String attribute) {
            return "Data".equals(attribute) ? root : null;
        }

        @Override
        public void setAttribute(Attribute attribute) {
        }

        @Override
        public AttributeList getAttributes(String[] attributes) {
            AttributeList list = new AttributeList();
            for (String a : attributes) {
                list.add(new Attribute(a, getAttribute(a)));
            }
            return list;
        }

        @Override
        public AttributeList setAttributes(AttributeList attributes) {
            return new AttributeList();
        }

        @Override
        public Object invoke(String actionName, Object[] params, String[] signature) {
            return null;
        }

        @Override
        public MBeanInfo getMBeanInfo() {
            MBeanAttributeInfo data = new MBeanAttributeInfo("Data", Map.class.getName(),
                    "the stub server's store", true, false, false);
            return new MBeanInfo(Holder.class.getName(), "stub server store",
                    new MBeanAttributeInfo[]{data}, null, null, null);
        }
    }
}
