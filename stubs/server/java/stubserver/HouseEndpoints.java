// Stand-in for the app's backend, which can't be had here: the endpoints of the house part
// (com.briratro.houselibrary: project lists and detail, album, news, activities, rules, commission
// calculator, posters, red packet) and of sharing (build/shareLink, the share record).
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.asList;
import static stubserver.Store.asMap;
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
 * Projects are records of "projects" (id = projectId; the fields of the app's HouseDetailDataBean,
 * plus cityName, countyName, projectType (the type names shown), projectTypeCodes (the codes of the
 * type filter), albums, rule, policies and, optionally, companyIds: the broker companies that may
 * see it). Their activities are records of "projectActivities", their news
 * of "projectDynamics", posters of "posters" (businessId = projectId; their types are records of "posterTypes"), red packets of "redPackets"; the clients an activity
 * brought are records of "activeCustoms" (with their route in "route"), its sign-ups records of
 * "activitySigns". Share links handed out are kept in "shareLinks", shares reported in
 * "shareRecords".
 */
final class HouseEndpoints {

    /** operFlag of a project the caller may not see (HouseDetailPresenter shows a blocking dialog). */
    static final String NO_RIGHT = "4004";

    private HouseEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        /*---------- project lists (house home, list, search, pickers) ----------*/
        s.api("project/queryProjectList", r -> {
            List<Map<String, Object>> found = visible(st, r);
            found = r.like(found, "projectName", "qryName");
            if (r.has("projectCity")) {
                found.removeIf(p -> !r.param("projectCity").equals(str(p.get("cityName"))));
            }
            if (r.has("projectDistrict")) {
                found.removeIf(p -> !r.param("projectDistrict").equals(str(p.get("countyName"))));
            }
            if (r.has("projectType")) {
                found.removeIf(p -> !asList(p.get("projectTypeCodes")).contains(r.param("projectType")));
            }
            Req.Page page = r.page(found);
            Map<String, Object> reply = ok(null);
            reply.put("dataPage", map("total", page.total, "list", each(cast(page.items), p -> listItem(st, p))));
            return reply;
        });
        s.api("project/queryHaveProjectCitys", r -> {
            Map<String, List<Object>> cities = new LinkedHashMap<>();
            for (Map<String, Object> p : visible(st, r)) {
                List<Object> districts = cities.computeIfAbsent(str(p.get("cityName")), k -> new ArrayList<>());
                Map<String, Object> district = map("checked", false, "districtName", p.get("countyName"));
                if (!districts.contains(district)) {
                    districts.add(district);
                }
            }
            List<Object> data = new ArrayList<>();
            cities.forEach((city, districts) -> data.add(map("checked", false, "projectCityName", city,
                    "projectDistrictList", districts)));
            return ok(data);
        });

        /*---------- project detail and what hangs off it ----------*/
        s.api("project/queryProjectDetail", r -> {
            Map<String, Object> p = st.find("projects", r.param("projectId"));
            if (p == null) {
                return fail("楼盘不存在");
            }
            if (!maySee(p, r.account())) {
                return map("operFlag", NO_RIGHT, "msg", "无权查看该楼盘");
            }
            Map<String, Object> data = Store.without(p, "id", "cityName", "countyName", "projectType",
                    "projectTypeCodes", "albums", "rule", "policies", "companyIds");
            data.put("projectId", p.get("id"));
            return ok(data);
        });
        s.api("project/getProjectAlbum", r -> {
            Map<String, Object> p = st.find("projects", r.param("projectId"));
            return p == null ? fail("楼盘不存在") : ok(p.get("albums") == null ? new ArrayList<>() : p.get("albums"));
        });
        s.api("project/dynamic/list", r -> {
            Req.Page page = r.page(newestFirst(st.where("projectDynamics",
                    d -> str(d.get("projectId")).equals(r.param("projectId", "")))));
            return ok(map("list", each(cast(page.items), d -> pick(d, "id", "content", "createTime"))));
        });
        s.api("commission/queryProjectRule", r -> {
            Map<String, Object> p = st.find("projects", r.param("projectId"));
            if (p == null || p.get("rule") == null) {
                return fail("该楼盘暂无规则");
            }
            Map<String, Object> reply = ok(null);
            Map<String, Object> rule = new LinkedHashMap<>(asMap(p.get("rule")));
            rule.put("projectId", p.get("id"));
            reply.put("projectRule", rule);
            return reply;
        });

