// Stand-in for the app's backend, which can't be had here: the endpoints of the app's start
// (WelcomeActivity/WelcomePresenter, AppApplication, MainActivity, AuthorizationUtils) and the H5/file hosts.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static stubserver.Store.asMap;
import static stubserver.Store.isBlank;
import static stubserver.Store.map;
import static stubserver.Store.str;
import static stubserver.StubServer.each;
import static stubserver.StubServer.error;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.result;
import static stubserver.StubServer.resultPage;

/**
 * App versions are records of "appVersions" (osName, versionNo, content, downloadurl, forceupdate);
 * the splash settings are the first record of "appBase"; label dictionaries are records of "labels"
 * with a type; files served under file/ are records of "files" (path, contentType, base64).
 */
final class StartEndpoints {

    /** Fields of an account that the profile change may not touch. */
    private static final String[] PROTECTED = {"id", "accountId", "accountNo", "password", "mobilephone",
            "stationInfo", "organizeId", "organizeName", "organizeType", "companyId"};

    private StartEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        /*---------- update check (WelcomePresenter.getAppBase) ----------*/
        s.api("commonCon/getVersionUpgradeInfo", r -> {
            String os = r.param("OSName", "Android");
            String current = r.param("versionNo", "0");
            List<Map<String, Object>> newer = st.where("appVersions",
                    v -> os.equalsIgnoreCase(str(v.get("osName"))) && compareVersions(str(v.get("versionNo")), current) > 0);
            Map<String, Object> reply = ok(null);
            Map<String, Object> base = st.list("appBase").isEmpty() ? map() : st.list("appBase").get(0);
            reply.put("countDown", str(base.get("countDown")));
            reply.put("materialimg", str(base.get("materialimg")));
            if (!newer.isEmpty()) {
                Map<String, Object> latest = newer.get(0);
                boolean forced = false;
                for (Map<String, Object> v : newer) {
                    if (compareVersions(str(v.get("versionNo")), str(latest.get("versionNo"))) > 0) latest = v;
                    // skipping a forced version forces the update too
                    forced |= "1".equals(str(v.get("forceupdate")));
                }
                reply.put("versionUpgrade", map("versionno", latest.get("versionNo"), "content", latest.get("content"),
                        "downloadurl", latest.get("downloadurl"), "forceupdate", forced ? "1" : "0"));
            }
            return reply;
        });

        /*---------- dictionaries preloaded by WelcomeActivity ----------*/
        s.net("system/dic/label/house/list", r -> result(labels(st, "house")));
        s.net("system/dic/label/sellPoint/list", r -> result(labels(st, "sellPoint")));
        s.net("system/dic/label/broker/list", r -> result(labels(st, "broker")));
        s.net("system/dic/brokerPost/list", r -> result(labels(st, "brokerPost")));
        s.net("system/dic/bedroomNum/list", r -> result(labels(st, "bedroomNum")));

        /*---------- regions (AppApplication, CityListActivity) ----------*/
        s.net("system/region/list", r -> resultPage(r.page(each(
                r.like(r.filter(st.list("cities"), "levelType", "parentId"), "name", "name"),
                c -> pick(c, "id", "name", "relationId", "cityCode", "levelType")))));

        /*---------- MainActivity ----------*/
        s.netAuth("app/eshop/broker/businessCard", r -> result(businessCard(st, r.account())));

        s.netAuth("app/user/modifyInfo", r -> {
            Map<String, Object> account = r.account();
            Map<String, Object> changes = r.fields();
            for (String field : PROTECTED) changes.remove(field);
            if (changes.isEmpty()) return error(400, "没有要修改的信息");
            account.putAll(changes);
            return result(businessCard(st, account));
        });

        s.netAuth("system/company/getMinipConfig", r -> {
            Map<String, Object> company = st.find("organs", r.param("companyId"));
            if (company == null) return error(400, "公司不存在");
            Map<String, Object> config = asMap(company.get("minip"));
            return config.isEmpty() ? error(400, "该公司未配置小程序") : result(config);
        });

