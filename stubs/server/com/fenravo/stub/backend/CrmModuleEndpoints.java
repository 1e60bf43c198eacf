// Stand-in for the app's HTTP backend: the CRM modules' endpoints (competitors and their contacts,
// performance reports, sale applications, marketing activities and surveys, orders and products,
// purchase plans, warehouse queries and reports, sales clues and chances). What the forms send is
// stored per company (the signed-in user's) and listed page by page.
package com.fenravo.stub.backend;

import static com.fenravo.stub.backend.Store.row;
import static com.fenravo.stub.backend.Store.visible;

import com.fenravo.stub.backend.BackendServer.Fail;
import com.fenravo.stub.backend.BackendServer.Request;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class CrmModuleEndpoints {

    private static final int PAGE_SIZE = 20;
    /** The reply type a module's detail screen lists its replies under (its getReplyType). */
    private static final Map<String, Integer> REPLY_TYPES = Map.of("clue", 38, "marketSurvey", 8, "chance", 37,
            "storeInquiry", 39);

    private CrmModuleEndpoints() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        String[][] dictionaries = {
                {"crm_rival_type", "直接竞争", "间接竞争"},
                {"crm_rival_scale", "大型", "中小型"},
                {"crm_opportunities_sale_stage", "初步接触", "需求确认", "方案报价"}};
        for (String[] dict : dictionaries) {
            for (int i = 1; i < dict.length; i++) {
                // sale stages count from 0: the chance form sends 1 + the value and the detail shows stage level-1
                String value = String.valueOf(dict[0].endsWith("stage") ? i - 1 : i);
                store.insert("dictionary", row("dictId", store.table("dictionary").size() + 1, "dictName", dict[i],
                        "dictCode", dict[0], "dictValue", value, "_companyId", 1));
            }
        }
        store.insert("product", row("productId", "1", "name", "办公软件标准版", "price", "1200", "_companyId", 1));
        store.insert("product", row("productId", "2", "name", "办公软件企业版", "price", "5800", "_companyId", 1));
        server.route("product/allList", true, r -> page(ofCompany(store, "product", r), r));

        // name, list path, save path, show path, id field, applicant field, approver field, time field, search field
        String[][] modules = {
                {"chance", "chance/list1", "chance/saveOrEdit", "chance/show/{id}", "chanceId", "userId", "approveUserId", "createTime", "name"},
                {"clue", "clue/list", "clue/saveOrEdit", "clue/show/{id}", "clueId", "userId", "approveUserId", "createTime", "name"},
                {"performance", "performance/list", "performance/saveOrEdit", "performance/show/{id}", "pfeId", "userId", "approvalUserId", "createTime", "content"},
                {"saleApply", "tsaleApproval/list", "tsaleApproval/save", "tsaleApproval/show/{id}", "taskId", "userId", "approvalUserId", "createTime", "title"},
                {"marketing", "marketing/listAll", "marketing/save", "marketing/detail/{id}", "taskId", "createId", "approvalUserId", "createTime", "marketName"},
                {"trade", "trade/list", "trade/saveOrEdit", "trade/show/{id}", "taskId", "applyUserId", "approvalUserId", "createtime", "title"},
                {"procurement", "procurement/list", "procurement/save", "procurement/show/{id}", "taskId", "applyUserId", "approvalUserId", "createTime", "title"},
                {"storeInquiry", "storeInquiry/list", "storeInquiry/saveOrEdit", "storeInquiry/show/{id}", "queryId", "userId", "approveUserId", "createTime", "title"},
                {"marketSurvey", "marketSurvey/list", "marketSurvey/save", "marketSurvey/show/{id}", "surveyId", "userId", "approveUserId", "createTime", "surveyTitle"},
                {"marketApproval", "marketApproval/list", "marketApproval/save", "marketApproval/show/{id}", "taskId", "applyUserId", "approvalUserId", "createTime", "title"},
                {"storeReport", "storeReport/list", "storeReport/save", "storeReport/show/{id}", "taskId", "userId", "approvalUserId", "createTime", "name"}};
        for (String[] m : modules) {
            module(server, store, m);
        }

        // Competitors.
        server.route("competition/list", true, r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : ofCompany(store, "competition", r)) {
                String type = r.params.get("competitiveness");
                if ((type == null || type.isEmpty() || type.equals(String.valueOf(c.get("competitiveness"))))
                        && contains(c, "name", r.params.get("name"))) {
                    rows.add(c);
                }
            }
            return page(rows, r);
        });
        server.route("competition/show/{id}", true, r -> row("data", visible(competitor(store, r, r.path.get("id")))));
        server.route("competition/saveOrEdit", true, r -> {
            Map<String, Object> c;
            if (r.params.get("competitionId") != null) {
                c = competitor(store, r, r.params.get("competitionId"));
            } else {
                if (r.param("name").trim().isEmpty()) {
                    throw new Fail(500, "名称不能为空");
                }
                c = store.insert("competition", row("competitionId", store.nextId("competition", "competitionId"),
                        "focus", 0, "createTime", now(), "_companyId", caller(store, r).get("_companyId")));
            }
            for (String field : new String[] {"name", "scale", "manager", "mobile", "competitiveness", "advantage",
                    "disadvantage", "strategy", "saleAnalysis", "marketAnalysis", "contact", "remark", "uid"}) {
                if (r.params.get(field) != null) {
                    c.put(field, r.params.get(field));
                }
            }
            return row("competitionId", String.valueOf(c.get("competitionId")));
        });
        server.route("competition/delete/{id}", true, r -> {
            store.table("competition").remove(competitor(store, r, r.path.get("id")));
            return null;
        });
        server.route("competition/mark", true, r -> {
            competitor(store, r, r.param("competitionId")).put("focus", 1);
            return null;
        });
        server.route("competition/unmark", true, r -> {
            competitor(store, r, r.param("competitionId")).put("focus", 0);
            return null;
        });
        server.route("competition/record/save", true, r -> {
            competitor(store, r, r.param("competitionId"));
            if (r.param("content").trim().isEmpty()) {
                throw new Fail(500, "内容不能为空");
            }
            store.insert("competitionRecord", row("competitionId", r.param("competitionId"), "userId", r.param("userId"),
                    "content", r.param("content"), "createTime", now(), "_companyId", caller(store, r).get("_companyId")));
            return null;
        });
        server.route("competition/contactlist", true, r -> {
            List<Map<String, Object>> rows = visible(ofCompany(store, "competitionContact", r));
            for (Map<String, Object> c : rows) {
                Map<String, Object> owner = store.find("competition", "competitionId", c.get("competitionId"));
                c.put("competitionName", owner == null ? "" : owner.get("name"));
            }
            return row("total", rows.size(), "data", rows);
        });
        server.route("competition/showContact/{id}", true, r -> {
            Map<String, Object> c = visible(owned(store, store.find("competitionContact", "contactId", r.path.get("id")), r));
            Map<String, Object> owner = store.find("competition", "competitionId", c.get("competitionId"));
            c.put("competitionName", owner == null ? "" : owner.get("name"));
            return row("data", c);
        });
        server.route("competition/saveContact", true, r -> {
            Map<String, Object> c;
            if (r.params.get("contactId") != null) {
                c = owned(store, store.find("competitionContact", "contactId", r.params.get("contactId")), r);
            } else {
                competitor(store, r, r.param("competitionId"));
                c = store.insert("competitionContact", row("contactId", store.nextId("competitionContact", "contactId"),
                        "_companyId", caller(store, r).get("_companyId")));
            }
            for (String field : new String[] {"competitionId", "contactName", "contactPhone", "contactPosition",
                    "contactQq", "contactWeixin", "contactEmail"}) {
                if (r.params.get(field) != null) {
                    c.put(field, r.params.get(field));
                }
            }
            return null;
        });
        registerFigures(server, store);
    }

    /**
     * The sales figures of one user (userId): the performance overview (its money list and chart)
     * and the sales analysis pages, made from the stored reports, chances and orders.
     */
    private static void registerFigures(BackendServer server, Store store) {
        server.route("performance/listMoney", true, r -> {
            String time = r.param("pfeTime");
            boolean monthly = "1".equals(r.param("listType"));
            List<Map<String, Object>> rows = new ArrayList<>();
            double finish = 0;
            double money = 0;
            for (int month = 1; month <= 12; month++) {
                String prefix = monthly ? time : time.substring(0, 4) + String.format("-%02d", month);
                double[] sums = new double[2];
                for (Map<String, Object> p : reports(store, r, prefix)) {
                    sums[0] += decimal(p.get("pfeFinish"));
                    sums[1] += decimal(p.get("money"));
                    if (monthly) {
                        rows.add(row("pfeId", String.valueOf(p.get("pfeId")), "pfeTime", p.get("pfeTime"),
                                "pfeFinish", p.get("pfeFinish"), "money", p.get("money")));
                    }
                }
                if (!monthly && sums[0] + sums[1] > 0) {
                    rows.add(row("pfeTime", String.valueOf(month), "pfeFinish", String.valueOf(sums[0]),
                            "money", String.valueOf(sums[1])));
                }
                finish += sums[0];
                money += sums[1];
                if (monthly) {
                    break;
                }
            }
            return row("total", rows.size(), "data", rows, "totalPfeFinish", finish, "totalMoney", money);
        });
        for (String chart : new String[] {"survey.do", "surveyYear.do"}) {
            server.route("pages/TperformancePlan/" + chart, true, r -> {
                String field = "1".equals(r.param("type")) ? "pfeFinish" : "money";
                String month = r.params.get("resultMonth");
                List<String[]> cells = new ArrayList<>();
                for (int m = 1; m <= 12; m++) {
                    String label = String.format("%02d", m);
                    if (month == null || month.equals(label)) {
                        double sum = 0;
                        for (Map<String, Object> p : reports(store, r, r.param("resultYear") + "-" + label)) {
                            sum += decimal(p.get(field));
                        }
                        cells.add(new String[] {label + "月", String.valueOf(sum)});
                    }
                }
                return page("业绩", cells);
            });
        }
        server.route("chance/analysis", true, r -> {
            String month = r.params.get("month");
            String prefix = r.param("year") + (month == null ? "" : String.format("-%02d", Integer.parseInt(month)));
            List<String[]> cells = new ArrayList<>();
            for (Map<String, Object> stage : store.findAll("dictionary", "dictCode", "crm_opportunities_sale_stage")) {
                int n = 0;
                for (Map<String, Object> c : byUser(store, r, "chance", "userId")) {
                    boolean atStage = String.valueOf(number(c.get("level")) - 1).equals(String.valueOf(stage.get("dictValue")));
                    if (atStage && String.valueOf(c.get("createTime")).startsWith(prefix)) {
                        n++;
                    }
                }
                cells.add(new String[] {String.valueOf(stage.get("dictName")), String.valueOf(n)});
            }
            return page("机会分析", cells);
        });
        server.route("chance/situation", true, r -> {
            double sum = 0;
            for (Map<String, Object> t : byUser(store, r, "trade", "applyUserId")) {
                sum += decimal(t.get("sum"));
            }
            List<String[]> cells = new ArrayList<>();
            cells.add(new String[] {"销售机会", String.valueOf(byUser(store, r, "chance", "userId").size())});
            cells.add(new String[] {"销售订单", String.valueOf(byUser(store, r, "trade", "applyUserId").size())});
            cells.add(new String[] {"订单金额", String.valueOf(sum)});
            return page("销售情况", cells);
        });
    }

    /** The company's rows of a table made by the user the request names (userId). */
    private static List<Map<String, Object>> byUser(Store store, Request r, String table, String userField) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : ofCompany(store, table, r)) {
            if (r.param("userId").equals(String.valueOf(row.get(userField)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<Map<String, Object>> reports(Store store, Request r, String timePrefix) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : byUser(store, r, "performance", "userId")) {
            if (String.valueOf(p.get("pfeTime")).startsWith(timePrefix)) {
                rows.add(p);
            }
        }
        return rows;
    }

    /** A page of the web views, served as HTML: a table of name and value cells. */
    private static Map<String, Object> page(String title, List<String[]> cells) {
        StringBuilder html = new StringBuilder("<html><body><h3>" + title + "</h3><table>");
        for (String[] cell : cells) {
            html.append("<tr><td>").append(cell[0]).append("</td><td>").append(cell[1]).append("</td></tr>");
        }
        html.append("</table></body></html>");
        return row("_raw", html.toString().getBytes(StandardCharsets.UTF_8), "_type", "text/html;charset=UTF-8");
    }

    private static double decimal(Object value) {
        String text = String.valueOf(value);
        return text.matches("-?\\d+(\\.\\d+)?") ? Double.parseDouble(text) : 0;
    }

    private static long number(Object value) {
        String text = String.valueOf(value);
        return text.matches("-?\\d+") ? Long.parseLong(text) : 0;
    }

    /**
     * List (per listType: 1 followed by me, 2 followed by my subordinates where rows name a follower
     * (headId); 3/5 waiting for my review, 4/6 copied to me, else the company's), save, show.
     */
    private static void module(BackendServer server, Store store, String[] m) {
        final String table = m[0];
        final String idField = m[4];
        final String userField = m[5];
        final String approverField = m[6];
        server.route(m[1], true, r -> {
            String me = String.valueOf(caller(store, r).get("userId"));
            String type = r.params.get("listType") == null ? "0" : r.params.get("listType");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : ofCompany(store, table, r)) {
                if (listed(store, row, me, type, approverField) && contains(row, m[8], r.params.get(m[8]))) {
                    rows.add(0, named(store, row, userField, approverField));
                }
            }
            return page(rows, r);
        });
        server.route(m[2], true, r -> {
            Map<String, Object> row = store.insert(table, row(idField, store.nextId(table, idField),
                    m[7], now(), "status", 0, "approvalStatus", 0, "_companyId", caller(store, r).get("_companyId")));
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (!e.getKey().equals("token") && !e.getKey().equals("companyId")) {
                    row.put(e.getKey(), e.getValue());
                }
            }
            row.put(userField, String.valueOf(caller(store, r).get("userId")));
            row.put("userId", String.valueOf(caller(store, r).get("userId")));
            String cc = r.params.get("cc") == null ? "" : r.params.get("cc").replaceAll("[\\[\\] ]", "");
            row.put("cc", new ArrayList<>(cc.isEmpty() ? new ArrayList<String>() : Arrays.asList(cc.split(","))));
            if (row.get(approverField) == null) {
                row.put(approverField, "-1");
            }
            return row(idField, String.valueOf(row.get(idField)));
        });
        server.route(m[3], true, r -> {
            if ("marketing".equals(table)) {
                // The marketing detail posts without the token and reads the fields from the reply itself.
                Map<String, Object> row = store.find(table, idField, r.path.get("id"));
                if (row == null) {
                    throw new Fail(500, "记录不存在");
                }
                Map<String, Object> shown = named(store, row, userField, approverField);
                shown.remove("status");
                return shown;
            }
            Map<String, Object> row = owned(store, store.find(table, idField, r.path.get("id")), r);
            String me = String.valueOf(caller(store, r).get("userId"));
            if (me.equals(String.valueOf(row.get(approverField)))) {
                row.put("status", 1);
            }
            return row("data", named(store, row, userField, approverField), "reply",
                    WorkcircleEndpoints.replies(store, REPLY_TYPES.getOrDefault(table, 0), row.get(idField), 1));
        });
    }

    /**
     * Whether a list of the type shows the row to me: 1 I head it, 2 my subordinate heads it (where
     * rows name a head, headId), 3/5 it waits for my review, 4/6 it is copied to me, else all.
     */
    static boolean listed(Store store, Map<String, Object> row, String me, String type, String approverField) {
        if ("3".equals(type) || "5".equals(type)) {
            return me.equals(String.valueOf(row.get(approverField)));
        } else if ("4".equals(type) || "6".equals(type)) {
            return row.get("cc") instanceof List && ((List<?>) row.get("cc")).contains(me);
        } else if (("1".equals(type) || "2".equals(type)) && row.get("headId") != null) {
            Map<String, Object> head = store.find("user", "userId", row.get("headId"));
            return "1".equals(type) ? me.equals(String.valueOf(row.get("headId")))
                    : head != null && me.equals(String.valueOf(head.get("managerId")));
        }
        return true;
    }

    /** The row as sent, with its applicant's and approver's names (userName, approvalUserName) from the user table. */
    private static Map<String, Object> named(Store store, Map<String, Object> row, String userField, String approverField) {
        Map<String, Object> shown = visible(row);
        for (String[] name : new String[][] {{"userName", userField}, {"approvalUserName", approverField}}) {
            Map<String, Object> user = store.find("user", "userId", row.get(name[1]));
            shown.put(name[0], user == null ? null : user.get("realName"));
        }
        return shown;
    }

    private static List<Map<String, Object>> ofCompany(Store store, String table, Request r) {
        return store.findAll(table, "_companyId", caller(store, r).get("_companyId"));
    }

    /**
     * The signed-in user; several of these screens post without the token (HttpRequestManager.post):
     * then the user the form names (userId, uid or createId).
     */
    private static Map<String, Object> caller(Store store, Request r) {
        if (r.user != null) {
            return r.user;
        }
        for (String key : new String[] {"userId", "uid", "createId"}) {
            Map<String, Object> user = r.params.get(key) == null ? null : store.find("user", "userId", r.params.get(key));
            if (user != null) {
                return user;
            }
        }
        throw new Fail(401, "登录已失效，请重新登录");
    }

    private static Map<String, Object> owned(Store store, Map<String, Object> row, Request r) {
        if (row == null || !String.valueOf(row.get("_companyId")).equals(String.valueOf(caller(store, r).get("_companyId")))) {
            throw new Fail(500, "记录不存在");
        }
        return row;
    }

    private static Map<String, Object> competitor(Store store, Request r, String id) {
        return owned(store, store.find("competition", "competitionId", id), r);
    }

    /** One page ({total, data}) of the rows, pageNumber counted from 1. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Request r) {
        String p = r.params.get("pageNumber");
        int page = Math.max(1, p == null ? 1 : Integer.parseInt(p));
        List<Map<String, Object>> shown = visible(rows);
        int from = Math.min(shown.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(shown.size(), from + PAGE_SIZE);
        return row("total", rows.size(), "data", new ArrayList<>(shown.subList(from, to)));
    }

    private static boolean contains(Map<String, Object> row, String field, String text) {
        return text == null || String.valueOf(row.get(field)).contains(text);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