        /*---------- activities ----------*/
        s.api("condotour/queryProjectActivityList", r -> {
            Req.Page page = r.page(st.where("projectActivities",
                    a -> str(a.get("projectId")).equals(r.param("projectId", ""))));
            return ok(map("total", page.total, "list", each(cast(page.items), a -> {
                Map<String, Object> item = Store.without(a, "id", "projectId");
                item.put("activityId", a.get("id"));
                item.put("signNum", st.where("activitySigns", x -> str(x.get("activityId")).equals(str(a.get("id")))).size());
                return item;
            })));
        });
        s.api("condotour/queryActivitySignList", r -> {
            if (!r.has("activityId")) {
                return fail("活动不存在");
            }
            Req.Page page = r.page(st.where("activitySigns", x -> str(x.get("activityId")).equals(r.param("activityId"))));
            return ok(map("total", page.total, "list", each(cast(page.items),
                    x -> pick(x, "customName", "customAddress", "customMobilephone", "signupTime"))));
        });
        s.api("active/findActiveCustomList", r -> {
            List<Map<String, Object>> found = st.where("activeCustoms",
                    c -> str(c.get("projectId")).equals(r.param("projectId", ""))
                            && (!r.has("stageType") || r.param("stageType").equals(str(c.get("reachFlag")))));
            if (r.has("keyword")) {
                String k = r.param("keyword");
                found.removeIf(c -> !str(c.get("customNickName")).contains(k) && !str(c.get("customMobilphone")).contains(k));
            }
            Req.Page page = r.page(found);
            Map<String, Object> reply = ok(each(cast(page.items), HouseEndpoints::customer));
            reply.put("total", page.total);
            reply.put("from", (page.pageNo - 1) * page.pageSize + 1);
            reply.put("to", (page.pageNo - 1) * page.pageSize + page.items.size());
            return reply;
        });
        s.api("active/queryCustomDetails", r -> {
            Map<String, Object> c = st.find("activeCustoms", r.param("activeCustomId"));
            if (c == null) {
                return fail("客户不存在");
            }
            List<Map<String, Object>> route = new ArrayList<>();
            for (Object step : asList(c.get("route"))) {
                route.add(customer(asMap(step)));
            }
            Req.Page page = r.page(route);
            Map<String, Object> reply = ok(null);
            reply.put("activeCustomInfo", customer(c));
            reply.put("activeCustomInfos", map("pageNum", page.pageNo, "pageSize", page.pageSize,
                    "size", page.items.size(), "total", page.total, "pages", page.pages, "list", page.items));
            return reply;
        });

        /*---------- commission calculator ----------*/
        s.api("commission/getCommissionType", r -> {
            Map<String, Object> p = st.find("projects", r.param("projectId"));
            if (p == null) {
                return fail("楼盘不存在");
            }
            Map<String, Object> reply = ok(null);
            reply.put("policy", each(cast(asList(p.get("policies"))),
                    x -> pick(x, "commissionType", "commissionName", "commissionPrice", "format", "formatName")));
            return reply;
        });
        s.api("commission/caculationCommission", r -> {
            Map<String, Object> p = st.find("projects", r.param("projectId"));
            if (p == null) {
                return fail("请选择楼盘");
            }
            BigDecimal total;
            try {
                total = new BigDecimal(r.param("parameter", "").trim());
            } catch (NumberFormatException e) {
                return fail("请输入正确的成交总价");
            }
            if (total.signum() <= 0) {
                return fail("请输入正确的成交总价");
            }
            for (Object o : asList(p.get("policies"))) {
                Map<String, Object> policy = asMap(o);
                // A percentage policy: the commission is the deal total times its rate.
                if ("2".equals(str(policy.get("commissionType")))
                        && (!r.has("format") || r.param("format").equals(str(policy.get("format"))))) {
                    BigDecimal rate = new BigDecimal(str(policy.get("rate")));
                    Map<String, Object> reply = ok(null);
                    reply.put("price", total.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString());
                    return reply;
                }
            }
            return fail("该楼盘暂无佣金政策");
        });

