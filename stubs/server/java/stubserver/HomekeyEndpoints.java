// Stand-in for the app's backend, which can't be had here: the home-key part's endpoints
// (com.dorvovia.constant.NetConstant: houses, stewards, Bluetooth keys, viewings, lock applications, deals).
package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.asList;
import static stubserver.Store.asMap;
import static stubserver.Store.isBlank;
import static stubserver.Store.map;
import static stubserver.Store.str;
import static stubserver.StubServer.each;
import static stubserver.StubServer.error;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.result;
import static stubserver.StubServer.resultPage;

/**
 * Houses ("hkHouses") belong to a company and are kept by a steward; other companies' brokers see
 * them when they are shared. A store's Bluetooth keys ("hkKeys") each have a position id in the
 * locks. A viewing ("hkTakesees") is one hour from its start: status_flag 1 until the broker gives
 * feedback and returns the key, then 2. Lock applications ("hkLockApplies") and deals ("hkBargains")
 * are kept per broker.
 */
final class HomekeyEndpoints {

    /** A viewing slot lasts one hour. */
    static final long SLOT_MILLIS = 60 * 60 * 1000L;
    static final int OPEN = 1;
    static final int DONE = 2;

    private HomekeyEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        /*---------- user: profile with keys and profit, main communities ----------*/
        s.netAuth("app/user/profit/info", r -> {
            Map<String, Object> account = r.account();
            Map<String, Object> user = StartEndpoints.businessCard(st, account);
            double confirmed = 0;
            for (Map<String, Object> b : st.where("hkBargains", b -> same(b.get("accountId"), account.get("id")))) {
                if (num(b.get("state")) == 2) confirmed += num(b.get("profit"));
            }
            user.put("keyNos", st.where("hkKeys", k -> same(k.get("storeId"), account.get("organizeId"))).size());
            user.put("historyProfit", confirmed);
            user.put("useableProfit", confirmed);
            user.put("todayProfit", 0);
            user.put("totalHouse", st.where("hkHouses", h -> visible(h, account)).size());
            return result(user);
        });

        s.netAuth("app/user/mainCommunity/add", r -> {
            Map<String, Object> account = r.account();
            synchronized (st.lock()) {
                List<Object> mine = mainCommunities(account);
                List<Object> added = new ArrayList<>();
                for (Object item : asList(r.json)) {
                    Map<String, Object> community = st.find("hkCommunities", asMap(item).get("id"));
                    if (community == null) return error(400, "小区不存在");
                    boolean already = false;
                    for (Object m : mine) already |= same(asMap(m).get("id"), community.get("id"));
                    if (already) return error(400, "该小区已是主营小区");
                    if (mine.size() >= 10) return error(400, "最多设置10个主营小区");
                    Map<String, Object> focus = map("id", community.get("id"), "recId", st.newId(), "name", community.get("name"));
                    mine.add(focus);
                    added.add(focus);
                }
                if (added.isEmpty()) return error(400, "请选择小区");
                return result(added);
            }
        });

        s.netAuth("app/user/mainCommunity/delete", r -> {
            synchronized (st.lock()) {
                List<Object> mine = mainCommunities(r.account());
                String recId = r.param("id");
                boolean removed = !isBlank(recId) && mine.removeIf(m -> recId.equals(str(asMap(m).get("recId"))));
                return removed ? result("ok") : error(400, "主营小区不存在");
            }
        });

        /*---------- shared: communities, companies and shops, server time, file upload ----------*/
        s.netAuth("app/homekey/community/list", r -> resultPage(r.page(each(
                r.like(r.filter(st.list("hkCommunities"), "cityId"), "name", "name"),
                c -> pick(c, "id", "name", "address")))));

        s.netAuth("system/organ/list", r -> {
            boolean shops = "5".equals(r.param("queryType"));
            Map<String, Object> city = st.find("cities", r.param("cityId"));
            List<Map<String, Object>> organs = st.where("organs", o -> shops
                    ? "brokerStore".equals(o.get("kind")) && same(o.get("parentId"), r.param("pid"))
                    : "brokerCompany".equals(o.get("kind")) && (city == null || same(o.get("cityCode"), city.get("cityCode"))));
            return resultPage(r.page(each(r.like(organs, "name", "name"),
                    o -> map("id", o.get("id"), "name", o.get("name"), "logoImg", "", "typeId", o.get("organizeType")))));
        });

