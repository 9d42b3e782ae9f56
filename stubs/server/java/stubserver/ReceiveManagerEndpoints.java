// Stand-in for the app's backend, which can't be had here: the endpoints of the on-site receiver
// (receivelibrary), the manager (managerlibrary) and the personal centre (minelibrary).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.Store.asList;
import static stubserver.Store.asMap;
import static stubserver.Store.isBlank;
import static stubserver.Store.map;
import static stubserver.Store.str;
import static stubserver.StubServer.each;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.pick;

/**
 * Projects are records of "dockProjects": a receiver works on the projects whose organId is his
 * organizeId, a manager on those of his city company (cityCompanyId = his companyId). Reported
 * clients are "dockCustomers" with a stage (1 reported, 2 accepted, 3 visited, 4 deposit,
 * 5 recognition, 6 subscription, 7 signed) and invalid (0, 1 report refused, 2 arrival refused); the
 * orders a receiver records are "dockTransactions" (stage 4 to 7, a group purchase counts as a
 * deposit); commission settlements are "settlements"; feedback goes to "feedbacks".
 */
final class ReceiveManagerEndpoints {

    private ReceiveManagerEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        /*---------- receiver: projects and clients to handle (ReceiveMainActivity) ----------*/
        s.api("docker/getDockerProject", r -> {
            if (r.account() == null) return fail("用户未登录");
            return ok(each(projectsOf(st, r.account()), p -> map("projectId", p.get("id"), "projectName", p.get("projectName"))));
        });
        s.api("docker/getDockingCustomers", r -> {
            if (!r.has("projectId")) return fail("请选择项目");
            int stage = r.intParam("stage", 1);
            return ok(pageData(r, clients(st, r, c -> num(c.get("stage")) == stage && num(c.get("invalid")) == 0)));
        });
        // "" or 0: every client of the project that is still valid; otherwise that stage (3: visited, and on)
        s.api("docker/getDockingCustomersRecord", r -> {
            if (!r.has("projectId")) return fail("请选择项目");
            int stage = r.intParam("stage", 0);
            return ok(pageData(r, clients(st, r, c -> num(c.get("invalid")) == 0
                    && (stage == 0 || (stage == 3 ? num(c.get("stage")) >= 3 : num(c.get("stage")) == stage)))));
        });
        s.api("docker/getInvalidCustomInfo", r -> {
            if (!r.has("projectId")) return fail("请选择项目");
            return ok(pageData(r, clients(st, r, c -> num(c.get("invalid")) != 0)));
        });
        s.api("docker/queryCustomInputDetails", r -> {
            Map<String, Object> c = st.find("dockCustomers", r.param("customRecordId"));
            if (c == null) return fail("客户不存在");
            Map<String, Object> out = clientView(st, c);
            Map<String, Object> broker = st.find("accounts", c.get("brokerId"));
            Map<String, Object> project = st.find("dockProjects", c.get("projectId"));
            out.putAll(pick(c, "sex", "customBudget", "modelType", "modelArea", "note"));
            out.put("projectName", project == null ? "" : project.get("projectName"));
            out.put("projectType", project == null ? "" : project.get("projectType"));
            out.put("brokerAccountMobilephone", broker == null ? "" : broker.get("mobilephone"));
            out.put("recordCode", "BB" + c.get("id"));
            List<Object> log = new ArrayList<>();
            for (Object o : asList(c.get("log"))) {
                Map<String, Object> entry = asMap(o);
                log.add(map("customRecordId", c.get("id"), "recordName", entry.get("recordName"), "operateTime", entry.get("operateTime"),
                        "processCarryInfo", map("processCarryAccountName", entry.get("accountName"))));
            }
            out.put("processInfoList", log);
            return ok(out);
        });