        /*---------- posters, red packet ----------*/
        s.net("poster/type/list", r -> result(each(st.list("posterTypes"), t -> pick(t, "value", "des"))));
        // The house detail asks for one project's posters (businessId), the promotion tab for a type
        // and a project name typed in its search (businessName).
        s.net("poster/list", r -> resultPage(r.page(each(r.filter(st.where("posters",
                x -> str(st.find("projects", x.get("businessId")).get("projectName")).contains(r.param("businessName", ""))),
                "businessId", "type"), x -> pick(x, "id", "imgUrl", "title", "businessId")))));
        s.netAuth("app/redpacket/getProjectPackage", r -> {
            Map<String, Object> packet = st.first("redPackets", "businessId", r.param("id", ""));
            return packet == null ? error(500, "该楼盘暂无红包")
                    : result(pick(packet, "id", "businessId", "faceValue", "ruleDesp", "title", "valueType"));
        });

        /*---------- sharing ----------*/
        s.api("build/shareLink", r -> {
            Map<String, Object> p = st.find("projects", r.param("projectId"));
            if (p == null) {
                return fail("楼盘不存在");
            }
            Map<String, Object> account = r.account();
            Map<String, Object> link = st.add("shareLinks", map("typeId", r.param("typeId"), "type", r.param("type"),
                    "projectId", p.get("id"), "videoType", r.param("videoType"),
                    "accountId", account == null ? "" : account.get("id")));
            String shareInfo = URLEncoder.encode(str(link.get("id")), StandardCharsets.UTF_8);
            Map<String, Object> reply = ok(s.baseUrl() + "html/share/house.html?shareInfo=" + shareInfo
                    + "&projectId=" + p.get("id"));
            reply.put("title", p.get("projectName"));
            reply.put("content", p.get("projectAddress"));
            return reply;
        });
        s.net("app/share/record/add", r -> {
            if (!r.has("type")) {
                return error(500, "分享类型不能为空");
            }
            st.add("shareRecords", map("businessId", r.param("businessId", ""), "posterTempId", r.param("posterTempId", ""),
                    "type", r.param("type"), "accountId", r.account() == null ? "" : r.account().get("id")));
            return result(null);
        });
    }

    /** The projects the caller may see, in store order. */
    private static List<Map<String, Object>> visible(Store st, Req r) {
        return st.where("projects", p -> maySee(p, r.account()));
    }

    /** A project with companyIds is seen only by accounts of those broker companies. */
    private static boolean maySee(Map<String, Object> project, Map<String, Object> account) {
        List<Object> companies = asList(project.get("companyIds"));
        return companies.isEmpty() || account != null && companies.contains(str(account.get("companyId")));
    }

    /** A project as an item of the list (AgentHouseList.ListBean). */
    private static Object listItem(Store st, Map<String, Object> p) {
        Map<String, Object> item = pick(p, "projectName", "fileName=projectFacepath", "projectAvgPrice", "cityName",
                "countyName", "projectAddress", "projectType", "projectVrUrl", "projectVideoUrl", "commissionType",
                "commissionValue", "bonusValue");
        item.put("projectId", p.get("id"));
        item.put("advanceCommissionFlag", 0);
        List<Map<String, Object>> news = newestFirst(st.where("projectDynamics", d -> str(d.get("projectId")).equals(str(p.get("id")))));
        item.put("latestDynamic", news.isEmpty() ? null : news.get(0).get("content"));
        return item;
    }

    /** An activity client or a step of its route (ActivityClientsBean.Data / ActiveCustomInfo). */
    private static Map<String, Object> customer(Map<String, Object> c) {
        Map<String, Object> out = Store.without(c, "id", "route");
        out.put("activeCustomId", Long.parseLong(str(c.get("id"))));
        return out;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<>(records);
        out.sort((a, b) -> str(b.get("createTime")).compareTo(str(a.get("createTime"))));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cast(List<?> items) {
        return (List<Map<String, Object>>) (List<?>) items;
    }
}