        s.net("system/time", r -> result(System.currentTimeMillis()));

        s.netAuth("system/file/upload", r -> {
            if (r.files.isEmpty() || r.files.get(0).bytes.length == 0) return error(400, "请选择文件");
            Req.Part part = r.files.get(0);
            String name = isBlank(part.fileName) ? "file" : part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "upload/" + st.newId() + "_" + name;
            st.add("files", map("path", path, "contentType", isBlank(part.contentType) ? "application/octet-stream" : part.contentType,
                    "base64", Base64.getEncoder().encodeToString(part.bytes)));
            return result(path);
        });

        /*---------- houses: company/shared list, steward list, detail and edit, sharing ----------*/
        s.netAuth("app/homekey/house/list", r -> {
            Map<String, Object> account = r.account();
            List<Map<String, Object>> houses = r.like(r.filter(st.where("hkHouses", h -> visible(h, account)), "cityId"),
                    "communityName", "name");
            return resultPage(r.page(each(houses, h -> house(st, h, account))));
        });

        s.netAuth("app/homekey/steward/house/list", r -> {
            Map<String, Object> account = r.account();
            return resultPage(r.page(each(r.like(stewardHouses(st, account), "communityName", "name"), h -> house(st, h, account))));
        });

        s.netAuth("app/homekey/steward/jurisdiction/list", r -> resultPage(r.page(each(stewardHouses(st, r.account()),
                h -> {
                    Map<String, Object> out = pick(h, "houseId=id", "houseImg", "communityName", "buildingNo", "doorplateNo",
                            "ownerName", "closeReason", "autoGrant", "isShare");
                    out.put("sellPrice", (int) num(h.get("sellPrice")));
                    out.put("rent", (int) num(h.get("rent")));
                    return out;
                }))));

        s.netAuth("app/homekey/steward/house/openShare", r -> share(st, r, 1));
        s.netAuth("app/homekey/steward/house/closeShare", r -> share(st, r, 0));

        s.netAuth("app/homekey/house/detail", r -> {
            Map<String, Object> h = st.find("hkHouses", r.param("id"));
            if (h == null || !visible(h, r.account())) return error(400, "房源不存在");
            Map<String, Object> info = pick(h, "id", "img=houseImg", "remark", "orientation", "houseType", "buildingNo",
                    "doorplateNo", "mortgageInfo", "lastTransDate", "communityId", "otherHouseProp", "communityName",
                    "areaSize", "sellPrice");
            info.put("decorate", (int) num(h.get("decorate")));
            info.put("totalFloor", (int) num(h.get("totalFloor")));
            return result(map("houseInfo", info, "imgList", asList(h.get("imgList"))));
        });

        s.netAuth("app/homekey/house/modify", r -> {
            synchronized (st.lock()) {
                Map<String, Object> h = st.find("hkHouses", r.param("id"));
                if (h == null) return error(400, "房源不存在");
                if (!same(h.get("stewardId"), r.account().get("id"))) return error(403, "您不是该房源的管家");
                for (String field : new String[]{"areaSize", "sellPrice"}) {
                    if (r.has(field)) {
                        try {
                            h.put(field, Double.parseDouble(r.param(field)));
                        } catch (NumberFormatException e) {
                            return error(400, "请输入正确的数字");
                        }
                    }
                }
                h.putAll(r.fields("houseType", "orientation", "lastTransDate", "mortgageInfo", "otherHouseProp"));
                List<Object> images = new ArrayList<>(asList(h.get("imgList")));
                if (r.json instanceof Map) {
                    for (Object del : asList(asMap(r.json).get("delImgList"))) {
                        images.removeIf(i -> same(asMap(i).get("id"), asMap(del).get("id")));
                    }
                    for (Object url : asList(asMap(r.json).get("addImgList"))) {
                        images.add(map("id", st.newId(), "url", str(url)));
                    }
                }
                h.put("imgList", images);
                if (r.has("img")) h.put("houseImg", r.param("img"));
                return result("ok");
            }
        });

