// Stand-in for the app's backend, which can't be had here: the endpoints of the new-house agent part
// (com.briratro.agentlibrary): project list, dashboard counts, private clients, client reports and their
// records, visits, walk-ins, deals, commissions, sub-agents and net customers.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
import static stubserver.StubServer.okPage;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.resultPage;

/**
 * Collections: "agentProjects" (id, projectName, reportRequire [{configName, configValue}]);
 * "myClients" (an agent's private clients: accountId, customName, customMobilephone, customSex,
 * intention fields, note); "clientReports" (one client reported to one project: accountId,
 * projectId, state 1 saved/2 pending confirmation/3 reported, visited, protect, history of
 * {recordCode, recordName, operateTime}); "agentOrders" (deals of a report: stage 1 deposit,
 * 2 recognition, 3 subscription, 4 contract); "agentCommissions"; "onTourists" (walk-ins, stage
 * 1 registered online, 2 pushed by a free agent); "independentAgents" and "agentLabels" (an agent's
 * free agents and their labels); "netVisitors" and "netAppointments" (by mfBrokerId).
 */
final class AgentEndpoints {

    /** Reply code the report screen turns into a failure row of the result page. */
    static final String REPEATED = "200110";

    /**
     * These are the four intention fields. pick copies just these keys from a private client into
     * a new report, and from a report into the customIntention block of the detail replies.
     */
    private static final String[] INTENTION = {"customBudget", "modelType", "projectType", "modelArea"};

    private AgentEndpoints() {
    }

    /**
     * Each handler closes over the server's store st. Writes that first check for a duplicate and
     * then add a record run inside synchronized (st.lock()), so two requests can't both pass the
     * check. Reads that look up several related records are wrapped in locked(...) for the same
     * reason.
     */
    static void register(StubServer s) {
        Store st = s.store();

        /*---------- projects (HouseListData.getAgentHouseList, report project picker) ----------*/
        s.api("project/queryProxyProject", r -> {
            // The project list merges the agent part's own projects with house-part projects. A
            // house project is offered when its companyIds is not a list, or when that list
            // contains the caller's companyId in the form str gives it.
            if (r.account() == null) return fail("用户未登录");
            List<Map<String, Object>> projects = new ArrayList<>(st.list("agentProjects"));
            projects.addAll(st.where("projects", p -> !(p.get("companyIds") instanceof List)
                    || ((List<?>) p.get("companyIds")).contains(str(r.account().get("companyId")))));
            // Each row exposes the store id as projectId, the key the report screens send back.
            return ok(each(projects, p -> map("projectId", p.get("id"), "projectName", p.get("projectName"))));
        });
        s.api("project/queryProRestrictInfo", r -> {
            // project() looks in agentProjects first and then in projects, so an id present in
            // both resolves to the agent-part project.
            Map<String, Object> project = project(st, r.param("projectId"));
            if (project == null) return fail("楼盘不存在");
            // The reply is the project's reportRequire list. report() later treats every
            // configName in it as a request parameter that must be present.
            return ok(asList(project.get("reportRequire")));
        });

        /*---------- dashboard (ClientFragment3, ClientFragment2) ----------*/
        s.api("customerCon/getIndexInfos", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            // All counts come from the caller's own reports and are sent as strings. State 1
            // counts as waiting to report and state 2 as waiting for confirmation. Visited counts
            // every visited report whatever its state, while waiting-to-visit needs state 3 and no
            // visit.
            List<Map<String, Object>> reports = mine(st, "clientReports", me);
            Map<String, Object> reply = ok(null);
            reply.put("myCustomersCount", String.valueOf(mine(st, "myClients", me).size()));
            reply.put("waitReportCustomerCount", String.valueOf(count(reports, x -> state(x) == 1)));
            reply.put("waitConfirmReportCustomerCount", String.valueOf(count(reports, x -> state(x) == 2)));
            reply.put("alreadVistCustomerCount", String.valueOf(count(reports, x -> Boolean.TRUE.equals(x.get("visited")))));
            reply.put("waitVistCustomerCount", String.valueOf(count(reports, x -> state(x) == 3 && !Boolean.TRUE.equals(x.get("visited")))));
            // An order belongs to the caller through its report (see ordersOf). Each of stages 1
            // to 4 is counted on its own, so an order whose stage is anything else is counted in
            // none.
            List<Map<String, Object>> orders = ordersOf(st, me);
            reply.put("depositOrderCount", String.valueOf(count(orders, o -> "1".equals(str(o.get("stage"))))));
            reply.put("recognitionOrderCount", String.valueOf(count(orders, o -> "2".equals(str(o.get("stage"))))));
            reply.put("subscribeOrderCount", String.valueOf(count(orders, o -> "3".equals(str(o.get("stage"))))));
            reply.put("signContractOrderCount", String.valueOf(count(orders, o -> "4".equals(str(o.get("stage"))))));
            reply.put("middlePersonCount", String.valueOf(mine(st, "independentAgents", me).size()));
            // This count is always "0" here.
            reply.put("waitMakeMobileCustomerCount", "0");
            return reply;
        });