        /*---------- receiver: actions on one client or several (customRecordIdMul) ----------*/
        s.api("docker/reportEffective", r -> move(st, r, 1, c -> c.put("stage", 2L), "报备有效"));
        s.api("docker/reportInvalidve", r -> move(st, r, 1, c -> c.put("invalid", 1L), "报备无效"));
        s.api("docker/customVisit", r -> move(st, r, 1, c -> c.put("stage", 3L), "确认到访"));
        s.api("docker/visitInvalid", r -> move(st, r, 2, c -> c.put("invalid", 2L), "到访无效"));
        s.api("docker/visitEffective", r -> {
            // a protected client's arrival needs the full phone, checked against the report
            for (Map<String, Object> c : targets(st, r)) {
                if (num(c.get("brokerCustomProtect")) == 2 && !str(c.get("customMobilephone")).equals(r.param("customMobileNew", ""))) {
                    return fail("请先验证客户手机号");
                }
            }
            return move(st, r, 2, c -> c.put("stage", 3L), "确认到访");
        });
        s.api("docker/customVerification", r -> {
            Map<String, Object> c = st.find("dockCustomers", r.param("customRecordId"));
            if (c == null) return fail("客户不存在");
            if (!r.has("customMobilephone")) return fail("请输入手机号");
            Map<String, Object> reply = ok(null);
            reply.put("state", str(c.get("customMobilephone")).equals(r.param("customMobilephone").trim()) ? 1 : 2);
            return reply;
        });

        /*---------- receiver: orders of a visited client ----------*/
        s.api("docker/transactionInfo/list", r -> {
            int stage = r.intParam("stage", 0);
            List<Map<String, Object>> orders = r.filter(st.where("dockTransactions", t -> num(t.get("stage")) == stage),
                    "projectId", "customRecordId");
            Req.Page page = r.page(orders);
            Map<String, Object> reply = ok(null);
            reply.put("dataPage", map("total", page.total, "list", each(asMaps(page.items), t -> orderView(st, t))));
            return reply;
        });
        s.api("docker/getSomeRecordInput", r -> {
            List<Map<String, Object>> orders = st.where("dockTransactions", t -> str(t.get("customRecordId")).equals(r.param("customRecordId", "")));
            Map<String, Object> last = orders.isEmpty() ? map() : orders.get(orders.size() - 1);
            return ok(map("customerIdentityId", last.get("customIdentityId"), "buildingNo", last.get("buildingNo"),
                    "unitNo", last.get("unitNo"), "houseNo", last.get("houseNo")));
        });
        s.api("docker/addEarnest", r -> addOrder(st, r, 4, "earnestOrderNo", "amount"));
        s.api("docker/addGroupPurchase", r -> addOrder(st, r, 4, "groupPurchaseOrderNo", "amount", "serviceCharge"));
        s.api("docker/addConfirmHouse", r -> addOrder(st, r, 5, "comirmHouseOrderNo", "amount"));
        s.api("docker/subscription/add", r -> addOrder(st, r, 6, "subscripNo", "amount", "downPolicyId", "sformat",
                "customSubscripTotalPrice", "houseArea", "buildArea"));
        s.api("docker/addSigning", r -> addOrder(st, r, 7, "customSignNo", "customSignTotalPrice", "preSettleTime", "sformat",
                "houseArea", "buildArea"));
        s.api("commission/getHavePolicyProTypes", r -> {
            Map<String, Object> project = st.find("dockProjects", r.param("projectId"));
            return project == null ? fail("项目不存在") : ok(asList(project.get("policyTypes")));
        });
        s.api("docker/getCommissionPolicy/byProject", r -> {
            Map<String, Object> project = st.find("dockProjects", r.param("projectId"));
            return project == null ? fail("项目不存在") : ok(asList(project.get("commissionPolicies")));
        });