        /*---------- keys of the store ----------*/
        s.netAuth("app/homekey/key/useStatus", r -> {
            List<Map<String, Object>> keys = st.where("hkKeys", k -> same(k.get("storeId"), r.param("storeId")));
            List<Object> using = new ArrayList<>();
            for (Map<String, Object> key : keys) {
                Map<String, Object> t = openTakeseeOfKey(st, str(key.get("keyMac")));
                if (t != null) {
                    Map<String, Object> broker = st.find("accounts", t.get("accountId"));
                    using.add(map("id", t.get("id"), "keyId", key.get("id"), "userName", brokerName(broker)));
                }
            }
            return result(map("totalKeys", keys.size(), "totalUsingKeys", using.size(),
                    "totalFreeKeys", keys.size() - using.size(), "keysUsingList", using));
        });

        s.netAuth("app/homekey/key/posId", r -> {
            Map<String, Object> h = st.find("hkHouses", r.param("houseId"));
            if (h == null || !visible(h, r.account())) return error(400, "房源不存在");
            Map<String, Object> key = storeKey(st, r.account(), r.param("keyMac"));
            if (key == null) return error(400, "该钥匙不属于您的门店");
            return result(map("posId", key.get("posId"), "lockMac", h.get("lockMac")));
        });

        /*---------- viewings ----------*/
        s.netAuth("app/homekey/takesee/checkApply", r -> {
            Map<String, Object> account = r.account();
            Map<String, Object> h = st.find("hkHouses", r.param("houseId"));
            if (h == null || !visible(h, account)) return result(map("authInfo", auth("404", "房源不存在或未开放带看", null, null)));
            if (!st.where("hkTakesees", t -> same(t.get("accountId"), account.get("id")) && num(t.get("status_flag")) == OPEN).isEmpty()) {
                return result(map("authInfo", auth("507", "您还有未完成的带看", null, null)));
            }
            long now = System.currentTimeMillis();
            for (Map<String, Object> t : st.where("hkTakesees", t -> same(t.get("houseId"), h.get("id")) && num(t.get("status_flag")) == OPEN)) {
                if (num(t.get("apply_end_time")) > now) {
                    Map<String, Object> broker = st.find("accounts", t.get("accountId"));
                    String data = StubServer.GSON.toJson(map("usedBrokerName", brokerName(broker),
                            "usedBrokerPhone", broker == null ? "" : broker.get("mobilephone")));
                    return result(map("authInfo", auth("513", "正在带看该房源", data, null)));
                }
            }
            List<Object> macs = new ArrayList<>();
            for (Map<String, Object> k : st.where("hkKeys", k -> same(k.get("storeId"), account.get("organizeId")))) macs.add(k.get("keyMac"));
            return result(map("authInfo", auth("0", "可以申请带看", null, macs)));
        });

        s.netAuth("app/homekey/takesee/apply", r -> {
            Map<String, Object> account = r.account();
            synchronized (st.lock()) {
                Map<String, Object> h = st.find("hkHouses", r.param("houseId"));
                if (h == null || !visible(h, account)) return error(400, "房源不存在或未开放带看");
                Map<String, Object> key = storeKey(st, account, r.param("keyMac"));
                if (key == null) return error(400, "该钥匙不属于您的门店");
                if (!str(key.get("posId")).equalsIgnoreCase(r.param("posId", ""))) return error(400, "钥匙信息不符");
                long start;
                try {
                    start = Long.parseLong(r.param("startTime", ""));
                } catch (NumberFormatException e) {
                    return error(400, "请选择带看时间");
                }
                long end = start + SLOT_MILLIS;
                if (end <= System.currentTimeMillis()) return error(400, "该带看时段已过，请重新选择时间");
                if (!st.where("hkTakesees", t -> same(t.get("accountId"), account.get("id")) && num(t.get("status_flag")) == OPEN).isEmpty()) {
                    return error(400, "您还有未完成的带看，请先处理。");
                }
                for (Map<String, Object> t : st.where("hkTakesees", t -> same(t.get("houseId"), h.get("id")) && num(t.get("status_flag")) == OPEN)) {
                    if (start < num(t.get("apply_end_time")) && num(t.get("apply_start_time")) < end) {
                        return error(400, "该时段房源已被预约");
                    }
                }
                Map<String, Object> t = map("houseId", h.get("id"), "accountId", account.get("id"), "keyMac", key.get("keyMac"),
                        "posId", key.get("posId"), "lockMac", h.get("lockMac"), "apply_start_time", start, "apply_end_time", end,
                        "status_flag", OPEN, "open_time", "", "other_feedback", "", "createTime", System.currentTimeMillis());
                st.add("hkTakesees", t);
                return result(t.get("id"));
            }
        });

