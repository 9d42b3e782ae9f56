// Stand-in for the app's backend, which can't be had here: the endpoints of the net shop and its chat
// (com.solritor: solritor.constant.NetConstant) and of the channel part (com.gartarix: AppApi channel/*).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.asList;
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
 * Net shop: a broker's houses are records of "eshopHouses" (brokerId, addType 1 sale / 2 rent,
 * houseState 1 listed / 0 delisted); visits of the shop are "eshopVisitors" (one record per visit);
 * customers' demands are "eshopNeeds" (kind entrust / buy); appointments "eshopAppointments";
 * promotion material "articles", "shareVideos", "friCircles" (mainType 3 text, 5 images). Times are in seconds, as the app reads them
 * (a video's createTime in milliseconds).
 * <p>
 * Channel: projects a channel can report are "channelProjects"; business circles
 * "businessCircles"; companies and shops are the "organs" of kind brokerCompany / brokerStore;
 * reports made on a broker's behalf are "channelReports" and their orders "channelOrders".
 */
final class NetShopChannelEndpoints {

    private NetShopChannelEndpoints() {
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static void register(StubServer s) {
        Store st = s.store();
        registerNetShop(s, st);
        registerChannel(s, st);
    }

    /*============================== net shop ==============================*/

    private static void registerNetShop(StubServer s, Store st) {

        /*---------- open my net shop (NetShopFragment) ----------*/
        s.netAuth("app/eshop/open", r -> {
            Map<String, Object> account = r.account();
            if ("1".equals(str(account.get("eshopState")))) {
                return error(400, "网店已开启");
            }
            account.put("eshopState", 1);
            return result("网店已开启");
        });

        /*---------- houses (NetShopHouseListFragment, AddNetShopHouseActivity) ----------*/
        s.netAuth("app/eshop/houseList", r -> {
            String brokerId = str(r.account().get("id"));
            String type = r.param("searType", "1");
            List<Map<String, Object>> mine = st.where("eshopHouses",
                    h -> brokerId.equals(str(h.get("brokerId"))) && type.equals(str(h.get("addType"))));
            mine.sort(Comparator.comparing((Map<String, Object> h) -> str(h.get("createTime"))).reversed());
            return resultPage(r.page(each(mine, NetShopChannelEndpoints::houseView)));
        });
        s.netAuth("app/eshop/addHouse", r -> {
            Map<String, Object> body = asMap(r.json);
            String missing = missingHouseField(body);
            if (missing != null) return error(400, missing);
            Map<String, Object> house = new LinkedHashMap<>();
            applyHouse(st, house, body);
            house.put("brokerId", r.account().get("id"));
            house.put("addType", str(body.get("addType")).isEmpty() ? "1" : str(body.get("addType")));
            house.put("houseState", 1);
            house.put("createTime", now());
            st.add("eshopHouses", house);
            return result(house.get("id"));
        });
        s.netAuth("app/eshop/updateHouse", r -> {
            Map<String, Object> body = asMap(r.json);
            Map<String, Object> house = ownHouse(st, r, str(body.get("id")));
            if (house == null) return error(400, "房源不存在");
            // Fields the form leaves out (an unchanged community) keep their stored values.
            Map<String, Object> merged = new LinkedHashMap<>(house);
            merged.putAll(body);
            String missing = missingHouseField(merged);
            if (missing != null) return error(400, missing);
            applyHouse(st, house, body);
            return result(house.get("id"));
        });
        s.netAuth("app/eshop/enableHouse", r -> setHouseState(st, r, 1));
        s.netAuth("app/eshop/disableHouse", r -> setHouseState(st, r, 0));

        /*---------- visitors and their trace (customers tab, NetShopCustomerInfoActivity) ----------*/
        s.netAuth("app/eshop/visitor/list", r -> {
            String brokerId = str(r.account().get("id"));
            List<Map<String, Object>> visits = st.where("eshopVisitors", v -> brokerId.equals(str(v.get("brokerId"))));
            visits.sort(Comparator.comparing((Map<String, Object> v) -> ((Number) v.get("visitTime")).longValue()).reversed());
            return resultPage(r.page(each(visits, v -> pick(v, "visitorId", "visitorName", "visitorHeadImg", "businessTitle",
                    "businessId", "visitType", "visitTime", "extInfo", "weiliaoId"))));
        });
        s.netAuth("app/eshop/visitor/trace", r -> {
            String brokerId = str(r.account().get("id"));
            String visitorId = r.param("visitorId", "");
            List<Map<String, Object>> visits = st.where("eshopVisitors",
                    v -> brokerId.equals(str(v.get("brokerId"))) && visitorId.equals(str(v.get("visitorId"))));
            if (visits.isEmpty()) return error(400, "访客不存在");
            visits.sort(Comparator.comparing((Map<String, Object> v) -> ((Number) v.get("visitTime")).longValue()).reversed());
            Map<String, Object> first = visits.get(0);
            Req.Page page = r.page(each(visits, v -> pick(v, "visitType", "businessId", "businessTitle", "businessData", "visitTime")));
            return result(map("weiliaoId", first.get("weiliaoId"), "headImg", first.get("visitorHeadImg"),
                    "name", first.get("visitorName"), "phone", first.get("phone"), "traceList", page.items));
        });

        /*---------- customers' demands (EntrustDemandListActivity, FindHouseDemandListActivity) ----------*/
        s.netAuth("app/eshop/entrustNeeds/list", r -> needs(st, r, "entrust"));
        s.netAuth("app/eshop/buyNeeds/list", r -> needs(st, r, "buy"));
        s.netAuth("app/eshop/needs/updateContactTime", r -> {
            Map<String, Object> need = st.find("eshopNeeds", r.param("id"));
            if (need == null || !str(need.get("brokerId")).equals(str(r.account().get("id")))) {
                return error(400, "需求不存在");
            }
            need.put("lastContactTime", now());
            return result(null);
        });

        /*---------- appointments (MakeAppointmentListActivity) ----------*/
        s.netAuth("app/user/newproject/appointment/list", r -> {
            String brokerId = str(r.account().get("id"));
            List<Map<String, Object>> list = st.where("eshopAppointments", a -> brokerId.equals(str(a.get("brokerId"))));
            list.sort(Comparator.comparing((Map<String, Object> a) -> ((Number) a.get("appointmentTime")).longValue()).reversed());
            return resultPage(r.page(each(list, a -> Store.without(a, "brokerId"))));
        });

        /*---------- promotion material (NetShopGeneralizeToolFragment, EssayInfoActivity) ----------*/
        s.netAuth("article/list", r -> resultPage(r.page(each(newestFirst(st.list("articles"), "publishTime"),
                a -> Store.without(a, "content")))));
        s.netAuth("article/detail", r -> {
            Map<String, Object> article = st.find("articles", r.param("id"));
            if (article == null) return error(400, "文章不存在");
            article.put("clickCount", ((Number) article.getOrDefault("clickCount", 0)).intValue() + 1);
            return result(article);
        });
        s.netAuth("shareTemplate/video", r -> resultPage(r.page(each(newestFirst(st.list("shareVideos"), "createTime"),
                v -> pick(v, "id", "url", "thumbnail", "title", "createTime")))));
        s.netAuth("shareTemplate/detail", r -> {
            Map<String, Object> video = st.find("shareVideos", r.param("id"));
            if (video == null) return error(400, "视频不存在");
            return result(map("id", video.get("id"), "fileUrl", video.get("url"), "thumbnail", video.get("thumbnail"),
                    "title", video.get("title")));
        });
        s.netAuth("shareTemplate/friCircle", r -> resultPage(r.page(each(
                r.filter(st.list("friCircles"), "mainType"), c -> pick(c, "id", "imgUrl", "content")))));

        /*---------- mini-program QR codes (business card, red packets, project posters): an image per scene ----------*/
        StubServer.Handler qrcode = r -> {
            String scene = r.path + "?" + r.fields();
            return new StubServer.Raw(200, "image/png", Png.solid(64, 64, scene.hashCode() & 0xffffff));
        };
        s.net("mf/genwxacode/broker/businessCard", qrcode);
        s.net("mf/genwxacode/redpacket/project", qrcode);
        s.net("mf/genwxacode/redpacket/companyPackage", qrcode);
        s.net("mf/genwxacode/poster/project", qrcode);

        /*---------- a broker's WeChat mini-program (TWChatActivity) ----------*/
        s.netAuth("system/getMinipConfig/byBroker", r -> {
            Map<String, Object> broker = st.find("accounts", r.param("mfBrokerId"));
            if (broker == null) return error(400, "经纪人不存在");
            Map<String, Object> company = st.find("organs", broker.get("companyId"));
            Map<String, Object> config = company == null ? map() : asMap(company.get("minip"));
            return config.isEmpty() ? error(400, "该经纪人未开通小程序") : result(config);
        });
    }

    private static String missingHouseField(Map<String, Object> body) {
        if (isBlank(str(body.get("title")))) return "请输入房源标题";
        if (isBlank(str(body.get("communityId")))) return "请选择小区";
        if (isBlank(str(body.get("areaSize")))) return "请输入面积";
        if (isBlank(str(body.get("sellPrice"))) && isBlank(str(body.get("rentPrice")))) return "请输入价格";
        return null;
    }

    /** Copies the form's fields onto the house; image and video lists are added to and taken from. */
    private static void applyHouse(Store st, Map<String, Object> house, Map<String, Object> body) {
        for (String f : new String[]{"title", "communityId", "communityName", "bedroomNum", "sittingroomNum", "bathroomNum",
                "sellPrice", "rentPrice", "isWholeRent", "areaSize", "orientation", "mainImg", "vrImg", "vrUrl"}) {
            if (body.containsKey(f)) house.put(f, body.get(f));
        }
        // The form sends the selling points' values; the house keeps them as labels (des, value).
        if (body.containsKey("sellPointLabelList")) {
            List<Object> labels = new ArrayList<>();
            for (Object value : asList(body.get("sellPointLabelList"))) {
                for (Map<String, Object> l : st.where("labels", l -> "sellPoint".equals(l.get("type")) && str(value).equals(str(l.get("value"))))) {
                    labels.add(map("des", l.get("des"), "value", l.get("value")));
                }
            }
            house.put("sellPointLabelList", labels);
        }
        house.put("houseType", str(house.get("bedroomNum")) + "室" + str(house.get("sittingroomNum")) + "厅"
                + str(house.get("bathroomNum")) + "卫");
        List<Object> imgs = new ArrayList<>(asList(house.get("imgList")));
        for (Object url : asList(body.containsKey("imgList") ? body.get("imgList") : body.get("addImgList"))) {
            imgs.add(map("id", Store.randomHex(8), "url", url));
        }
        List<Object> del = asList(body.get("delImgList"));
        imgs.removeIf(i -> del.contains(asMap(i).get("url")));
        house.put("imgList", imgs);
        List<Object> videos = new ArrayList<>(asList(house.get("videoList")));
        for (Object v : asList(body.containsKey("videoList") ? body.get("videoList") : body.get("addVideoList"))) {
            Map<String, Object> video = new LinkedHashMap<>(asMap(v));
            video.putIfAbsent("id", Store.randomHex(8));
            videos.add(video);
        }
        List<Object> delVideos = asList(body.get("delVideoList"));
        videos.removeIf(v -> delVideos.stream().anyMatch(d -> str(asMap(d).get("url")).equals(str(asMap(v).get("url")))));
        house.put("videoList", videos);
    }

    /** A house as NetShopHouseModel reads it (houseId is the id the edit screen sends back). */
    private static Map<String, Object> houseView(Map<String, Object> h) {
        Map<String, Object> out = new LinkedHashMap<>(h);
        out.put("houseId", h.get("id"));
        out.putIfAbsent("sellPointLabelList", new ArrayList<>());
        return out;
    }

    private static Map<String, Object> ownHouse(Store st, Req r, String id) {
        Map<String, Object> house = st.find("eshopHouses", id);
        return house != null && str(house.get("brokerId")).equals(str(r.account().get("id"))) ? house : null;
    }

    private static Map<String, Object> setHouseState(Store st, Req r, int state) {
        Map<String, Object> house = ownHouse(st, r, r.param("id"));
        if (house == null) return error(400, "房源不存在");
        house.put("houseState", state);
        return result(null);
    }

    private static Map<String, Object> needs(Store st, Req r, String kind) {
        String brokerId = str(r.account().get("id"));
        List<Map<String, Object>> list = st.where("eshopNeeds",
                n -> kind.equals(n.get("kind")) && brokerId.equals(str(n.get("brokerId"))));
        return resultPage(r.page(each(newestFirst(list, "createTime"), n -> Store.without(n, "brokerId", "kind"))));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> records, String field) {
        List<Map<String, Object>> out = new ArrayList<>(records);
        out.sort(Comparator.comparing((Map<String, Object> x) -> str(x.get(field))).reversed());
        return out;
    }

    /*============================== channel ==============================*/

    private static void registerChannel(StubServer s, Store st) {

        /*---------- companies and shops (ChannelCompany(Shop)ListActivity, OpenCompanyShopActivity) ----------*/
        s.api("channel/brokerOrgan/companyList", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            List<Map<String, Object>> companies = r.like(st.where("organs", o -> "brokerCompany".equals(o.get("kind"))
                    && str(o.get("cityCode")).equals(str(me.get("cityCode")))), "name", "name");
            Req.Page page = r.page(each(companies, NetShopChannelEndpoints::organView));
            return ok(map("total", page.total, "list", page.items));
        });
        s.api("brokerOrgan/storeList", r -> {
            if (!r.has("parentId")) return fail("请先选择经纪公司");
            List<Map<String, Object>> stores = st.where("organs", o -> "brokerStore".equals(o.get("kind"))
                    && r.param("parentId").equals(str(o.get("parentId"))));
            Req.Page page = r.page(each(stores, NetShopChannelEndpoints::organView));
            return ok(map("total", page.total, "list", page.items));
        });
        s.api("channel/brokerOrgan/addCompany", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            String name = r.param("companyName", "").trim();
            if (name.isEmpty()) return fail("请输入公司名称");
            if (!r.has("accountName") || !r.has("mobilePhone")) return fail("请输入负责人及电话");
            if (st.first("organs", "name", name) != null) return fail("该公司已存在");
            Map<String, Object> company = map("kind", "brokerCompany", "name", name, "shortName", r.param("shortName"),
                    "licenseCode", r.param("licenseCode"), "cityCode", me.get("cityCode"), "parentId", "",
                    "organizeType", 4, "channelAccountId", me.get("id"),
                    "managers", new ArrayList<>(List.of(map("managerName", r.param("accountName"), "mobilephone", r.param("mobilePhone")))));
            if (!r.files.isEmpty()) {
                company.put("logo", "file/logo/" + r.files.get(0).fileName);
            }
            st.add("organs", company);
            return ok(null);
        });
        s.api("channel/brokerOrgan/addStore", r -> {
            String storeName = r.param("storeName", "").trim();
            if (storeName.isEmpty()) return fail("请输入门店名称");
            Map<String, Object> company = st.find("organs", r.param("companyId"));
            if (company == null || !"brokerCompany".equals(company.get("kind"))) return fail("请选择经纪公司");
            if (!st.where("organs", o -> storeName.equals(o.get("name")) && str(company.get("id")).equals(str(o.get("parentId")))).isEmpty()) {
                return fail("该门店已存在");
            }
            st.add("organs", map("kind", "brokerStore", "name", storeName, "cityCode", company.get("cityCode"),
                    "parentId", company.get("id"), "organizeType", 5, "businessCircleId", r.param("businessCircleId"),
                    "managers", new ArrayList<>(List.of(map("managerName", r.param("accountName"), "mobilephone", r.param("mobilePhone"))))));
            return ok(null);
        });
        s.api("channel/businessCircle/mainManage", r -> {
            Req.Page page = r.page(each(r.like(st.list("businessCircles"), "name", "name"), b -> pick(b, "id", "name")));
            return ok(map("total", page.total, "list", page.items));
        });

        /*---------- projects a channel can report (ChannelReportHouseListActivity, AgencyReport) ----------*/
        s.api("channel/queryHaveProjectCitys", r -> {
            Map<String, Map<String, Object>> cities = new LinkedHashMap<>();
            for (Map<String, Object> p : st.list("channelProjects")) {
                Map<String, Object> city = cities.computeIfAbsent(str(p.get("cityName")),
                        c -> map("projectCityName", c, "projectDistrictList", new ArrayList<>()));
                List<Object> districts = asList(city.get("projectDistrictList"));
                if (districts.stream().noneMatch(d -> str(asMap(d).get("districtName")).equals(str(p.get("countyName"))))) {
                    districts.add(map("districtName", p.get("countyName")));
                }
            }
            return ok(new ArrayList<>(cities.values()));
        });
        s.api("channel/project/canReportList", r -> {
            List<Map<String, Object>> list = st.where("channelProjects", p ->
                    (!r.has("projectCity") || r.param("projectCity").equals(str(p.get("cityName"))))
                            && (!r.has("projectDistrict") || r.param("projectDistrict").equals(str(p.get("countyName"))))
                            && (!r.has("projectType") || "0".equals(r.param("projectType")) || r.param("projectType").equals(str(p.get("projectType")))));
            Req.Page page = r.page(each(r.like(list, "projectName", "qryName"), p -> new LinkedHashMap<>(p)));
            return ok(map("total", page.total, "list", page.items));
        });

        /*---------- report on a broker's behalf (AgencyReportActivity) ----------*/
        s.api("channel/reportCustomer/replaceBroker", r -> report(st, r, List.of(r.param("projectId", ""))));
        s.api("channel/reportCustomer/replaceBrokerMultiple", r -> {
            List<String> ids = new ArrayList<>();
            for (String id : r.param("projectIdArr", "").replace("[", "").replace("]", "").split(",")) {
                if (!id.trim().isEmpty()) ids.add(id.trim());
            }
            return report(st, r, ids);
        });

        /*---------- statistics (CompanyShopStatisticsActivity, CompanyShopAllStatisticsActivity) ----------*/
        s.api("channel/statistics/summary", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            List<Map<String, Object>> companies = st.where("organs", o -> "brokerCompany".equals(o.get("kind"))
                    && str(o.get("cityCode")).equals(str(me.get("cityCode"))));
            List<String> companyIds = new ArrayList<>();
            for (Map<String, Object> c : companies) companyIds.add(str(c.get("id")));
            int stores = st.where("organs", o -> "brokerStore".equals(o.get("kind")) && companyIds.contains(str(o.get("parentId")))).size();
            int brokers = st.where("accounts", a -> companyIds.contains(str(a.get("companyId")))).size();
            return ok(map("companyQuantity", companies.size(), "storeQuantity", stores, "brokerQuantity", brokers));
        });
        s.api("channel/statistics/projectPreparation/companyRanking", r -> ranking(st, r, "channelReports", "company", false));
        s.api("channel/statistics/projectPreparation/storeRanking", r -> ranking(st, r, "channelReports", "store", false));
        s.api("channel/statistics/projectPreparation/brokerRanking", r -> ranking(st, r, "channelReports", "broker", false));
        s.api("channel/statistics/projectOrder/company", r -> ranking(st, r, "channelOrders", "company", true));
        s.api("channel/statistics/projectOrder/store", r -> ranking(st, r, "channelOrders", "store", true));
        s.api("channel/statistics/projectOrder/broker", r -> ranking(st, r, "channelOrders", "broker", true));
    }

    private static Map<String, Object> organView(Map<String, Object> o) {
        return map("organId", o.get("id"), "organName", o.get("name"));
    }

    private static Map<String, Object> report(Store st, Req r, List<String> projectIds) {
        Map<String, Object> me = r.account();
        if (me == null) return fail("用户未登录");
        Map<String, Object> shop = st.find("organs", r.param("brokerStoreId"));
        if (shop == null || !"brokerStore".equals(shop.get("kind"))) return fail("请选择经纪人门店");
        if (!r.has("brokerName") || !r.has("brokerPhone")) return fail("请输入经纪人信息");
        if (!r.has("customName") || !r.has("customMobilephone")) return fail("请输入客户信息");
        if (projectIds.isEmpty()) return fail("请选择楼盘");
        for (String id : projectIds) {
            if (st.first("channelProjects", "projectId", id) == null) return fail("楼盘不存在");
            boolean reported = !st.where("channelReports", x -> id.equals(x.get("projectId"))
                    && r.param("customMobilephone").equals(x.get("customMobilephone"))).isEmpty();
            if (reported) return fail("该客户已在此楼盘报备");
        }
        Map<String, Object> company = st.find("organs", shop.get("parentId"));
        for (String id : projectIds) {
            Map<String, Object> record = r.fields("brokerName", "brokerPhone", "customName", "customMobilephone", "customSex",
                    "customBudget", "modelType", "projectType", "modelArea", "importanceDegree", "remark", "reportStatus", "arriveTime");
            record.put("projectId", id);
            record.put("channelAccountId", me.get("id"));
            record.put("brokerStoreId", shop.get("id"));
            record.put("brokerStoreName", shop.get("name"));
            record.put("brokerCompanyId", company == null ? null : company.get("id"));
            record.put("brokerCompanyName", company == null ? null : company.get("name"));
            record.put("visited", false);
            record.put("createTime", now());
            st.add("channelReports", record);
        }
        return ok(null);
    }

    /**
     * Rankings of a channel's reports (preparation and visit counts) or orders (counts per stage),
     * grouped by company, shop or broker, within the last intervalDays days (0: all time), most first.
     */
    private static Map<String, Object> ranking(Store st, Req r, String collection, String by, boolean orders) {
        Map<String, Object> me = r.account();
        if (me == null) return fail("用户未登录");
        int days = r.intParam("intervalDays", 0);
        long since = days > 0 ? now() - days * 86400L : 0;
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> x : st.where(collection, x -> str(me.get("id")).equals(str(x.get("channelAccountId")))
                && ((Number) x.getOrDefault("createTime", 0)).longValue() >= since)) {
            String key = "company".equals(by) ? str(x.get("brokerCompanyName"))
                    : "store".equals(by) ? str(x.get("brokerStoreName")) : str(x.get("brokerPhone"));
            Map<String, Object> g = groups.computeIfAbsent(key, k -> map("brokerCompanyName", x.get("brokerCompanyName"),
                    "brokerStoreName", "company".equals(by) ? null : x.get("brokerStoreName"),
                    "brokerName", "broker".equals(by) ? x.get("brokerName") : null, "brokerHeadImg", x.get("brokerHeadImg"),
                    "preparationTimes", 0, "visitTimes", 0, "confirmHouseTimes", 0, "earnestTimes", 0,
                    "groupbyTimes", 0, "subscriptionTimes", 0, "signingTimes", 0, "total", 0));
            if (orders) {
                String stage = str(x.get("stage")) + "Times";
                if (g.containsKey(stage)) g.put(stage, ((Number) g.get(stage)).intValue() + 1);
            } else {
                g.put("preparationTimes", ((Number) g.get("preparationTimes")).intValue() + 1);
                if (Boolean.TRUE.equals(x.get("visited"))) g.put("visitTimes", ((Number) g.get("visitTimes")).intValue() + 1);
            }
            g.put("total", ((Number) g.get("total")).intValue() + 1);
        }
        List<Map<String, Object>> list = new ArrayList<>(groups.values());
        list.sort(Comparator.comparing((Map<String, Object> g) -> ((Number) g.get("total")).intValue()).reversed());
        Req.Page page = r.page(each(list, g -> Store.without(g, "total")));
        return ok(map("total", page.total, "list", page.items));
    }
}
