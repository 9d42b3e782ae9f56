// Stand-in for the app's backend, which can't be had here: the finance endpoints (com.eltabex: loan reports,
// loan customers, loan income), the fitment-linkage endpoints (com.fenrotia: product packages, appointments,
// fitment customers, profit) and the third-party JIAMM host's /yg paths (communities and decoration manuals).
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Store.isBlank;
import static stubserver.Store.map;
import static stubserver.Store.str;
import static stubserver.StubServer.each;
import static stubserver.StubServer.error;
import static stubserver.StubServer.pick;
import static stubserver.StubServer.result;
import static stubserver.StubServer.resultPage;

/**
 * Loan customers are records of "financeCustomers" and loan income of "financeIncomes"; fitment
 * customers (appointments) are records of "fitmentCustomers", fitment income of "fitmentIncomes",
 * product packages of "fitmentPackages" (packageType 3/5/7/9 as the app's package tiles). Each
 * customer and income record has the accountId of its broker. The JIAMM host's communities are
 * records of "fitmentCommunities" and its decoration manuals of "fitmentManuals"; that host answers
 * {errorCode, errorMessage, result}. Times are epoch seconds.
 */
final class FinanceFitmentEndpoints {

    private static final String[] FINANCE_CUSTOMER = {"id", "customerName", "customerPhone", "customerSex", "loanSum",
            "brokerName", "reportTime", "processState"};
    private static final String[] FITMENT_CUSTOMER = {"id", "processState", "customerName", "customerSex", "customerPhone",
            "brokerName", "appointmentTime", "measurementTime", "signAmount", "reportTime"};
    private static final String[] INCOME = {"type", "amount", "customerName", "getTime"};

    private FinanceFitmentEndpoints() {
    }

    static void register(StubServer s) {
        Store st = s.store();

        /*---------- finance (com.eltabex.constant.NetConstant) ----------*/
        s.netAuth("app/finance/loan/report", r -> {
            Map<String, Object> account = r.account();
            if (!r.has("customerName")) return error(400, "请输入客户姓名");
            if (!r.has("customerPhone")) return error(400, "请输入客户电话");
            String phone = r.param("customerPhone").trim();
            synchronized (st.lock()) {
                if (!st.where("financeCustomers", c -> phone.equals(str(c.get("customerPhone")))).isEmpty()) {
                    return error(400, "该客户已报备");
                }
                st.add("financeCustomers", map("accountId", account.get("id"), "customerName", r.param("customerName").trim(),
                        "customerPhone", phone, "customerSex", r.intParam("customerSex", 0), "loanSum", 0,
                        "brokerName", brokerName(account), "reportTime", now(), "processState", 2));
            }
            return result(null);
        });

        s.netAuth("app/finance/loan/customer/list", r ->
                resultPage(r.page(each(mine(st, "financeCustomers", r, "reportTime"), c -> pick(c, FINANCE_CUSTOMER)))));

        s.netAuth("app/finance/loan/profit/incomeList", r ->
                resultPage(r.page(each(mine(st, "financeIncomes", r, "getTime"), c -> pick(c, INCOME)))));

        /*---------- fitment linkage (com.fenrotia.constant.NetConstant) ----------*/
        s.netAuth("app/decorate/productPackage/list", r -> {
            List<Map<String, Object>> packages = r.filter(st.list("fitmentPackages"), "packageType");
            return resultPage(r.page(each(packages, p -> pick(p, "id", "name", "briefDesp", "mainImg", "type", "sourceId",
                    "price", "priceUnit", "commissionValue"))));
        });

        s.netAuth("app/decorate/appointment", r -> {
            Map<String, Object> account = r.account();
            int reportType = r.intParam("reportType", 1);
            if (!r.has("customerName")) return error(400, "请输入客户姓名");
            if (!r.has("customerPhone")) return error(400, "请输入客户电话");
            // Reports from a package list come without the package; one that names a package must name a real one.
            if (reportType > 1 && r.has("productPackageId") && st.find("fitmentPackages", r.param("productPackageId")) == null) {
                return error(400, "产品包不存在");
            }
            Long appointment = null;
            if (r.has("appointmentTime")) {
                appointment = seconds(r.param("appointmentTime"));
                if (appointment == null) return error(400, "预约到店时间格式错误");
            }
            String phone = r.param("customerPhone").trim();
            synchronized (st.lock()) {
                // One open appointment per customer and kind of report.
                if (!st.where("fitmentCustomers", c -> phone.equals(str(c.get("customerPhone")))
                        && str(reportType).equals(str(c.get("reportType")))).isEmpty()) {
                    return error(400, "该客户已报备");
                }
                st.add("fitmentCustomers", map("accountId", account.get("id"), "reportType", reportType,
                        "productPackageId", reportType > 1 ? r.param("productPackageId") : null,
                        "customerName", r.param("customerName").trim(), "customerPhone", phone,
                        "customerSex", r.intParam("customerSex", 0), "brokerName", brokerName(account),
                        "appointmentTime", appointment == null ? 0 : appointment, "measurementTime", 0, "signAmount", 0,
                        "reportTime", now(), "processState", 1));
            }
            return result(null);
        });

        s.netAuth("app/decorate/customer/list", r ->
                resultPage(r.page(each(mine(st, "fitmentCustomers", r, "reportTime"), c -> pick(c, FITMENT_CUSTOMER)))));

        s.netAuth("app/decorate/profit/info", r -> {
            double total = 0;
            for (Map<String, Object> income : mine(st, "fitmentIncomes", r, "getTime")) {
                total += number(income.get("amount"));
            }
            return result(map("totalProfit", total));
        });

        s.netAuth("app/decorate/profit/incomeList", r ->
                resultPage(r.page(each(mine(st, "fitmentIncomes", r, "getTime"), c -> pick(c, INCOME)))));

        /*---------- the JIAMM host (Config.JIAMM_HOST_URL) ----------*/
        s.net("jiamm/yg/villageList", r -> jiammPage(r, inArea(r, st.list("fitmentCommunities"), "provinceName", "cityName"),
                c -> pick(c, "id", "provinceName", "cityName", "village", "villageImg", "houseCount", "schemeCount", "manualPrice")));

        s.net("jiamm/yg/villageById", r -> {
            Map<String, Object> community = st.find("fitmentCommunities", r.param("villageId"));
            return community == null ? jiamm(1, "小区不存在", null)
                    : jiamm(0, "", pick(community, "id", "provinceName", "cityName", "village", "villageImg", "houseCount",
                    "schemeCount", "manualPrice"));
        });

        s.net("jiamm/yg/manualList", r -> jiammPage(r, inArea(r, st.list("fitmentManuals"), "province", "city"),
                FinanceFitmentEndpoints::manual));

        s.net("jiamm/yg/manualById", r -> {
            Map<String, Object> manual = st.find("fitmentManuals", r.param("eHouseId"));
            return manual == null ? jiamm(1, "装修指南不存在", null) : jiamm(0, "", manual(manual));
        });
    }