        s.netAuth("app/homekey/takesee/list", r -> resultPage(r.page(each(newestFirst(
                st.where("hkTakesees", t -> same(t.get("accountId"), r.account().get("id")))), t -> {
            Map<String, Object> h = st.find("hkHouses", t.get("houseId"));
            Map<String, Object> out = pick(t, "id", "open_time", "status_flag", "lock_mac=lockMac", "apply_start_time",
                    "apply_end_time", "pos_id=posId", "other_feedback");
            out.put("hosue_id", t.get("houseId"));
            out.put("house_img", h.get("houseImg"));
            out.put("house_type", h.get("houseType"));
            out.put("doorplate_no", h.get("doorplateNo"));
            out.put("orientation", h.get("orientation"));
            out.put("community_name", h.get("communityName"));
            out.put("area_size", (int) num(h.get("areaSize")));
            return out;
        }))));

        s.netAuth("app/homekey/takesee/uploadLog", r -> {
            synchronized (st.lock()) {
                Map<String, Object> t = ownTakesee(st, r);
                if (t == null) return error(400, "带看记录不存在");
                if (!same(t.get("keyMac"), r.param("keyMac"))) return error(400, "请连接本次带看的钥匙");
                List<String> times = new ArrayList<>();
                if (!isBlank(str(t.get("open_time")))) times.add(str(t.get("open_time")));
                Object logs = r.json instanceof Map ? asMap(r.json).get("logList") : null;
                for (Object item : asList(logs)) {
                    Map<String, Object> entry = asMap(item);
                    long at = (long) num(entry.get("openTime"));
                    // the key's log holds every door it opened: only this viewing's lock within its slot counts
                    if (same(entry.get("lockMac"), t.get("lockMac")) && at >= num(t.get("apply_start_time"))
                            && at < num(t.get("apply_end_time")) && !times.contains(String.valueOf(at))) {
                        times.add(String.valueOf(at));
                    }
                }
                t.put("open_time", String.join(",", times));
                return result("ok");
            }
        });

        s.netAuth("app/homekey/takesee/complete", r -> {
            synchronized (st.lock()) {
                Map<String, Object> t = ownTakesee(st, r);
                if (t == null) return error(400, "带看记录不存在");
                if (num(t.get("status_flag")) != OPEN) return error(400, "该带看已反馈");
                if (!same(t.get("keyMac"), r.param("keyMac"))) return error(400, "请连接本次带看的钥匙");
                if (!r.has("otherFeedback")) return error(400, "请填写带看反馈");
                t.put("other_feedback", r.param("otherFeedback"));
                t.put("status_flag", DONE);
                t.put("completeTime", System.currentTimeMillis());
                return result("ok");
            }
        });

        s.netAuth("app/homekey/takesee/house/list", r -> resultPage(r.page(each(newestFirst(
                st.where("hkTakesees", t -> same(t.get("houseId"), r.param("houseId")))), t -> {
            Map<String, Object> broker = st.find("accounts", t.get("accountId"));
            Map<String, Object> company = broker == null ? null : st.find("organs", broker.get("companyId"));
            Map<String, Object> out = pick(t, "other_feedback", "apply_start_time", "apply_end_time", "open_time", "status_flag");
            out.put("head_img", broker == null ? "" : broker.get("headImg"));
            out.put("mobile_phone", broker == null ? "" : broker.get("mobilephone"));
            out.put("broker_name", brokerName(broker));
            out.put("company_name", company == null ? "" : company.get("name"));
            out.put("feedback_info", t.get("other_feedback"));
            out.put("close_time", t.get("completeTime"));
            return out;
        }))));