        /*---------- receiver: commission settlement (SettlementManagerActivity) ----------*/
        s.api("docker/settlement/getWaitSettleOrderList", r -> {
            // recordCode011: subscription orders, recordCode012: signed orders; no project: all of the receiver's
            int stage = "recordCode011".equals(r.param("statementRecordCode")) ? 6 : 7;
            List<String> projects = projectIds(st, r);
            List<Map<String, Object>> orders = r.like(st.where("dockTransactions", t -> num(t.get("stage")) == stage
                    && isBlank(str(t.get("settlementId"))) && projects.contains(str(t.get("projectId")))), "customName", "keyword");
            Req.Page page = r.page(orders);
            return ok(map("total", page.total, "list", each(asMaps(page.items), t -> signOrderView(st, t))));
        });
        s.api("docker/settlement/modifyUpCommission", r -> {
            Map<String, Object> order = st.find("dockTransactions", r.param("orderId"));
            if (order == null || num(order.get("stage")) < 6) return fail("订单不存在");
            if (!isBlank(str(order.get("settlementId")))) return fail("订单已结算");
            try {
                double amount = Double.parseDouble(r.param("modifiedAmount", ""));
                if (amount < 0) return fail("请输入正确的金额");
                order.put("upCommissionPriceModified", amount);
            } catch (NumberFormatException e) {
                return fail("请输入正确的金额");
            }
            return ok(null);
        });
        s.api("docker/settlement/getInvoiceInfo", r -> {
            Map<String, Object> project = st.find("dockProjects", r.param("projectId"));
            if (project == null) return fail("项目不存在");
            List<Map<String, Object>> done = st.where("settlements", x -> str(x.get("projectId")).equals(str(project.get("id"))));
            Map<String, Object> last = done.isEmpty() ? asMap(project.get("invoice")) : done.get(done.size() - 1);
            return ok(pick(last, "invoiceTitle", "taxNumber", "bankAccount", "openingBank"));
        });
        s.api("docker/settlement/addSettlement", r -> {
            Map<String, Object> project = st.find("dockProjects", r.param("projectId"));
            if (project == null) return fail("项目不存在");
            for (String name : new String[]{"orderIds", "invoiceTitle", "taxNumber", "bankAccount", "openingBank"}) {
                if (!r.has(name)) return fail("请填写完整的开票信息");
            }
            synchronized (st.lock()) {
                List<Map<String, Object>> orders = new ArrayList<>();
                for (String id : r.param("orderIds").split(",")) {
                    Map<String, Object> order = st.find("dockTransactions", id.trim());
                    if (order == null || num(order.get("stage")) < 6 || !isBlank(str(order.get("settlementId")))) {
                        return fail("订单不存在或已结算");
                    }
                    orders.add(order);
                }
                Map<String, Object> settlement = r.fields("projectId", "invoiceTitle", "taxNumber", "bankAccount", "openingBank",
                        "companyAddress", "companyPhone");
                settlement.put("id", st.newId());
                settlement.put("settlementNo", "JS" + settlement.get("id"));
                settlement.put("createTime", now());
                settlement.put("receiverId", r.account() == null ? "" : r.account().get("id"));
                settlement.put("receiveMoneyState", 0L);
                settlement.put("invoiceState", 0L);
                settlement.put("orderIds", new ArrayList<>(Arrays.asList(r.param("orderIds").split(","))));
                st.add("settlements", settlement);
                for (Map<String, Object> order : orders) order.put("settlementId", settlement.get("id"));
                return ok(null);
            }
        });
        s.api("docker/settlement/getCommissionSettlementList", r -> {
            List<String> projects = projectIds(st, r);
            Req.Page page = r.page(st.where("settlements", x -> projects.contains(str(x.get("projectId")))));
            return ok(map("total", page.total, "list", each(asMaps(page.items), x -> settlementView(st, x))));
        });
        s.api("docker/settlement/detail", r -> {
            Map<String, Object> x = st.find("settlements", r.param("id"));
            if (x == null) return fail("结算单不存在");
            Map<String, Object> out = settlementView(st, x);
            out.putAll(pick(x, "invoiceTitle", "taxNumber", "bankAccount", "openingBank", "companyAddress", "companyPhone"));
            List<Object> orders = new ArrayList<>();
            for (Map<String, Object> t : ordersOf(st, x)) orders.add(signOrderView(st, t));
            out.put("signOrderList", orders);
            return ok(out);
        });

