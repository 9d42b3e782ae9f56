// Stand-in for the app's backend, which can't be had here: the login and registration endpoints
// (loginlibrary: LoginPresenter, RegisterPresenter, ForgetPasswordPresenter, the city and company pickers).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.asList;
import static stubserver.Store.asMap;
import static stubserver.Store.isBlank;
import static stubserver.Store.map;
import static stubserver.Store.str;
import static stubserver.StubServer.each;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Accounts are records of "accounts" in the shape of the app's LoginDataBean (id as accountId,
 * password kept as the app's hash). Companies and stores are records of "organs"
 * (kind "brokerCompany" / "brokerStore" are the ones a broker can register in).
 */
final class LoginEndpoints {

    /** The password a newly registered broker gets: the login screen logs in with it after registering. */
    static final String REGISTER_PASSWORD = "111111";

    private LoginEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        s.api("code/sendCode", r -> {
            if (!r.has("mobilePhone")) return fail("请输入手机号");
            String phone = r.param("mobilePhone").trim();
            // no SMS can be sent: the code stays in the outbox (StubServer.lastCode) and goes to the log
            System.err.println("[stub-server] SMS to " + phone + ": code " + st.sendCode(phone));
            return ok(null);
        });

        s.api("login/passwordLogin", r -> {
            if (!r.has("accountId") || !r.has("password")) return fail("请输入账号和密码");
            List<Map<String, Object>> candidates = accountsNamed(st, r.param("accountId").trim());
            if (candidates.isEmpty()) return fail("账号不存在");
            for (Map<String, Object> account : candidates) {
                if (str(account.get("password")).equals(r.param("password"))) {
                    st.add("loginLog", map("accountId", account.get("id"), "way", "password"));
                    return ok(view(account));
                }
            }
            return fail("密码错误");
        });

        s.api("login/validateLogin", r -> {
            String error = st.useCode(r.param("mobilePhone"), r.param("code"));
            return error == null ? ok(null) : fail(error);
        });

        s.api("login/quickLogin", r -> {
            if (!r.has("mobilePhone")) return fail("请输入手机号");
            if (!r.has("code")) return fail("请输入验证码");
            String phone = r.param("mobilePhone").trim();
            List<Map<String, Object>> accounts = st.where("accounts", a -> phone.equals(str(a.get("mobilephone"))));
            if (accounts.isEmpty()) return fail("该手机号未注册");
            String error = st.useCode(phone, r.param("code").trim());
            if (error != null) return fail(error);
            return ok(each(accounts, LoginEndpoints::view));
        });

        s.api("login/chooseAccount", r -> {
            Map<String, Object> account = st.find("accounts", r.param("accountId"));
            if (account == null) return fail("账号不存在");
            st.add("loginLog", map("accountId", account.get("id"), "way", "choose"));
            return ok(null);
        });

        s.api("login/resetPassword", r -> {
            for (String name : new String[]{"accountId", "mobilePhone", "code", "password", "confirmPassword"}) {
                if (!r.has(name)) return fail("请填写完整信息");
            }
            if (!r.param("password").equals(r.param("confirmPassword"))) return fail("两次输入的密码不一致");
            String phone = r.param("mobilePhone").trim();
            List<Map<String, Object>> accounts = accountsNamed(st, r.param("accountId").trim());
            accounts.removeIf(a -> !phone.equals(str(a.get("mobilephone"))));
            if (accounts.isEmpty()) return fail("账号与手机号不匹配");
            String error = st.useCode(phone, r.param("code").trim());
            if (error != null) return fail(error);
            accounts.forEach(a -> a.put("password", r.param("password")));
            return ok(null);
        });

        s.api("login/refreshUserInfo", r -> r.account() == null ? fail("用户未登录") : ok(view(r.account())));

        s.api("region/getOpenedServiceCity", r -> {
            List<Map<String, Object>> cities = st.where("cities",
                    c -> Boolean.TRUE.equals(c.get("opened")) && "2".equals(str(c.get("levelType"))));
            return ok(each(r.like(cities, "name", "name"),
                    c -> map("cityId", c.get("id"), "cityCode", c.get("cityCode"), "cityName", c.get("name"))));
        });