        /*---------- smart lock applications ----------*/
        s.netAuth("app/homekey/lock/apply", r -> {
            if (!r.has("contacts")) return error(400, "请输入联系人");
            if (!r.has("phone")) return error(400, "请输入联系电话");
            int num = r.intParam("num", 0);
            if (num <= 0) return error(400, "请输入正确的锁芯数量");
            Map<String, Object> account = r.account();
            st.add("hkLockApplies", map("accountId", account.get("id"), "storeId", account.get("organizeId"),
                    "contacts", r.param("contacts"), "phone", r.param("phone"), "applyNum", num, "applyTime", System.currentTimeMillis()));
            return result("ok");
        });

        s.netAuth("app/homekey/lock/apply/list", r -> resultPage(r.page(each(newestFirst(
                st.where("hkLockApplies", a -> same(a.get("accountId"), r.account().get("id")))),
                a -> pick(a, "id", "applyNum", "applyTime")))));

        /*---------- deals ----------*/
        s.netAuth("app/homekey/bargain/house/list", r -> {
            Map<String, Object> account = r.account();
            return resultPage(r.page(each(viewedHouses(st, account), h -> house(st, h, account))));
        });

        s.netAuth("app/homekey/bargain/add", r -> {
            Map<String, Object> account = r.account();
            synchronized (st.lock()) {
                Map<String, Object> h = st.find("hkHouses", r.param("houseId"));
                if (h == null) return error(400, "请选择成交的房源");
                if (!viewedHouses(st, account).contains(h)) return error(400, "只能报备您带看过的房源");
                if (!st.where("hkBargains", b -> same(b.get("houseId"), h.get("id")) && num(b.get("state")) != 3).isEmpty()) {
                    return error(400, "该房源已报备成交");
                }
                double price;
                try {
                    price = Double.parseDouble(r.param("dealPrice", ""));
                } catch (NumberFormatException e) {
                    return error(400, "请输入正确的成交价格");
                }
                if (price <= 0) return error(400, "请输入正确的成交价格");
                if (!r.has("dealTime")) return error(400, "请选择成交的时间");
                Map<String, Object> company = st.find("organs", r.param("companyId"));
                if (company == null) return error(400, "请选择成交的中介公司");
                st.add("hkBargains", map("accountId", account.get("id"), "houseId", h.get("id"),
                        "communityName", h.get("communityName"), "doorplateNo", h.get("doorplateNo"),
                        "dealCompany", company.get("name"), "dealPrice", price, "profit", 0, "state", 1,
                        "reportTime", System.currentTimeMillis(), "dealTime", (long) num(r.param("dealTime"))));
                return result("ok");
            }
        });

        s.netAuth("app/homekey/bargain/list", r -> resultPage(r.page(each(newestFirst(
                st.where("hkBargains", b -> same(b.get("accountId"), r.account().get("id")))),
                b -> pick(b, "id", "communityName", "doorplateNo", "dealCompany", "dealPrice", "profit", "state",
                        "reportTime", "dealTime")))));