        /*---------- authorisation gate (AuthorizationUtils) ----------*/
        s.api("authThird/getUserInfo", r -> {
            Map<String, Object> account = r.account();
            if (account == null) return fail("用户未登录");
            if (Boolean.TRUE.equals(account.get("authDisabled"))) return fail("该账号未开通授权");
            String value = Store.randomHex(48);
            st.add("authCodes", map("id", value, "accountId", account.get("id"), "used", false));
            return ok(value);
        });
        // AuthorizationUtils calls this on its own base ".../app/", so both paths are served.
        StubServer.Handler mfLogin = r -> {
            synchronized (st.lock()) {
                Map<String, Object> code = st.find("authCodes", r.param("encryptedData"));
                if (code == null || Boolean.TRUE.equals(code.get("used")) || st.find("accounts", code.get("accountId")) == null) {
                    return map("operFlag", StubServer.FAIL, "msg", "授权信息无效", "statusCode", 400, "errMsg", "授权信息无效");
                }
                code.put("used", true);
                String token = st.issueToken(code.get("accountId"));
                return map("operFlag", StubServer.SUCCESS, "msg", "授权成功", "statusCode", 200, "errMsg", "", "result", token);
            }
        };
        s.api("auth/mf/login", mfLogin);
        s.api("app/auth/mf/login", mfLogin);

        /*---------- H5 pages (HTML_URL) and files (IMAGE_URL) ----------*/
        s.prefix("html/", r -> {
            StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(escape(r.path)).append("</title></head><body><h1>").append(escape(r.path)).append("</h1><ul>");
            for (Map.Entry<String, Object> e : r.fields().entrySet()) {
                sb.append("<li>").append(escape(e.getKey())).append(" = ").append(escape(str(e.getValue()))).append("</li>");
            }
            sb.append("</ul></body></html>");
            return new StubServer.Raw(200, "text/html;charset=UTF-8", sb.toString().getBytes(StandardCharsets.UTF_8));
        });
        s.prefix("file/", r -> {
            String path = r.path.substring("file/".length());
            Map<String, Object> file = st.first("files", "path", path);
            if (file != null) {
                return new StubServer.Raw(200, str(file.get("contentType")), Base64.getDecoder().decode(str(file.get("base64"))));
            }
            return new StubServer.Raw(200, "image/png", Png.solid(32, 32, path.hashCode() & 0xffffff));
        });
    }

    /** A label dictionary as the app reads it (LabelModel: des, value, recId). */
    static List<Object> labels(Store st, String type) {
        return each(st.where("labels", l -> type.equals(l.get("type"))),
                l -> map("des", l.get("des"), "value", l.get("value"), "recId", l.get("id")));
    }

    /** The account's business card (UserBusinessCardModel). */
    static Map<String, Object> businessCard(Store st, Map<String, Object> account) {
        Map<String, Object> card = LoginEndpoints.view(account);
        Map<String, Object> store = st.find("organs", account.get("organizeId"));
        Map<String, Object> company = st.find("organs", account.get("companyId"));
        Map<String, Object> city = st.first("cities", "cityCode", store != null ? store.get("cityCode") : account.get("cityCode"));
        List<Map<String, Object>> posts = st.where("labels",
                l -> "brokerPost".equals(l.get("type")) && str(l.get("value")).equals(str(account.get("postId"))));
        card.put("id", account.get("id"));
        card.put("name", isBlank(str(account.get("realName"))) ? account.get("nickName") : account.get("realName"));
        card.put("phone", account.get("mobilephone"));
        card.put("post", posts.isEmpty() ? account.get("post") : posts.get(0).get("des"));
        card.put("cityId", city == null ? null : city.get("id"));
        card.put("cityName", city == null ? null : city.get("name"));
        card.put("storeId", account.get("organizeId"));
        card.put("storeName", account.get("organizeName"));
        card.put("companyName", company == null ? null : company.get("name"));
        card.put("headImgUrl", isBlank(str(account.get("headImgUrl"))) ? account.get("headImg") : account.get("headImgUrl"));
        card.putIfAbsent("mainCommunityList", new ArrayList<>());
        card.putIfAbsent("labelList", new ArrayList<>());
        card.putIfAbsent("visitorList", new ArrayList<>());
        card.putIfAbsent("eshopState", 0);
        return card;
    }

    /** Compares dotted version numbers part by part (missing parts count as 0). */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