        /*---------- receiver: brokers to chat with ----------*/
        s.api("docker/getBrokerList", r -> {
            List<Map<String, Object>> brokers = st.where("accounts", a -> {
                int role = LoginEndpoints.roleType(a);
                return role >= 1 && role <= 3;
            });
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> a : brokers) {
                Map<String, Object> company = st.find("organs", a.get("companyId"));
                String companyName = company == null ? "" : str(company.get("name"));
                if (contains(companyName, r.param("companyName")) && contains(str(a.get("organizeName")), r.param("storeName"))
                        && contains(str(a.get("nickName")), r.param("brokerName"))) {
                    rows.add(map("brokerId", a.get("id"), "brokerName", a.get("nickName"), "brokerHeadimg", a.get("headImg"),
                            "companyName", companyName, "storeName", a.get("organizeName")));
                }
            }
            Req.Page page = r.page(rows);
            return ok(map("total", page.total, "list", page.items));
        });

        /*---------- manager ----------*/
        s.api("project/queryAdminProxyProject", r -> {
            if (r.account() == null) return fail("用户未登录");
            return ok(each(projectsOf(st, r.account()), p -> map("projectId", p.get("id"), "projectName", p.get("projectName"))));
        });
        s.api("project/queryCityCompany", r -> ok(each(st.where("organs", o -> "cityCompany".equals(o.get("kind"))),
                o -> map("cityCompanyId", o.get("id"), "cityCompanyName", o.get("name")))));
        s.api("project/queryCityAdminProjectList", r -> projectPage(st, r, r.has("cityCompanyId")
                ? p -> r.param("cityCompanyId").equals(str(p.get("cityCompanyId"))) : p -> r.account() != null && projectsOf(st, r.account()).contains(p)));
        s.api("project/queryAgencyAdminProjectList", r -> projectPage(st, r, p -> r.account() != null && projectsOf(st, r.account()).contains(p)));
        s.api("manageCon/findSalesInformation", r -> {
            if (r.account() == null) return fail("用户未登录");
            List<Map<String, Object>> cs = managerClients(st, r);
            int registered = cs.size();
            int reported = count(cs, c -> num(c.get("stage")) >= 2);
            int visited = count(cs, c -> num(c.get("stage")) >= 3);
            Map<String, Object> reply = ok(null);
            reply.put("registrationCustomerCount", String.valueOf(registered));
            reply.put("reportCustomerCount", String.valueOf(reported));
            reply.put("visitCustomerCount", String.valueOf(visited));
            reply.put("depositCustomerCount", String.valueOf(count(cs, c -> num(c.get("stage")) >= 4)));
            reply.put("recognitionCustomerCount", String.valueOf(count(cs, c -> num(c.get("stage")) >= 5)));
            reply.put("subscribeCustomerCount", String.valueOf(count(cs, c -> num(c.get("stage")) >= 6)));
            reply.put("signcontractoCustomerCount", String.valueOf(count(cs, c -> num(c.get("stage")) >= 7)));
            reply.put("registrationConversionRatio", ratio(reported, registered));
            reply.put("reportConversionRatio", ratio(visited, reported));
            reply.put("visitConversionRatio", ratio(count(cs, c -> num(c.get("stage")) >= 7), visited));
            return reply;
        });
        s.api("manageCon/findSalesRecordsList", r -> {
            if (r.account() == null) return fail("用户未登录");
            int stage = r.intParam("stage", 0);
            List<Map<String, Object>> cs = managerClients(st, r);
            cs.removeIf(c -> stage > 0 && stage != 50 && num(c.get("stage")) < stage); // 50: every stage (the search)
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : cs) {
                Map<String, Object> broker = st.find("accounts", c.get("brokerId"));
                Map<String, Object> project = st.find("dockProjects", c.get("projectId"));
                Map<String, Object> row = map("customRecordId", c.get("id"), "customName", c.get("customName"),
                        "customMobilephone", c.get("customMobilephone"), "customSex", c.get("sex"), "recordTime", c.get("stageTime"),
                        "projectId", c.get("projectId"), "projectName", project == null ? "" : project.get("projectName"),
                        "brokerName", broker == null ? "" : broker.get("nickName"), "brokerMobilephone", broker == null ? "" : broker.get("mobilephone"),
                        "stageType", str(c.get("stage")), "state", c.get("stage"));
                if (contains(str(row.get("customName")), r.param("likeName")) || contains(str(row.get("brokerName")), r.param("likeName"))) rows.add(row);
            }
            Req.Page page = r.page(rows);
            Map<String, Object> reply = ok(null);
            reply.put("dataPage", map("total", page.total, "pageNum", page.pageNo, "pageSize", page.pageSize, "pages", page.pages,
                    "size", page.items.size(), "list", page.items));
            return reply;
        });
        s.api("manageCon/statis/customer", r -> statistics(st, r, new String[]{"registrationCustomerCount", "reportCustomerCount", "visitCustomerCount"},
                new int[]{1, 2, 3}));
        s.api("manageCon/statis/sales", r -> statistics(st, r, new String[]{"depositCustomerCount", "recognitionCustomerCount",
                "subscribeCustomerCount", "signcontractoCustomerCount"}, new int[]{4, 5, 6, 7}));

        /*---------- personal centre ----------*/
        s.api("userInfo/appLogout", r -> r.account() == null ? fail("用户未登录") : ok(null));
        s.api("account/logoff", r -> {
            Map<String, Object> account = r.account();
            if (account == null) return fail("用户未登录");
            account.put("loggedOff", true);
            return ok(null);
        });
        s.api("userInfo/shiftCurrentInfo", r -> {
            Map<String, Object> account = r.account();
            if (account == null) return fail("用户未登录");
            for (String field : new String[]{"nickName", "signature", "sex", "birthday"}) {
                if (r.has(field)) account.put(field, r.param(field).trim());
            }
            for (Req.Part part : r.files) {
                account.put("headImg", saveFile(st, s, "head", part));
            }
            return ok(map("headImg", account.get("headImg"), "nickName", account.get("nickName")));
        });
        s.api("browse/uploadQrCode", r -> {
            Map<String, Object> account = r.account();
            if (account == null) return fail("用户未登录");
            if (r.files.isEmpty()) return fail("请选择二维码图片");
            account.put("qrCode", saveFile(st, s, "qr", r.files.get(0)));
            return ok(null);
        });
        s.api("feedback/subFeedback", r -> {
            Map<String, Object> account = r.account();
            if (account == null) return fail("用户未登录");
            Map<String, Object> feedback = r.fields();
            feedback.put("accountId", account.get("id"));
            List<Object> images = new ArrayList<>();
            for (Req.Part part : r.files) images.add(saveFile(st, s, "feedback", part));
            feedback.put("images", images);
            if (isBlank(str(feedback.get("feedbackDescribe")))) return fail("请输入反馈内容");
            st.add("feedbacks", feedback);
            return ok(null);
        });
    }

    /*============================== helpers ==============================*/

    /** The projects an account works on: its own site (receiver) or its city company's (manager). */
    static List<Map<String, Object>> projectsOf(Store st, Map<String, Object> account) {
        int role = LoginEndpoints.roleType(account);
        if (role == 101) {
            return st.where("dockProjects", p -> str(p.get("organId")).equals(str(account.get("organizeId"))));
        }
        return st.where("dockProjects", p -> str(p.get("cityCompanyId")).equals(str(account.get("companyId"))));
    }

    /** The projectId asked for, else every project of the caller. */
    private static List<String> projectIds(Store st, Req r) {
        List<String> ids = new ArrayList<>();
        if (r.has("projectId")) {
            ids.add(r.param("projectId"));
        } else if (r.account() != null) {
            for (Map<String, Object> p : projectsOf(st, r.account())) ids.add(str(p.get("id")));
        }
        return ids;
    }

    private static List<Map<String, Object>> clients(Store st, Req r, Predicate<Map<String, Object>> test) {
        String project = r.param("projectId", "");
        List<Map<String, Object>> out = st.where("dockCustomers", c -> project.equals(str(c.get("projectId"))) && test.test(c));
        List<Map<String, Object>> named = new ArrayList<>();
        for (Map<String, Object> c : out) {
            if (contains(str(c.get("customName")), r.param("qryName")) || contains(str(c.get("customMobilephone")), r.param("qryName"))) {
                named.add(c);
            }
        }
        named.sort(Comparator.comparing((Map<String, Object> c) -> str(c.get("stageTime"))).reversed());
        return named;
    }

    private static Map<String, Object> pageData(Req r, List<Map<String, Object>> clients) {
        Req.Page page = r.page(clients);
        return map("total", page.total, "list", each(asMaps(page.items), c -> clientView(r.store, c)));
    }

    private static Map<String, Object> clientView(Store st, Map<String, Object> c) {
        Map<String, Object> broker = st.find("accounts", c.get("brokerId"));
        return map("customRecordId", Long.parseLong(str(c.get("id"))), "customName", c.get("customName"),
                "customMobilephone", c.get("customMobilephone"), "brokerAccountName", broker == null ? "" : broker.get("nickName"),
                "brokerOrganizeName", broker == null ? "" : broker.get("organizeName"), "stageTime", c.get("stageTime"),
                "expectedVisitTime", c.get("expectedVisitTime"), "brokerCustomProtect", c.get("brokerCustomProtect"),
                "stageState", c.get("invalid"));
    }

    private static List<Map<String, Object>> targets(Store st, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        String mul = r.param("customRecordIdMul", "");
        for (String id : (isBlank(mul) ? r.param("customRecordId", "") : mul).split(",")) {
            Map<String, Object> c = st.find("dockCustomers", id.trim());
            if (c != null) out.add(c);
        }
        return out;
    }

    /** Moves the named clients, which must all be valid and at stage from, and logs the step. */
    private static Object move(Store st, Req r, int from, java.util.function.Consumer<Map<String, Object>> change, String step) {
        synchronized (st.lock()) {
            List<Map<String, Object>> cs = targets(st, r);
            if (cs.isEmpty()) return fail("客户不存在");
            for (Map<String, Object> c : cs) {
                if (num(c.get("stage")) != from || num(c.get("invalid")) != 0) return fail("客户" + c.get("customName") + "状态已变化，请刷新");
            }
            for (Map<String, Object> c : cs) {
                change.accept(c);
                c.put("stageTime", now());
                if (r.has("customMobileNew")) c.put("customMobilephone", r.param("customMobileNew").trim());
                log(r, c, step);
            }
            return ok(null);
        }
    }

    @SuppressWarnings("unchecked")
    private static void log(Req r, Map<String, Object> c, String step) {
        List<Object> log = c.get("log") instanceof List ? (List<Object>) c.get("log") : new ArrayList<>();
        log.add(map("recordName", step, "operateTime", now(), "accountName", r.account() == null ? "" : r.account().get("nickName")));
        c.put("log", log);
    }

    /** Records an order of a visited client; the client reaches the order's stage. */
    private static Object addOrder(Store st, Req r, int stage, String noField, String... fields) {
        Map<String, Object> c = st.find("dockCustomers", r.param("customRecordId"));
        if (c == null || !str(c.get("projectId")).equals(r.param("projectId", ""))) return fail("客户不存在");
        if (num(c.get("stage")) < 3 || num(c.get("invalid")) != 0) return fail("客户未到访");
        if (!r.has(noField)) return fail("请输入单号");
        Map<String, Object> order = r.fields(fields);
        order.putAll(r.fields("projectId", "customRecordId", "customIdentityId", "reserveTime", "buildingNo", "unitNo", "houseNo"));
        order.put("stage", (long) stage);
        order.put("orderNo", r.param(noField).trim());
        order.put("receiverId", r.account() == null ? "" : r.account().get("id"));
        if (stage >= 6) {
            // the uplift commission the developer owes on the order: its total price at the project's rate
            Map<String, Object> project = st.find("dockProjects", c.get("projectId"));
            double rate = project == null ? 0 : ((Number) project.getOrDefault("commissionRate", 0)).doubleValue();
            try {
                order.put("upCommissionPrice", (double) Math.round(Double.parseDouble(r.param(stage == 7 ? "customSignTotalPrice" : "customSubscripTotalPrice", "0")) * rate));
            } catch (NumberFormatException e) {
                order.put("upCommissionPrice", 0.0);
            }
        }
        st.add("dockTransactions", order);
        if (num(c.get("stage")) < stage) c.put("stage", (long) stage);
        log(r, c, noField);
        return ok(null);
    }

    private static Map<String, Object> orderView(Store st, Map<String, Object> t) {
        Map<String, Object> c = st.find("dockCustomers", t.get("customRecordId"));
        Map<String, Object> p = st.find("dockProjects", t.get("projectId"));
        Map<String, Object> broker = c == null ? null : st.find("accounts", c.get("brokerId"));
        return map("customRecordId", t.get("customRecordId"), "orderId", t.get("id"), "orderNo", t.get("orderNo"),
                "projectName", p == null ? "" : p.get("projectName"), "customName", c == null ? "" : c.get("customName"),
                "customMobilephone", c == null ? "" : c.get("customMobilephone"), "brokerName", broker == null ? "" : broker.get("nickName"),
                "brokerMobilephone", broker == null ? "" : broker.get("mobilephone"), "reserveTime", t.get("reserveTime"));
    }

    private static Map<String, Object> signOrderView(Store st, Map<String, Object> t) {
        Map<String, Object> view = orderView(st, t);
        Object up = t.getOrDefault("upCommissionPrice", 0);
        return map("signOrderId", t.get("id"), "signOrderNo", t.get("orderNo"), "customerName", view.get("customName"),
                "customerPhone", view.get("customMobilephone"), "brokerName", view.get("brokerName"), "brokerPhone", view.get("brokerMobilephone"),
                "upCommissionPrice", up, "upCommissionPriceModified", t.getOrDefault("upCommissionPriceModified", up),
                "signTime", t.get("reserveTime"), "signTotalPrice", t.get(t.get("customSignTotalPrice") != null ? "customSignTotalPrice" : t.get("customSubscripTotalPrice") != null ? "customSubscripTotalPrice" : "totalPrice"));
    }

    private static List<Map<String, Object>> ordersOf(Store st, Map<String, Object> settlement) {
        return st.where("dockTransactions", t -> str(settlement.get("id")).equals(str(t.get("settlementId"))));
    }

    private static Map<String, Object> settlementView(Store st, Map<String, Object> x) {
        Map<String, Object> p = st.find("dockProjects", x.get("projectId"));
        Map<String, Object> receiver = st.find("accounts", x.get("receiverId"));
        double total = 0;
        List<Map<String, Object>> orders = ordersOf(st, x);
        for (Map<String, Object> t : orders) {
            total += ((Number) t.getOrDefault("upCommissionPriceModified", t.getOrDefault("upCommissionPrice", 0))).doubleValue();
        }
        return map("id", x.get("id"), "settlementNo", x.get("settlementNo"), "projectName", p == null ? "" : p.get("projectName"),
                "dockerName", receiver == null ? "" : receiver.get("nickName"), "dockerPhone", receiver == null ? "" : receiver.get("mobilephone"),
                "createTime", x.get("createTime"), "totalOrders", orders.size(), "totalAmount", total,
                "receiveMoneyState", x.get("receiveMoneyState"), "invoiceState", x.get("invoiceState"));
    }

    private static Object projectPage(Store st, Req r, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> projects = r.like(r.filter(st.where("dockProjects", test), "agencyStatus"), "projectName", "qryName");
        Req.Page page = r.page(projects);
        Map<String, Object> reply = ok(null);
        reply.put("dataPage", map("total", page.total, "list", each(asMaps(page.items), p -> {
            Map<String, Object> out = pick(p, "projectId=id", "projectName", "projectAddress", "projectAvgPrice", "agencyStatus",
                    "cityName", "countyName", "companyName", "projectType", "projectWyType");
            out.put("projectPriceType", 1);
            out.put("projectVrFlag", 0);
            out.put("projectShowFlag", 1);
            return out;
        })));
        return reply;
    }

    /** The clients of the manager's projects, or of the one projectId names. */
    private static List<Map<String, Object>> managerClients(Store st, Req r) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> p : projectsOf(st, r.account())) ids.add(str(p.get("id")));
        String project = r.param("projectId", "");
        return st.where("dockCustomers", c -> project.isEmpty() ? ids.contains(str(c.get("projectId"))) : project.equals(str(c.get("projectId"))));
    }

    /**
     * Counts per broker store and broker; each count field is the clients that reached its stage
     * (the manager's stages: 1 registered, 2 reported, 3 visited, 4 deposit ... 7 signed).
     */
    private static Object statistics(Store st, Req r, String[] fields, int[] stages) {
        if (r.account() == null) return fail("用户未登录");
        Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
        for (Map<String, Object> c : managerClients(st, r)) {
            Map<String, Object> broker = st.find("accounts", c.get("brokerId"));
            if (broker == null || num(c.get("invalid")) == 1) continue;
            Map<String, Object> row = stores.computeIfAbsent(str(broker.get("organizeId")), k -> {
                Map<String, Object> m = map("brokerStoreId", k, "brokerStoreName", broker.get("organizeName"), "brokerStatisList", new ArrayList<>());
                for (String f : fields) m.put(f, 0L);
                return m;
            });
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> brokers = (List<Map<String, Object>>) row.get("brokerStatisList");
            Map<String, Object> b = null;
            for (Map<String, Object> x : brokers) if (str(x.get("brokerId")).equals(str(broker.get("id")))) b = x;
            if (b == null) {
                b = map("brokerId", broker.get("id"), "brokerName", broker.get("nickName"));
                for (String f : fields) b.put(f, 0L);
                brokers.add(b);
            }
            for (int i = 0; i < fields.length; i++) {
                if (num(c.get("stage")) >= stages[i]) {
                    row.put(fields[i], (long) num(row.get(fields[i])) + 1);
                    b.put(fields[i], (long) num(b.get(fields[i])) + 1);
                }
            }
        }
        Req.Page page = r.page(new ArrayList<>(stores.values()));
        return ok(map("list", page.items));
    }

    private static String saveFile(Store st, StubServer s, String kind, Req.Part part) {
        String path = kind + "/" + st.newId() + (part.fileName != null && part.fileName.contains(".")
                ? part.fileName.substring(part.fileName.lastIndexOf('.')) : ".jpg");
        st.add("files", map("path", path, "contentType", part.contentType == null ? "image/jpeg" : part.contentType,
                "base64", Base64.getEncoder().encodeToString(part.bytes)));
        return s.baseUrl() + "file/" + path;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> asMaps(List<Object> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : items) out.add((Map<String, Object>) o);
        return out;
    }

    private static int count(List<Map<String, Object>> records, Predicate<Map<String, Object>> test) {
        int n = 0;
        for (Map<String, Object> x : records) if (test.test(x)) n++;
        return n;
    }

    private static String ratio(int part, int whole) {
        return whole == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.4f", part / (double) whole);
    }

    private static int num(Object value) {
        try {
            return (int) Double.parseDouble(str(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean contains(String text, String wanted) {
        return isBlank(wanted) || text.contains(wanted.trim());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