        /*---------- store colleagues ----------*/
        s.netAuth("app/homekey/store/colleagues", r -> {
            Map<String, Object> account = r.account();
            List<Object> colleagues = each(st.where("accounts", a -> same(a.get("organizeId"), account.get("organizeId"))
                    && !same(a.get("id"), account.get("id"))), a -> map("userName", brokerName(a), "userImg", a.get("headImg")));
            return result(map("userInfo", map("userId", account.get("id"), "storeId", account.get("organizeId"),
                    "storeName", account.get("organizeName")), "colleagues", colleagues));
        });
    }

    /*============================== helpers ==============================*/

    /** The broker may see the house: his company's, or shared by its steward. */
    static boolean visible(Map<String, Object> house, Map<String, Object> account) {
        return account != null && (same(house.get("companyId"), account.get("companyId")) || num(house.get("isShare")) == 1);
    }

    static List<Map<String, Object>> stewardHouses(Store st, Map<String, Object> account) {
        return st.where("hkHouses", h -> same(h.get("stewardId"), account.get("id")));
    }

    /** A house as the lists show it (HKHouseModel). */
    static Map<String, Object> house(Store st, Map<String, Object> h, Map<String, Object> account) {
        Map<String, Object> out = pick(h, "houseId=id", "houseImg", "lockMac", "communityName", "buildingNo", "doorplateNo",
                "orientation", "houseType", "areaSize", "sellPrice", "autoGrant");
        List<Map<String, Object>> views = st.where("hkTakesees", t -> same(t.get("houseId"), h.get("id")));
        Set<String> brokers = new HashSet<>();
        for (Map<String, Object> t : views) brokers.add(str(t.get("accountId")));
        out.put("totalBroker", brokers.size());
        out.put("totalSee", views.size());
        out.put("isCompanyHouse", same(h.get("companyId"), account.get("companyId")) ? 1 : 0);
        return out;
    }

    private static Map<String, Object> share(Store st, Req r, int isShare) {
        synchronized (st.lock()) {
            Map<String, Object> h = st.find("hkHouses", r.param("houseId"));
            if (h == null) return error(400, "房源不存在");
            if (!same(h.get("stewardId"), r.account().get("id"))) return error(403, "您不是该房源的管家");
            h.put("isShare", isShare);
            return result("ok");
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> mainCommunities(Map<String, Object> account) {
        Object list = account.get("mainCommunityList");
        if (!(list instanceof List)) {
            list = new ArrayList<>();
            account.put("mainCommunityList", list);
        }
        return (List<Object>) list;
    }

    /** The key of that address (with or without colons) if it belongs to the broker's store. */
    private static Map<String, Object> storeKey(Store st, Map<String, Object> account, String keyMac) {
        String mac = keyMac == null ? "" : keyMac.replace(":", "");
        for (Map<String, Object> k : st.where("hkKeys", k -> same(k.get("storeId"), account.get("organizeId")))) {
            if (str(k.get("keyMac")).equalsIgnoreCase(mac)) return k;
        }
        return null;
    }

    private static Map<String, Object> openTakeseeOfKey(Store st, String keyMac) {
        List<Map<String, Object>> open = st.where("hkTakesees", t -> same(t.get("keyMac"), keyMac) && num(t.get("status_flag")) == OPEN);
        return open.isEmpty() ? null : open.get(0);
    }

    private static Map<String, Object> ownTakesee(Store st, Req r) {
        Map<String, Object> t = st.find("hkTakesees", r.param("id"));
        return t != null && same(t.get("accountId"), r.account().get("id")) ? t : null;
    }

    /** Houses the broker has finished a viewing of, the ones a deal can be reported for. */
    private static List<Map<String, Object>> viewedHouses(Store st, Map<String, Object> account) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map<String, Object> t : st.where("hkTakesees", t -> same(t.get("accountId"), account.get("id")) && num(t.get("status_flag")) == DONE)) {
            Map<String, Object> h = st.find("hkHouses", t.get("houseId"));
            if (h != null) out.put(str(h.get("id")), h);
        }
        return new ArrayList<>(out.values());
    }

    private static Map<String, Object> auth(String code, String desc, Object data, List<Object> keyMacs) {
        Map<String, Object> out = map("code", code, "desc", desc, "keyMacList", keyMacs == null ? new ArrayList<>() : keyMacs);
        if (data != null) out.put("data", data);
        return out;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<>(records);
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> (long) num(m.get("id"))).reversed());
        return out;
    }

    static String brokerName(Map<String, Object> account) {
        if (account == null) return "";
        return isBlank(str(account.get("realName"))) ? str(account.get("nickName")) : str(account.get("realName"));
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && str(a).equals(str(b));
    }

    static double num(Object value) {
        try {
            return Double.parseDouble(str(value).trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