    /** The caller's records of the collection, newest first by the time field. */
    private static List<Map<String, Object>> mine(Store st, String collection, Req r, String timeField) {
        String me = str(r.account().get("id"));
        List<Map<String, Object>> out = st.where(collection, c -> me.equals(str(c.get("accountId"))));
        out.sort(Comparator.comparingDouble((Map<String, Object> c) -> number(c.get(timeField))).reversed());
        return out;
    }

    /** The records in the requested province and city whose community name contains the village text. */
    private static List<Map<String, Object>> inArea(Req r, List<Map<String, Object>> records, String province, String city) {
        List<Map<String, Object>> out = new ArrayList<>();
        String village = r.param("village", "").trim();
        for (Map<String, Object> c : records) {
            if ((!r.has("provinceName") || r.param("provinceName").equals(str(c.get(province))))
                    && (!r.has("cityName") || r.param("cityName").equals(str(c.get(city))))
                    && str(c.get("village")).contains(village)) {
                out.add(c);
            }
        }
        return out;
    }

    /** One page of the records by the JIAMM host's page and limit (first page 1, 10 rows by default). */
    private static Map<String, Object> jiammPage(Req r, List<Map<String, Object>> records,
                                                 java.util.function.Function<Map<String, Object>, Object> view) {
        int page = Math.max(1, r.intParam("page", 1));
        int limit = Math.max(1, r.intParam("limit", 10));
        int from = Math.min(records.size(), (page - 1) * limit);
        return jiamm(0, "", each(records.subList(from, Math.min(records.size(), from + limit)), view));
    }

    private static Map<String, Object> jiamm(int errorCode, String errorMessage, Object result) {
        Map<String, Object> out = map("errorCode", errorCode, "errorMessage", errorMessage);
        if (result != null) out.put("result", result);
        return out;
    }

    private static Object manual(Map<String, Object> m) {
        return pick(m, "id", "province", "city", "district", "village", "doorModel", "measuredArea", "totalPrice", "thumbUrl");
    }

    private static String brokerName(Map<String, Object> account) {
        return isBlank(str(account.get("realName"))) ? str(account.get("nickName")) : str(account.get("realName"));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The ReportCustomerActivity time text ("2026-5-1 09:05:00") as epoch seconds, or null. */
    private static Long seconds(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text.trim()).getTime() / 1000;
        } catch (ParseException e) {
            return null;
        }
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(str(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