        /*---------- private clients (MyClientActivity, AddMyClientActivity, ClientDetailActivity) ----------*/
        s.api("brokerCustom/queryBrokerCustomList", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            // Clients come in reverse store order. qryName keeps a client when the trimmed query
            // is a substring of its name or its phone, so "138" matches any phone containing those
            // digits.
            List<Map<String, Object>> clients = newestFirst(mine(st, "myClients", me));
            if (r.has("qryName")) {
                String q = r.param("qryName").trim();
                clients.removeIf(c -> !str(c.get("customName")).contains(q) && !str(c.get("customMobilephone")).contains(q));
            }
            // r.page slices the filtered list. The page items come back as plain objects and
            // castList turns them back into maps for clientRow.
            Req.Page page = r.page(clients);
            return ok(map("total", page.total, "list", each(castList(page.items), AgentEndpoints::clientRow)));
        });
        s.api("brokerCustom/saveCustomInfo", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            // checkClient runs before the lock. It needs a non-blank name and an 11-digit phone
            // that starts with 1.
            String error = checkClient(r);
            if (error != null) return fail(error);
            // The duplicate check and the add hold one lock, so two concurrent saves of the same
            // phone for one agent cannot both get in.
            synchronized (st.lock()) {
                String phone = r.param("customMobilephone");
                // Duplicates are counted per agent. A client of another account with the same
                // phone does not block the save.
                if (!st.where("myClients", c -> owned(c, me) && phone.equals(str(c.get("customMobilephone")))).isEmpty()) {
                    return fail("该客户已存在");
                }
                // Only the listed fields are taken from the request. The handler adds the owner,
                // sets customSource to 1 and stamps entryTime.
                Map<String, Object> client = r.fields("customName", "customMobilephone", "customSex", "customBudget",
                        "modelType", "projectType", "modelArea", "customImportant", "note");
                client.put("accountId", me.get("id"));
                client.put("customSource", 1);
                client.put("entryTime", now());
                st.add("myClients", client);
                return ok(null);
            }
        });
        s.api("brokerCustom/editCustomInfo", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            // A client of another account gets the same reply as a missing one, so ids of other
            // agents' clients are not revealed.
            Map<String, Object> client = st.find("myClients", r.param("customId"));
            if (client == null || !owned(client, me)) return fail("客户不存在");
            String error = checkClient(r);
            if (error != null) return fail(error);
            // Unlike save, edit also takes customSource from the request. The fields overwrite the
            // stored map in place.
            client.putAll(r.fields("customName", "customMobilephone", "customSex", "customSource", "customBudget",
                    "modelType", "projectType", "modelArea", "customImportant", "note"));
            return ok(null);
        });
        // The handler runs under the store lock, so the client and the reports it scans are read
        // at one moment.
        s.api("brokerCustom/queryBrokerCustomDetails", locked(st, r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            Map<String, Object> client = st.find("myClients", r.param("customId"));
            if (client == null || !owned(client, me)) return fail("客户不存在");
            Map<String, Object> data = clientRow(client);
            // The detail reply is the list row plus the owner and intention fields.
            data.putAll(pick(client, "accountId", "customBudget", "modelType", "projectType", "modelArea", "customImportant", "note"));
            List<Object> purchase = new ArrayList<>();
            // purchaseState joins the caller's reports to this client by exact phone equality, not
            // by customId. It gives one entry per history step of each matching report, so a
            // client reported to two projects with two steps each yields four entries.
            for (Map<String, Object> report : mine(st, "clientReports", me)) {
                if (!str(report.get("customMobilephone")).equals(str(client.get("customMobilephone")))) continue;
                for (Object step : asList(report.get("history"))) {
                    Map<String, Object> h = asMap(step);
                    purchase.add(map("customRecordId", report.get("id"), "projectName", report.get("projectName"),
                            "recordCode", h.get("recordCode"), "recordTime", h.get("operateTime")));
                }
            }
            data.put("purchaseState", purchase);
            return ok(data);
        }));
        s.api("brokerCustom/deleteCustomInfo", r -> {
            Map<String, Object> me = r.account();
            // A missing login, a missing client and another account's client all get the same
            // not-found reply.
            Map<String, Object> client = st.find("myClients", r.param("customId"));
            if (me == null || client == null || !owned(client, me)) return fail("客户不存在");
            st.remove("myClients", client.get("id"));
            return ok(null);
        });

        /*---------- reporting (ReportClientPresenter, MyClientActivity batch report) ----------*/
        s.api("brokerCon/reportCustomer", r -> report(st, r, Arrays.asList(r.param("projectId", "")), false));
        // projectIdArr arrives bracketed, such as "[3,5]". Removing the brackets and dropping
        // blank pieces gives ["3","5"]. "[]" gives an empty list, which report() refuses.
        s.api("brokerCon/reportCustomerMultiple", r -> {
            String raw = r.param("projectIdArr", "").replace("[", "").replace("]", "");
            List<String> ids = new ArrayList<>();
            for (String id : raw.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            return report(st, r, ids, false);
        });
        // This is the draft path. With draft set to true, report() skips both the requirement
        // check and the repeat check.
        s.api("customerCon/saveCustomInfo", r -> report(st, r, Arrays.asList(r.param("projectId", "")), true));
        s.api("brokerCon/batchReportCustomerNew", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            // The batch report needs an existing project before any client is chosen.
            Map<String, Object> project = project(st, r.param("projectId"));
            if (project == null) return fail("请选择楼盘");
            // the same order as the list the range was taken from
            List<Map<String, Object>> clients = newestFirst(mine(st, "myClients", me));
            List<Map<String, Object>> chosen = new ArrayList<>();
            // startNum and endNum are 1-based inclusive positions in that newest-first list. When
            // both are 0 or absent, clients are chosen by customMobilephone instead. For example,
            // start 0 and end 3 takes positions 1 to 3, because Math.max raises start to 1. An end
            // past the list size is cut to the size.
            int start = r.intParam("startNum", 0);
            int end = r.intParam("endNum", 0);
            if (start == 0 && end == 0) {
                String phone = r.param("customMobilephone", "");
                for (Map<String, Object> c : clients) if (phone.equals(str(c.get("customMobilephone")))) chosen.add(c);
            } else {
                for (int i = Math.max(1, start); i <= Math.min(end, clients.size()); i++) chosen.add(clients.get(i - 1));
            }
            // An empty choice fails before anything is written.
            if (chosen.isEmpty()) return fail("没有可报备的客户");
            List<Object> success = new ArrayList<>();
            List<Object> failure = new ArrayList<>();
            // The whole batch holds one lock. A client reported earlier in the batch therefore
            // counts as already reported for a later client with the same phone.
            synchronized (st.lock()) {
                for (Map<String, Object> c : chosen) {
                    // The row is built before the check, so success rows and failure rows share
                    // one shape. A failure row only adds a reason.
                    Map<String, Object> row = map("customSource", str(c.get("customSource")), "customSex", c.get("customSex"),
                            "projectName", project.get("projectName"), "customCreateTime", c.get("entryTime"),
                            "customerName", c.get("customName"), "customMobilephone", c.get("customMobilephone"));
                    String phone = str(c.get("customMobilephone"));
                    // With exceptId null, the phone is compared with every report of this project
                    // in state 2 or higher, from any account.
                    if (repeated(st, str(project.get("id")), phone, null) != null) {
                        row.put("reason", "该客户已在本项目报备");
                        failure.add(row);
                        continue;
                    }
                    // newReport starts in state 1 and step then moves it to state 2 with one
                    // history entry. The report is linked to the private client through customId,
                    // and that client gets its reportingTime stamped.
                    Map<String, Object> rec = newReport(me, project, str(c.get("customName")), phone, str(c.get("customSex")));
                    rec.putAll(pick(c, INTENTION));
                    rec.put("customId", c.get("id"));
                    step(rec, 2, "recordCode006", "申请报备");
                    st.add("clientReports", rec);
                    c.put("reportingTime", now());
                    success.add(row);
                }
            }
            // The reply is always ok, even when every client failed. The app tells the outcomes
            // apart by the two lists.
            return ok(map("successList", success, "failureList", failure));
        });
        s.api("brokerCon/getRecordInfo", r -> {
            Map<String, Object> me = r.account();
            // The report must exist and belong to the caller. Otherwise one not-found reply covers
            // every case.
            Map<String, Object> rec = st.find("clientReports", r.param("customRecordId"));
            if (me == null || rec == null || !owned(rec, me)) return fail("报备记录不存在");
            Map<String, Object> project = project(st, rec.get("projectId"));
            Map<String, Object> data = pick(rec, "customRecordId=id", "recordId=id", "customId", "customName", "customMobilephone",
                    "customSex", "remarks", "projectId", "projectName", "independentName", "independentMobilephone",
                    "independentAccountId");
            // The protection flag goes through num, which turns non-numeric text into 0. The phone
            // is sent both in full and masked.
            data.put("brokerCustomProtect", num(rec.get("protect")));
            data.put("customSecrecyMobilephone", mask(str(rec.get("customMobilephone"))));
            data.put("customIntention", pick(rec, INTENTION));
            // When the report's project can no longer be found, the reply carries an empty
            // requirement list instead of failing.
            data.put("reportRequire", project == null ? new ArrayList<>() : asList(project.get("reportRequire")));
            return ok(data);
        });

        /*---------- report records, visits, walk-ins, deals ----------*/
        StubServer.Handler records = r -> {
            // This handler serves the ordinary agent's record tabs.
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            // Stage "50" lists every report. Any other stage is compared with the report's state
            // as text, so "3" lists the reported ones.
            String stage = r.param("stage", "50");
            List<Map<String, Object>> list = listed(st, r, me, x -> "50".equals(stage) || str(state(x)).equals(stage));
            return okPage(r.page(each(list, x -> reportRow(st, x))));
        };
        s.api("brokerCon/getCustomProjectListForDocker", records);
        // A free agent's tabs: 50 all, 2 requesting exclusivity (state 5), 3 pending (state 2), 4 reported (state 3).
        s.api("independentBrockerCon/getCustomProjectListForIndependentDocker", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            String stage = r.param("stage", "50");
            // The free agent's tab maps to a report state: "2" gives 5, "3" gives 2 and "4" gives
            // 3. Any other stage apart from 50 gives -1.
            int wanted = "2".equals(stage) ? 5 : "3".equals(stage) ? 2 : "4".equals(stage) ? 3 : -1;
            List<Map<String, Object>> list = listed(st, r, me, x -> "50".equals(stage) || state(x) == wanted);
            return okPage(r.page(each(list, x -> reportRow(st, x))));
        });
        s.api("brokerCon/getCustomProjectListForVist", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            String stage = r.param("stage", "50");
            // Only reported (state 3) records are listed. Stage 50 lists all of them. Because of
            // the != test, stage "1" lists those not yet visited and any other stage lists the
            // visited ones.
            List<Map<String, Object>> list = listed(st, r, me, x -> state(x) == 3 && ("50".equals(stage)
                    || ("1".equals(stage) != Boolean.TRUE.equals(x.get("visited")))));
            return okPage(r.page(each(list, x -> reportRow(st, x))));
        });
        s.api("brokerCon/getCustomProjectListForSubscription", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            // The default tab is stage 1. Orders whose report is gone, or that fail the project,
            // name or time filters, are skipped. Rows are built per order, so a report with two
            // orders at this stage shows twice, each row carrying its own order id, number and
            // time.
            String stage = r.param("stage", "1");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> o : ordersOf(st, me)) {
                Map<String, Object> rec = st.find("clientReports", o.get("customRecordId"));
                if (!stage.equals(str(o.get("stage"))) || rec == null || !matches(r, rec)) continue;
                Map<String, Object> row = reportRow(st, rec);
                row.put("customOrderId", o.get("id"));
                row.put("customOrderNo", o.get("customOrderNo"));
                row.put("customCreateTime", o.get("time"));
                row.put("remaindTimes", 0);
                rows.add(row);
            }
            return okPage(r.page(rows));
        });
        s.api("ontourists/queryOnTourists", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            // stage 50 (the search screen's) is every stage, as in the report records
            List<Map<String, Object>> list = r.filter(mine(st, "onTourists", me), "projectId");
            // Any stage other than 50, including an absent one (""), goes through r.filter on
            // stage.
            if (!"50".equals(r.param("stage", ""))) list = r.filter(list, "stage");
            list = likeNameOrPhone(r, list);
            // Walk-in rows expose the store id as customRecordId and the stage as state.
            return okPage(r.page(each(list, t -> pick(t, "customRecordId=id", "projectName", "customName", "customMobilephone",
                    "recordTime", "state=stage"))));
        });
        s.api("customerCon/findReportInfo", r -> {
            Map<String, Object> me = r.account();
            Map<String, Object> rec = st.find("clientReports", r.param("customRecordId"));
            // The same ownership rule applies as for the other report lookups.
            if (me == null || rec == null || !owned(rec, me)) return fail("报备记录不存在");
            Map<String, Object> customer = pick(rec, "customId", "customName", "customMobilephone", "customSex", "projectId",
                    "projectName", "dockerName", "dockerMobilephone", "dockerAccountId", "independentName",
                    "independentMobilephone", "remarks", "expectedVisitTime", "overtime");
            // customSex is replaced by its text form and state by its number. The broker fields
            // come from the caller's account, not from the report.
            customer.put("customSex", str(rec.get("customSex")));
            customer.put("state", state(rec));
            customer.put("brokerAccountId", num(me.get("id")));
            customer.put("brokerName", me.get("nickName"));
            customer.put("brokerMobilephone", me.get("mobilephone"));
            List<Object> process = new ArrayList<>();
            // Each history step is copied into a new LinkedHashMap before customRecordId is added,
            // so the stored history maps are not changed by building the reply.
            for (Object h : asList(rec.get("history"))) {
                Map<String, Object> step = new LinkedHashMap<>(asMap(h));
                step.put("customRecordId", rec.get("id"));
                process.add(step);
            }
            Map<String, Object> reply = ok(null);
            reply.put("reportCustomer", customer);
            reply.put("customIntention", pick(rec, INTENTION));
            reply.put("processInfoList", process);
            return reply;
        });
        // The four deal lookups share order() and differ only in the stage the order must have.
        // Each holds the lock while it reads the order and its report.
        s.api("brokerCon/findDepositInfo", locked(st, r -> order(st, r, "1")));
        s.api("brokerCon/findRecognitionInfo", locked(st, r -> order(st, r, "2")));
        s.api("brokerCon/findSubscribeInfo", locked(st, r -> order(st, r, "3")));
        s.api("brokerCon/findSignContractInfo", locked(st, r -> order(st, r, "4")));

        /*---------- commission (CommissionFragment2, CommissionDetailActivity) ----------*/
        s.api("commission/queryCommission", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            // Status defaults to "1,5,8,11". A commission is kept when its status text is one of
            // the listed values.
            List<String> statuses = Arrays.asList(r.param("status", "1,5,8,11").split(","));
            List<Map<String, Object>> list = r.filter(mine(st, "agentCommissions", me), "projectId");
            list.removeIf(c -> !statuses.contains(str(c.get("status"))));
            // year must be a prefix of commissionConfirmTime. month is padded to two digits
            // between dashes (3 becomes "-03-") and may appear anywhere in the time text.
            if (r.has("year")) list.removeIf(c -> !str(c.get("commissionConfirmTime")).startsWith(r.param("year")));
            if (r.has("month")) {
                String month = String.format("-%02d-", r.intParam("month", 0));
                list.removeIf(c -> !str(c.get("commissionConfirmTime")).contains(month));
            }
            list = likeNameOrPhone(r, list);
            // The totals add up the whole filtered list before paging, so they cover every page. A
            // value that does not parse counts as 0. Each total is sent with two decimals.
            double granted = 0, waiting = 0;
            for (Map<String, Object> c : list) {
                granted += money(c.get("grantPrice"));
                waiting += money(c.get("stayGrantPrice"));
            }
            Map<String, Object> reply = okPage(r.page(each(list, c -> {
                Map<String, Object> row = pick(c, "status", "customMobilePhone=customMobilephone", "customName", "projectName",
                        "customRecordId", "customId", "state", "settleType", "commissionPrice", "grantPrice", "stayGrantPrice",
                        "commissionConfirmTime");
                // The commission's store id is sent as a number, through num.
                row.put("commissionOrderId", num(c.get("id")));
                return row;
            })));
            reply.put("grantPrice", String.format("%.2f", granted));
            reply.put("stayGrantPrice", String.format("%.2f", waiting));
            return reply;
        });
        // The detail is read under the lock and only for the commission's owner.
        s.api("commission/queryCommissionDetail", locked(st, r -> {
            Map<String, Object> me = r.account();
            Map<String, Object> c = st.find("agentCommissions", r.param("commissionOrderId"));
            if (me == null || c == null || !owned(c, me)) return fail("佣金单不存在");
            Map<String, Object> detail = pick(c, "commissionOrderNo", "commissionConfirTime=commissionConfirmTime", "commissionPrice",
                    "commissionPolicyName", "recordCode", "projectName", "confirmBasisOrderNo", "comfirmBasisOrderPrice",
                    "customName", "customMobilePhone=customMobilephone", "grantPrice", "stayGrantPrice", "grantInfos");
            detail.put("brokerName", me.get("nickName"));
            detail.put("brokerMobilePhone", me.get("mobilephone"));
            // grantStatus is the commission's status as a number.
            detail.put("grantStatus", num(c.get("status")));
            Map<String, Object> reply = ok(null);
            reply.put("commissionDetail", detail);
            return reply;
        }));

        /*---------- free agents (MyAgentActivity, AddAgentActivity, AgentInformationActivity) ----------*/
        StubServer.Handler agents = r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            // independentBrokerLabels arrives joined with "##". An agent is kept when any one of
            // its labels is among the wanted ones, so "A##B" keeps an agent labelled [B, C].
            List<Map<String, Object>> list = r.filter(mine(st, "independentAgents", me), "activation");
            if (r.has("independentBrokerLabels")) {
                List<String> wanted = Arrays.asList(r.param("independentBrokerLabels").split("##"));
                list.removeIf(a -> asList(a.get("independentBrokerLabels")).stream().noneMatch(l -> wanted.contains(str(l))));
            }
            if (r.has("likeName")) {
                String q = r.param("likeName").trim();
                list.removeIf(a -> !str(a.get("independentName")).contains(q) && !str(a.get("independentMobilephone")).contains(q));
            }
            java.util.Collections.reverse(list); // newest first
            return okPage(r.page(each(list, a -> agentRow(st, a))));
        };
        // Both list paths share one handler, so they return the same agents with the same filters.
        s.api("brokerCon/findMyBrokerInfoList", agents);
        s.api("brokerCon/findMyFriendInfoList", agents);
        s.api("brokerCon/getLables", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            Map<String, Object> reply = ok(null);
            // The account's own labels come from its agentLabels record. The default labels are
            // the des values of the "broker" entries in labels.
            reply.put("accountLables", labels(st, me));
            reply.put("defaultLables", each(st.where("labels", l -> "broker".equals(l.get("type"))), l -> l.get("des")));
            return reply;
        });
        s.api("brokerCon/addIdependentBrokerInfo", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            // The phone is trimmed before it is checked for 11 digits starting with 1. The name
            // only has to be non-blank.
            String phone = r.param("mobilephone", "").trim();
            if (isBlank(r.param("idependentName"))) return fail("请输入经纪人姓名");
            if (!phone.matches("1\\d{10}")) return fail("手机号格式错误");
            // The lock covers the duplicate check, the label memory, the add and the code sending,
            // so one phone can't be added twice for one agent.
            synchronized (st.lock()) {
                if (!st.where("independentAgents", a -> owned(a, me) && phone.equals(str(a.get("independentMobilephone")))).isEmpty()) {
                    return fail("该经纪人已添加");
                }
                // splitLabels drops blank and repeated labels. remember then merges the result
                // into the agent's remembered labels.
                List<Object> tags = splitLabels(r.param("independentBrokerLabels"));
                remember(st, me, tags);
                // A new free agent starts unactivated ("0") with one invitation counted, and a
                // code is sent to its phone at once.
                st.add("independentAgents", map("accountId", me.get("id"), "independentName", r.param("idependentName"),
                        "independentMobilephone", phone, "independentBrokerLabels", tags, "activation", "0", "state", "0",
                        "createTime", now(), "invitations", 1));
                st.sendCode(phone);
            }
            return ok(null);
        });
        s.api("brokerCon/updateIndependentLables", r -> {
            Map<String, Object> me = r.account();
            // Only the agent who added the free agent may change its labels.
            Map<String, Object> agent = st.find("independentAgents", r.param("independentBrokerAccountId"));
            if (me == null || agent == null || !owned(agent, me)) return fail("经纪人不存在");
            // The free agent's labels are replaced as a whole, while the remembered labels only
            // ever grow.
            List<Object> tags = splitLabels(r.param("independentBrokerLabels"));
            remember(st, me, tags);
            agent.put("independentBrokerLabels", tags);
            return ok(null);
        });
        s.api("send/sendMessageIndependent", r -> {
            Map<String, Object> me = r.account();
            Map<String, Object> agent = st.find("independentAgents", r.param("independentAccountId"));
            if (me == null || agent == null || !owned(agent, me)) return fail("经纪人不存在");
            // A resend needs the given phone to equal the stored one and works only before
            // activation.
            if (!str(agent.get("independentMobilephone")).equals(r.param("mobilePhone"))) return fail("手机号不匹配");
            if ("1".equals(str(agent.get("activation")))) return fail("该经纪人已激活");
            st.sendCode(str(agent.get("independentMobilephone")));
            // invitations goes up by one. num reads a missing count as 0, so it then becomes 1.
            agent.put("invitations", (int) num(agent.get("invitations")) + 1);
            return ok(null);
        });
        s.api("brokerCon/findSalesRecords", r -> {
            Map<String, Object> me = r.account();
            if (me == null) return fail("用户未登录");
            String stage = r.param("stage", "1");
            // Only reports that name a free agent are listed. An empty independentAccountId means
            // every free agent, and reached() applies the sales stage.
            String agentId = r.param("independentAccountId", "");
            List<Map<String, Object>> list = listed(st, r, me, x -> !isBlank(str(x.get("independentAccountId")))
                    && (agentId.isEmpty() || agentId.equals(str(x.get("independentAccountId"))))
                    && reached(st, x, stage));
            return okPage(r.page(each(list, x -> {
                Map<String, Object> row = reportRow(st, x);
                // Here the broker fields describe the free agent, state is sent as text rather
                // than the number reportRow gives, and isIdependent is the string "1".
                row.put("brokerAccountId", str(me.get("id")));
                row.put("brokerName", x.get("independentName"));
                row.put("brokerMobilephone", x.get("independentMobilephone"));
                row.put("state", str(state(x)));
                row.put("isIdependent", "1");
                row.put("recordTime", x.get("createTime"));
                return row;
            })));
        });

        /*---------- net customers (NetCustomerActivity, NetConstant) ----------*/
        s.netAuth("mf/newProject/visitor/list", r -> resultPage(r.page(each(
                r.filter(st.list("netVisitors"), "mfBrokerId"), v -> Store.without(v, "id", "mfBrokerId")))));
        // Both net lists filter on mfBrokerId, strip id and mfBrokerId from every row, and reply
        // through resultPage rather than okPage.
        s.netAuth("mf/newProject/appointment/list", r -> resultPage(r.page(each(
                r.filter(st.list("netAppointments"), "mfBrokerId"), v -> Store.without(v, "id", "mfBrokerId")))));
    }

    /*============================== reporting ==============================*/

    /**
     * Saves (draft) or reports one client to the given projects. A report is refused with
     * REPEATED when the phone (or, for a masked number, its first three and last four digits) is
     * already reported to that project by anyone; a project's report requirements must be filled.
     */
    private static Map<String, Object> report(Store st, Req r, List<String> projectIds, boolean draft) {
        // report() serves the single, multiple and draft report endpoints.
        Map<String, Object> me = r.account();
        if (me == null) return fail("用户未登录");
        // The single-project endpoints pass "" when projectId is absent, so a missing project
        // fails here.
        if (projectIds.isEmpty() || projectIds.contains("")) return fail("请选择楼盘");
        if (isBlank(r.param("customName"))) return fail("请输入客户姓名");
        String phone = r.param("customMobilephone", "").trim();
        // Seven to eleven digits are accepted here, looser than for private clients. A masked
        // number with zeros in place of its hidden digits passes.
        if (!phone.matches("\\d{7,11}")) return fail("手机号输入格式错误");
        String recordId = r.param("customRecordId", "");
        // Every project is checked before any report is written, so a failure on the third project
        // leaves the first two unreported. The only write before that point is keepClient on a
        // repeat refusal.
        synchronized (st.lock()) {
            List<Map<String, Object>> projects = new ArrayList<>();
            for (String id : projectIds) {
                Map<String, Object> project = project(st, id);
                if (project == null) return fail("楼盘不存在");
                if (!draft) {
                    for (Object need : asList(project.get("reportRequire"))) {
                        // A requirement counts as met when the request carries a parameter with
                        // that configName. Its value is not examined.
                        if (!r.has(str(asMap(need).get("configName")))) return fail("未达到报备标准，请按照要求填写完整信息");
                    }
                    // recordId is excluded from the search, so re-submitting the caller's own
                    // saved or pending record does not count as a repeat.
                    Map<String, Object> other = repeated(st, id, phone, recordId);
                    if (other != null) {
                        // A refused client is still kept as the agent's private client, with
                        // reportingTime stamped.
                        keepClient(st, me, r, phone, true);
                        Map<String, Object> reply = fail("客户" + mask(phone) + "已在" + project.get("projectName") + "报备，报备失败");
                        reply.put("errorCode", REPEATED);
                        return reply;
                    }
                }
                projects.add(project);
            }
            for (Map<String, Object> project : projects) {
                // With customRecordId set, every pass finds that one record and moves it to the
                // pass's project. Without it, each project gets a new record.
                Map<String, Object> rec = recordId.isEmpty() ? null : st.find("clientReports", recordId);
                // Another account's record is refused in the same way as a missing one.
                if (rec != null && !owned(rec, me)) return fail("报备记录不存在");
                if (rec == null) {
                    rec = newReport(me, project, r.param("customName"), phone, r.param("customSex", "2"));
                    st.add("clientReports", rec);
                }
                rec.putAll(r.fields("customName", "customSex", "remarks", "expectedVisitTime", "customBudget", "modelType",
                        "projectType", "modelArea", "importanceDegree"));
                rec.put("customMobilephone", phone);
                rec.put("projectId", project.get("id"));
                rec.put("projectName", project.get("projectName"));
                // brokerCustomProtect defaults to 1 when absent.
                rec.put("protect", r.intParam("brokerCustomProtect", 1));
                if (draft) {
                    // A draft adds a step only while the state is 1 or lower, so saving an already
                    // reported record updates its fields without moving it back.
                    if (state(rec) <= 1) step(rec, 1, "recordCode003", "保存客户");
                } else {
                    // A real report always sets state 2 and appends a step, even when the record
                    // is already in state 2 or 3.
                    step(rec, 2, "recordCode006", "申请报备");
                }
                // The private client is added once per phone, with reportingTime only for a real
                // report.
                keepClient(st, me, r, phone, !draft);
            }
        }
        return ok(null);
    }

    /** A reported (successful or refused) or saved client is kept in the agent's own clients, once per phone. */
    private static void keepClient(Store st, Map<String, Object> me, Req r, String phone, boolean reported) {
        // When the agent already has a client with this phone, nothing is changed, not even
        // reportingTime.
        if (!st.where("myClients", c -> owned(c, me) && phone.equals(str(c.get("customMobilephone")))).isEmpty()) return;
        Map<String, Object> client = r.fields("customName", "customSex", "customBudget", "modelType", "projectType", "modelArea");
        client.put("accountId", me.get("id"));
        client.put("customMobilephone", phone);
        client.put("customSource", 1);
        client.put("entryTime", now());
        if (reported) client.put("reportingTime", now());
        st.add("myClients", client);
    }

    private static Map<String, Object> newReport(Map<String, Object> me, Map<String, Object> project, String name,
                                                 String phone, String sex) {
        // A new report starts in state 1, not visited, with an empty history and customId "0". The
        // project's docker contact is copied in at creation.
        return map("accountId", me.get("id"), "projectId", project.get("id"), "projectName", project.get("projectName"),
                "customName", name, "customMobilephone", phone, "customSex", sex, "customId", "0", "state", 1,
                "visited", false, "createTime", now(), "history", new ArrayList<>(),
                "dockerName", project.get("dockerName"), "dockerMobilephone", project.get("dockerMobilephone"),
                "dockerAccountId", project.get("dockerAccountId"));
    }

    /** Moves the report to state and adds the step to its history. */
    @SuppressWarnings("unchecked")
    private static void step(Map<String, Object> rec, int state, String code, String name) {
        rec.put("state", state);
        // The history is copied into a new list before the append, and the copy replaces the
        // stored list. customRecordLogId is the step's 1-based position, so the third step gets
        // "3".
        List<Object> history = new ArrayList<>(asList(rec.get("history")));
        history.add(map("recordCode", code, "recordName", name, "operateTime", now(), "customRecordLogId", String.valueOf(history.size() + 1)));
        rec.put("history", history);
    }

    /** A report (other than exceptId) of that project whose phone matches, reported or pending. */
    private static Map<String, Object> repeated(Store st, String projectId, String phone, String exceptId) {
        // Only reports of this project in state 2 or higher are searched, from any account. Saved
        // drafts in state 1 never block a report.
        for (Map<String, Object> x : st.where("clientReports", x -> projectId.equals(str(x.get("projectId"))) && state(x) >= 2)) {
            if (str(x.get("id")).equals(exceptId)) continue;
            String other = str(x.get("customMobilephone"));
            if (other.equals(phone)) return x;
            // a masked number arrives with its hidden digits as zeros: 138****5678 -> 13800005678
            boolean masked = phone.length() == 11 && phone.substring(3, 7).equals("0000");
            // A masked number needs the stored number to be 11 digits with the same first three
            // and last four digits. A stored number that itself has 0000 in the middle already
            // matched exactly above.
            if (masked && other.length() == 11 && other.startsWith(phone.substring(0, 3)) && other.endsWith(phone.substring(7))) return x;
        }
        return null;
    }

    /*============================== rows ==============================*/

    private static Map<String, Object> clientRow(Map<String, Object> c) {
        // The numeric fields go through num, so missing or non-numeric values become 0.
        Map<String, Object> row = pick(c, "customName", "customMobilephone", "entryTime", "reportingTime");
        row.put("customId", num(c.get("id")));
        row.put("customSex", num(c.get("customSex")));
        row.put("customSource", num(c.get("customSource")));
        return row;
    }

    private static Map<String, Object> reportRow(Store st, Map<String, Object> x) {
        Map<String, Object> row = pick(x, "customRecordId=id", "projectId", "projectName", "customName", "customMobilephone",
                "dockerAccountId", "dockerName", "dockerMobilephone", "reportConfirmTime", "customCreateTime=createTime");
        row.put("customId", num(x.get("customId")));
        row.put("customSex", num(x.get("customSex")));
        row.put("state", state(x));
        // isIdependent is 1 when the report names a free agent, and remaindTimes is an empty
        // string here.
        row.put("isIdependent", isBlank(str(x.get("independentAccountId"))) ? 0 : 1);
        row.put("remaindTimes", "");
        return row;
    }

    private static Map<String, Object> agentRow(Store st, Map<String, Object> a) {
        Map<String, Object> row = pick(a, "independentAccountId=id", "independentName", "independentMobilephone", "createTime",
                "state", "independentBrokerLabels", "headImg");
        String id = str(a.get("id"));
        // Reports are matched to the free agent by independentAccountId alone, across every
        // account's reports.
        List<Map<String, Object>> reports = st.where("clientReports", x -> id.equals(str(x.get("independentAccountId"))));
        row.put("acountNo", a.get("independentMobilephone"));
        row.put("loginState", str(a.get("activation")));
        // The invite button shows ("1") until activation is "1".
        row.put("displayBtn", "1".equals(str(a.get("activation"))) ? "0" : "1");
        row.put("reportCount", String.valueOf(reports.size()));
        row.put("vistCount", String.valueOf(count(reports, x -> Boolean.TRUE.equals(x.get("visited")))));
        // For each deal stage, a report counts when it has at least one order at that stage, so
        // two deposit orders on one report count once.
        for (String[] k : new String[][]{{"depositCount", "1"}, {"recognitionCount", "2"}, {"subscribeCount", "3"}, {"signCount", "4"}}) {
            row.put(k[0], String.valueOf(count(reports, x -> !st.where("agentOrders",
                    o -> str(o.get("customRecordId")).equals(str(x.get("id"))) && k[1].equals(str(o.get("stage")))).isEmpty())));
        }
        row.put("contributeScore", "0");
        return row;
    }

    private static Map<String, Object> order(Store st, Req r, String stage) {
        Map<String, Object> me = r.account();
        Map<String, Object> o = st.find("agentOrders", r.param("customOrderId"));
        Map<String, Object> rec = o == null ? null : st.find("clientReports", o.get("customRecordId"));
        // The order must exist, its report must belong to the caller, and its stage must equal the
        // endpoint's. Any other case gets one not-found reply.
        if (me == null || rec == null || !owned(rec, me) || !stage.equals(str(o.get("stage")))) return fail("订单不存在");
        Map<String, Object> info = pick(rec, "customName", "customMobilephone", "projectName");
        info.put("customSource", 1);
        info.put("customIdentityId", o.get("customIdentityId"));
        // The keys are indexed by stage 1 to 4, with index 0 unused. Stage "3" writes
        // subscribeTime.
        String[] keys = {"", "deposit", "recognition", "subscribe", "customSign"};
        String key = keys[Integer.parseInt(stage)];
        info.put(key + "Time", o.get("time"));
        // Stages 1 and 2 have their own amount key; any other stage writes subscribeAmount.
        info.put("1".equals(stage) ? "depositAmount" : "2".equals(stage) ? "recognitionAmount" : "subscribeAmount", o.get("amount"));
        info.put("1".equals(stage) ? "depositId" : "2".equals(stage) ? "recognitionId" : "3".equals(stage) ? "subscribeNo" : "customSignNo",
                o.get("customOrderNo"));
        Map<String, Object> reply = ok(null);
        reply.put("customerProOrderInfo", info);
        reply.put("roomSource", asMap(o.get("roomSource")));
        reply.put("dockerInfo", pick(rec, "dockerName", "dockerMobilephone"));
        reply.put("brokerInfo", map("brokerName", me.get("nickName"), "brokerMobilephone", me.get("mobilephone"),
                "brokerGroupName", me.get("organizeName")));
        reply.put("independentBrokerInfo", pick(rec, "independentName", "independentMobilephone"));
        return reply;
    }

    /*============================== helpers ==============================*/

    /** A read that sees the store between compound changes (under the store's lock). */
    private static StubServer.Handler locked(Store st, StubServer.Handler handler) {
        // The wrapped handler runs entirely while holding the store's lock.
        return r -> {
            synchronized (st.lock()) {
                return handler.handle(r);
            }
        };
    }

    private static boolean owned(Map<String, Object> record, Map<String, Object> me) {
        // Ownership compares accountId with the account's id as the text str makes of each.
        return str(record.get("accountId")).equals(str(me.get("id")));
    }

    private static List<Map<String, Object>> mine(Store st, String collection, Map<String, Object> me) {
        return st.where(collection, x -> owned(x, me));
    }

    private static List<Map<String, Object>> ordersOf(Store st, Map<String, Object> me) {
        // An order whose report is missing belongs to no account.
        return st.where("agentOrders", o -> {
            Map<String, Object> rec = st.find("clientReports", o.get("customRecordId"));
            return rec != null && owned(rec, me);
        });
    }

    /** The caller's reports passing test and the common filters (projectId, likeName, timeStage), newest first. */
    private static List<Map<String, Object>> listed(Store st, Req r, Map<String, Object> me, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : mine(st, "clientReports", me)) {
            // Each match is inserted at the front, which reverses the order mine returns.
            if (test.test(x) && matches(r, x)) out.add(0, x);
        }
        return out;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    private static boolean matches(Req r, Map<String, Object> x) {
        if (r.has("projectId") && !r.param("projectId").equals(str(x.get("projectId")))) return false;
        if (r.has("likeName")) {
            String q = r.param("likeName").trim();
            if (!str(x.get("customName")).contains(q) && !str(x.get("customMobilephone")).contains(q)) return false;
        }
        // timeStage: 0 all, 1 today, 2 this week (7 days), 3 this month (30 days)
        int days = new int[]{0, 1, 7, 30}[Math.max(0, Math.min(3, r.intParam("timeStage", 0)))];
        if (days > 0) {
            // from is the date (days - 1) days back, as yyyy-MM-dd. It is compared as text with
            // createTime in yyyy-MM-dd HH:mm:ss, which sorts like time. timeStage 2 gives 7 days,
            // that is today and the six days before. timeStage is clamped to 0 to 3, so 9 acts as
            // 3.
            String from = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - (days - 1) * 86400000L));
            return str(x.get("createTime")).compareTo(from) >= 0;
        }
        return true;
    }

    private static List<Map<String, Object>> likeNameOrPhone(Req r, List<Map<String, Object>> list) {
        if (!r.has("likeName")) return list;
        String q = r.param("likeName").trim();
        // The list is copied before removing, so the caller's list stays unchanged.
        List<Map<String, Object>> out = new ArrayList<>(list);
        out.removeIf(x -> !str(x.get("customName")).contains(q) && !str(x.get("customMobilephone")).contains(q));
        return out;
    }

    /** Sales-record stage of a report: 1 reported, 2 visited, 3..6 deposit, recognition, subscription, contract. */
    private static boolean reached(Store st, Map<String, Object> x, String stage) {
        switch (stage) {
            case "1":
                // Stage "1" covers every report in state 2 or higher, whether pending or reported.
                return state(x) >= 2;
            case "2":
                return Boolean.TRUE.equals(x.get("visited"));
            default:
                // Sales stages 3 to 6 map to order stages 1 to 4, so "5" looks for a subscription
                // order. A non-numeric stage throws NumberFormatException from parseInt.
                int orderStage = Integer.parseInt(stage) - 2;
                return !st.where("agentOrders", o -> str(o.get("customRecordId")).equals(str(x.get("id")))
                        && str(orderStage).equals(str(o.get("stage")))).isEmpty();
        }
    }

    private static String checkClient(Req r) {
        if (isBlank(r.param("customName"))) return "请输入客户姓名";
        // An absent phone reads as "" and fails the pattern.
        if (!r.param("customMobilephone", "").matches("1\\d{10}")) return "请输入正确的手机号";
        return null;
    }

    /**
     * Labels are trimmed, and blanks and repeats are dropped in order of first appearance. A null
     * input gives an empty list.
     */
    private static List<Object> splitLabels(String raw) {
        List<Object> out = new ArrayList<>();
        // the app joins labels with "##"
        if (raw != null) for (String l : raw.split("##")) if (!l.trim().isEmpty() && !out.contains(l.trim())) out.add(l.trim());
        return out;
    }

    private static List<Object> labels(Store st, Map<String, Object> me) {
        // An account without an agentLabels record gets an empty list.
        Map<String, Object> own = st.first("agentLabels", "accountId", me.get("id"));
        return own == null ? new ArrayList<>() : asList(own.get("labels"));
    }

    /** Labels an agent has used are offered again as the agent's own labels. */
    private static void remember(Store st, Map<String, Object> me, List<Object> tags) {
        Map<String, Object> own = st.first("agentLabels", "accountId", me.get("id"));
        // The account's label record is created on first use. Only labels not yet present are
        // appended, keeping the existing order.
        if (own == null) own = st.add("agentLabels", map("accountId", me.get("id"), "labels", new ArrayList<>()));
        List<Object> all = new ArrayList<>(asList(own.get("labels")));
        for (Object t : tags) if (!all.contains(t)) all.add(t);
        own.put("labels", all);
    }

    private static int state(Map<String, Object> x) {
        // A missing or non-numeric state reads as 0, and "2.0" reads as 2.
        return (int) num(x.get("state"));
    }

    private static long num(Object value) {
        try {
            // The value is parsed as a double and then truncated, so "3.9" gives 3.
            return (long) Double.parseDouble(str(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double money(Object value) {
        try {
            // Text that is not a number counts as 0 in the totals.
            return Double.parseDouble(str(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int count(List<Map<String, Object>> list, Predicate<Map<String, Object>> test) {
        int n = 0;
        for (Map<String, Object> x : list) if (test.test(x)) n++;
        return n;
    }

    private static String mask(String phone) {
        // An 11-digit phone keeps its first three and last four digits around four asterisks.
        // Other lengths are returned unchanged.
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> castList(List<Object> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Each item must be a map, or the cast throws ClassCastException.
        for (Object o : items) out.add((Map<String, Object>) o);
        return out;
    }

    private static String now() {
        // The time is in local time, in a format whose text order matches time order, as the
        // timeStage filter relies on.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A project the agent may report to: the agent part's own, or one of the house part's. */
    static Map<String, Object> project(Store st, Object id) {
        // agentProjects is searched first, so an id present in both collections resolves to the
        // agent-part project.
        Map<String, Object> project = st.find("agentProjects", id);
        return project != null ? project : st.find("projects", id);
    }
}