        s.api("brokerOrgan/getBrokerOrgans", r -> {
            String parentId = r.param("parentId", "");
            List<Map<String, Object>> organs = parentId.isEmpty()
                    ? st.where("organs", o -> "brokerCompany".equals(o.get("kind")) && r.param("cityCode", "").equals(str(o.get("cityCode"))))
                    : st.where("organs", o -> "brokerStore".equals(o.get("kind")) && parentId.equals(str(o.get("parentId"))));
            Req.Page page = r.page(r.like(organs, "name", "organName"));
            List<Object> data = new ArrayList<>();
            for (Object o : page.items) {
                Map<String, Object> organ = asMap(o);
                data.add(map("id", organ.get("id"), "name", organ.get("name"), "cityCode", organ.get("cityCode"),
                        "childrenCount", st.where("organs", c -> "brokerStore".equals(c.get("kind"))
                                && str(organ.get("id")).equals(str(c.get("parentId")))).size()));
            }
            Map<String, Object> parent = st.find("organs", parentId);
            Map<String, Object> reply = ok(data);
            reply.put("managerList", parent == null ? new ArrayList<>() : asList(parent.get("managers")));
            reply.put("dataPage", map("pageNum", page.pageNo, "pageSize", page.pageSize, "pages", page.pages,
                    "size", data.size(), "total", page.total));
            return reply;
        });

        s.api("brokerAccount/register", r -> {
            for (String name : new String[]{"brokerOrgId", "accountName", "mobilePhone", "vCode"}) {
                if (!r.has(name)) return fail("请填写完整信息");
            }
            String phone = r.param("mobilePhone").trim();
            Map<String, Object> organ = st.find("organs", r.param("brokerOrgId"));
            if (organ == null || !str(organ.get("kind")).startsWith("broker")) return fail("所选公司或门店不存在");
            synchronized (st.lock()) {
                if (!st.where("accounts", a -> phone.equals(str(a.get("mobilephone"))) && roleType(a) == 1).isEmpty()) {
                    return fail("该手机号已注册经纪人账号");
                }
                String error = st.useCode(phone, r.param("vCode").trim());
                if (error != null) return fail(error);
                Map<String, Object> company = isBlank(str(organ.get("parentId"))) ? organ : st.find("organs", organ.get("parentId"));
                Map<String, Object> account = new LinkedHashMap<>();
                account.put("id", st.newId());
                account.put("accountNo", st.first("accounts", "accountNo", phone) == null ? phone : "jjr" + account.get("id"));
                account.put("mobilephone", phone);
                account.put("password", Store.hash(REGISTER_PASSWORD));
                account.put("nickName", r.param("accountName").trim());
                account.put("headImg", "");
                account.put("organizeId", organ.get("id"));
                account.put("organizeName", organ.get("name"));
                account.put("organizeType", organ.get("organizeType"));
                account.put("companyId", company == null ? organ.get("id") : company.get("id"));
                account.put("cityCode", organ.get("cityCode"));
                account.put("stationInfo", new ArrayList<>(List.of(map("stationId", st.newId(), "roleType", 1L, "scope", "self"))));
                st.add("accounts", account);
                return ok(map("accountId", account.get("id")));
            }
        });
    }

    /** The accounts an account field of the login screen can name: account number, phone or id. */
    static List<Map<String, Object>> accountsNamed(Store st, String name) {
        return st.where("accounts", a -> name.equals(str(a.get("accountNo")))
                || name.equals(str(a.get("mobilephone"))) || name.equals(str(a.get("id"))));
    }

    /** An account as the app reads it (LoginDataBean): accountId added, password left out. */
    static Map<String, Object> view(Map<String, Object> account) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("accountId", account.get("id"));
        out.putAll(Store.without(account, "password", "id"));
        return out;
    }

    /** The role of the account's first station (the one the app logs in with), 0 when none. */
    static int roleType(Map<String, Object> account) {
        List<Object> stations = asList(account.get("stationInfo"));
        if (stations.isEmpty()) return 0;
        try {
            return Integer.parseInt(str(asMap(stations.get(0)).get("roleType")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
