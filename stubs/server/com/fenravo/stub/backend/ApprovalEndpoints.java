// Stand-in for the app's HTTP backend: the work tab's applications (cost, leave, travel, work report,
// special report), their approval replies, daily/weekly/monthly reports and tasks.
package com.fenravo.stub.backend;

import static com.fenravo.stub.backend.Store.row;
import static com.fenravo.stub.backend.Store.visible;

import com.fenravo.stub.backend.BackendServer.Fail;
import com.fenravo.stub.backend.BackendServer.Request;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Applications live in tables cost, leave, travel, workreport and specialworkreport (by taskId), each
 * with its applicant, approver (status 1 waiting, 2 done), cc and approval records; an application is
 * listed for its applicant, its approvers and its cc users. The approver's decision (reply/reply),
 * report comments and task reports are WorkcircleEndpoints'; they update these rows.
 * Reports live in "report", tasks in "order". Lists are pages of 10, newest first: {data, total}.
 * The requests the app sends without its token (HttpRequestManager.post: the travel and work report
 * lists and details, the special report detail, the task detail) are open.
 */
final class ApprovalEndpoints {

    static final int PAGE_SIZE = 10;
    /** URL prefix -> table (the tables WorkcircleEndpoints' reply/reply updates, by taskId). */
    static final Map<String, String> TABLE = Map.of("purchase", "cost", "holiday", "leave", "traveltable", "travel",
            "workreport", "workreport", "specialworkreport", "specialworkreport");

    private ApprovalEndpoints() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;

        // --- cost (purchase) and leave (holiday): entity fields at the top of the reply
        server.route("purchase/save", false, r -> {
            Map<String, Object> a = apply(server, r, "purchase", r.param("userId"), r.params.get("approvalUserId"));
            a.put("content", r.params.get("content"));
            // The detail arrives as JSON text and is stored parsed; a missing detail parses "[]"
            // to an empty list.
            a.put("detail", new Gson().fromJson(r.params.getOrDefault("detail", "[]"), List.class));
            return null;
        });
        server.route("purchase/list", false, r -> page(store, mine(store, "purchase", r.param("userId")), r));
        server.route("purchase/show/{id}", false, r -> show(store, byId(store, "purchase", r.path.get("id")), 2));

        server.route("holiday/save", false, r -> {
            Map<String, Object> a = apply(server, r, "holiday", r.param("userId"), r.params.get("approvalUserId"));
            a.put("createTime", System.currentTimeMillis());
            for (String f : new String[] {"content", "cause", "startTime", "endTime", "hours"}) {
                a.put(f, r.params.get(f));
            }
            return null;
        });
        server.route("holiday/list", false, r -> page(store, mine(store, "holiday", r.param("userId")), r));
        server.route("holiday/show/{id}", false, r -> show(store, byId(store, "holiday", r.path.get("id")), 1));

        // --- travel, work report, special report: {data: entity, at, reply}
        server.route("traveltable/save", false, r -> {
            Map<String, Object> a = apply(server, r, "traveltable", r.param("applyUserId"), r.params.get("approverUserId"));
            a.put("applyUserId", r.param("applyUserId"));
            // travelId repeats the taskId as text; the show route looks the row up by taskId
            // through byId.
            a.put("travelId", String.valueOf(a.get("taskId")));
            a.put("repotingTime", now());
            for (String f : new String[] {"trSubject", "trAdvance", "trip", "goOff", "arrtivalTime", "vehicle"}) {
                a.put(f, r.params.get(f));
            }
            return null;
        });
        server.route("traveltable/list", true, r -> page(store, mine(store, "traveltable", r.param("applyUserId")), r));
        server.route("traveltable/show", true,
                r -> wrapped(store, byId(store, "traveltable", r.param("travelId")), 3));

        for (final String kind : new String[] {"workreport", "specialworkreport"}) {
            final int type = "workreport".equals(kind) ? 4 : 5;
            server.route(kind + "/save", false, r -> {
                Map<String, Object> a = apply(server, r, kind, r.param("applyUserId"), r.params.get("approvelUserId"));
                a.put("applyUserId", r.param("applyUserId"));
                // setApprover stored the approver id as text because the row had no Long there
                // yet; this turns it into a number.
                a.put("approvalUserId", number(a.get("approvalUserId")));
                a.put("reportId", String.valueOf(a.get("taskId")));
                a.put("repotingTime", now());
                a.put("lecture", r.params.get("lecture"));
                return null;
            });
            server.route(kind + "/list", "workreport".equals(kind), r -> {
                List<Map<String, Object>> rows = mine(store, kind, r.param("applyUserId"));
                rows.removeIf(a -> Boolean.TRUE.equals(a.get("_burned")));
                return page(store, rows, r);
            });
            server.route(kind + "/show", true, r -> {
                Map<String, Object> a = byId(store, kind, r.param("reportId"));
                if (Boolean.TRUE.equals(a.get("_burned"))) {
                    return row("data", null);
                }
                Map<String, Object> reply = wrapped(store, a, type);
                // A finished special report is burnt once its applicant has read it.
                if (type == 5 && number(a.get("approvalStatus")) == 2
                        && r.params.getOrDefault("applyUserId", "").equals(String.valueOf(a.get("applyUserId")))) {
                    a.put("_burned", true);
                }
                return reply;
            });
        }

        // --- daily / weekly / monthly reports
        server.route("report/save", false, r -> {
            Map<String, Object> d = store.insert("report", row("id", store.nextId("report", "id"), "uid", r.param("uid"),
                    "type", r.param("type"), "title", r.param("title"), "commentid", number(r.param("commentid")),
                    "commentName", userName(store, r.param("commentid")), "sumarize", r.params.get("sumarize"),
                    "plan", r.params.get("plan"), "realize", r.params.get("realize"),
                    "departmentName", r.params.get("departmentName"), "companyid", r.params.get("companyid"),
                    "createtime", now(), "lz", r.params.get("lz"), "place", r.params.get("place"),
                    "cc", ids(r.params.get("cc")), "status", 0, "comments", new ArrayList<>(), "annex", WorkcircleEndpoints.saveFiles(server, r),
                    "_atuids", ids(r.params.get("atuids")),
                    "userName", userName(store, r.param("uid"))));
            d.put("_readers", readers(d.get("uid"), d.get("commentid"), d.get("cc")));
            return null;
        });
        server.route("report/list", false, r -> page(store, readable(store, "report", r.param("uid")), r));
        server.route("report/show/{id}", false, r -> {
            Map<String, Object> d = store.find("report", "id", r.path.get("id"));
            if (d == null) {
                throw new Fail(500, "报告不存在");
            }
            return row("data", derived(d), "at", new ArrayList<>(), "reply", replies(store, d.get("id"), 16));
        });
        // --- tasks
        server.route("order/save", false, r -> {
            List<String> men = ids(r.param("man"));
            if (men.isEmpty()) {
                throw new Fail(500, "执行人不能为空");
            }
            Map<String, Object> o = store.insert("order", row("id", store.nextId("order", "id"),
                    "uid", number(r.param("uid")), "username", userName(store, r.param("uid")),
                    "actid", men.get(0), "actName", userName(store, men.get(0)), "title", r.param("title"),
                    "content", r.params.get("content"), "starttime", r.params.get("starttime"),
                    "overtime", r.params.get("overtime"), "state", r.params.get("state"), "status", 0,
                    "departmentName", r.params.get("departmentName"), "companyid", r.params.get("companyid"),
                    "createtime", now(), "lz", r.params.get("lz"), "place", r.params.get("place"),
                    "cc", ids(r.params.get("cc")), "orderComments", new ArrayList<>(), "annex", WorkcircleEndpoints.saveFiles(server, r),
                    "_atuids", ids(r.params.get("atuids"))));
            o.put("_readers", readers(o.get("uid"), o.get("actid"), o.get("cc")));
            return null;
        });
        server.route("order/list", false, r -> page(store, readable(store, "order", r.param("uid")), r));
        server.route("order/show/{id}", true, r -> {
            Map<String, Object> o = store.find("order", "id", r.path.get("id"));
            if (o == null) {
                throw new Fail(500, "任务不存在");
            }
            return row("data", derived(o), "at", new ArrayList<>(), "reply", replies(store, o.get("id"), 14));
        });
    }

    /** Stores a new application of the kind with the fields all kinds share. */
    private static Map<String, Object> apply(BackendServer server, Request r, String kind, String applicant, String approver) {
        Store store = server.store;
        if (r.params.get("title") == null || r.params.get("title").trim().isEmpty()) {
            throw new Fail(500, "标题不能为空");
        }
        if (approver == null || approver.isEmpty()) {
            throw new Fail(500, "审批人不能为空");
        }
        Map<String, Object> a = store.insert(TABLE.get(kind), row("taskId", store.nextId(TABLE.get(kind), "taskId"),
                "applyUserId", number(applicant), "userName", userName(store, applicant), "title", r.param("title"),
                "createTime", now(), "departmentId", number(r.params.get("departmentId")),
                "positions", r.params.get("positions"), "cc", ids(r.params.get("cc")), "record", new ArrayList<>(),
                "annex", WorkcircleEndpoints.saveFiles(server, r), "approvalStatus", 1, "_atuids", ids(r.params.get("atuids"))));
        setApprover(store, a, approver);
        return a;
    }

    private static void setApprover(Store store, Map<String, Object> a, String approver) {
        if (userName(store, approver) == null) {
            throw new Fail(500, "审批人不存在");
        }
        a.put("approvalUserId", a.get("approvalUserId") instanceof Long ? number(approver) : approver);
        a.put("approvalUserName", userName(store, approver));
        // Approvers accumulate: a previous ",3," plus approver "7" gives ",3,7,", so earlier
        // approvers still see the application.
        a.put("_approvers", readers(a.get("_approvers"), approver));
    }

    /** The kind's applications the user applied for, approves (or approved) or is copied on. */
    private static List<Map<String, Object>> mine(Store store, String kind, String userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : store.table(TABLE.get(kind))) {
            String uid = String.valueOf(number(userId));
            // The id is matched with commas on both sides, so user 1 does not match ",11,".
            if (uid.equals(String.valueOf(a.get("applyUserId"))) || String.valueOf(a.get("_approvers")).contains("," + uid + ",")
                    || uid.equals(String.valueOf(number(a.get("approvalUserId"))))
                    || ((List<?>) a.get("cc")).contains(uid)) {
                rows.add(a);
            }
        }
        return rows;
    }

    private static List<Map<String, Object>> readable(Store store, String table, String userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : store.table(table)) {
            if (String.valueOf(d.get("_readers")).contains("," + number(userId) + ",")) {
                rows.add(d);
            }
        }
        return rows;
    }

    /** ",a,b,c," of the given ids and id lists (for a contains(",id,") test). */
    private static String readers(Object... idsOrLists) {
        StringBuilder sb = new StringBuilder(",");
        for (Object o : idsOrLists) {
            if (o instanceof List) {
                for (Object id : (List<?>) o) {
                    sb.append(number(String.valueOf(id))).append(',');
                }
            } else if (o != null) {
                String s = String.valueOf(o);
                // A string that already starts with a comma is an earlier readers result and is
                // appended as is; readers(5, ["6","7"]) gives ",5,6,7,".
                sb.append(s.startsWith(",") ? s.substring(1) : number(s) + ",");
            }
        }
        return sb.toString();
    }

    private static Map<String, Object> page(Store store, List<Map<String, Object>> rows, Request r) {
        // Page numbers below 1 count as 1; a non-numeric pageNumber throws NumberFormatException.
        int page = Math.max(1, Integer.parseInt(r.params.getOrDefault("pageNumber", "1")));
        String title = r.params.get("title");
        List<Map<String, Object>> found = new ArrayList<>();
        // Walks backwards so the latest inserted rows come first; with 25 matches, page 3 shows
        // found[20..24].
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (title == null || String.valueOf(rows.get(i).get("title")).contains(title)) {
                found.add(rows.get(i));
            }
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            Map<String, Object> shown = derived(found.get(i));
            shown.remove("record");
            data.add(shown);
        }
        return row("data", data, "total", found.size());
    }

    /** The row as sent: a reported task is done (a commented report holds its own status 1). */
    private static Map<String, Object> derived(Map<String, Object> row) {
        Map<String, Object> shown = visible(row);
        if (shown.get("orderComments") instanceof List && !((List<?>) shown.get("orderComments")).isEmpty()) {
            shown.put("state", "已完成");
        }
        return shown;
    }

    private static Map<String, Object> byId(Store store, String kind, String id) {
        for (Map<String, Object> a : store.table(TABLE.get(kind))) {
            if (String.valueOf(a.get("taskId")).equals(String.valueOf(number(id)))) {
                return a;
            }
        }
        throw new Fail(500, "申请不存在");
    }

    private static Map<String, Object> entity(Store store, Map<String, Object> a, int type) {
        Map<String, Object> e = visible(a);
        // POST_REPLY_TYPE is indexed by the approval type 1..5, so travel (3) reads replies of
        // type 21.
        e.put("reply", replies(store, a.get("taskId"), POST_REPLY_TYPE[type]));
        return e;
    }

    /** Reply types of the detail screens (post_reply_type) by approval type. */
    static final int[] POST_REPLY_TYPE = {0, 17, 20, 21, 22, 23};

    private static Map<String, Object> show(Store store, Map<String, Object> a, int type) {
        return entity(store, a, type);
    }

    private static Map<String, Object> wrapped(Store store, Map<String, Object> a, int type) {
        Map<String, Object> e = entity(store, a, type);
        return row("data", e, "at", new ArrayList<>(), "reply", e.remove("reply"));
    }

    /** The comments on an item, from the "reply" table the reply endpoints keep (bid, type). */
    private static Map<String, Object> replies(Store store, Object bid, int type) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> reply : store.findAll("reply", "bid", bid)) {
            if (String.valueOf(type).equals(String.valueOf(reply.get("type")))) {
                data.add(visible(reply));
            }
        }
        return row("data", data, "total", data.size());
    }

    /** Ids sent as a JSON array or joined with commas. */
    static List<String> ids(String text) {
        List<String> ids = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return ids;
        }
        // Brackets, quotes and spaces are stripped first, so "[\"3\", \"4\"]" and "3,4" both give
        // ["3","4"].
        for (String id : Arrays.asList(text.replaceAll("[\\[\\]\"\\s]", "").split(","))) {
            if (!id.isEmpty()) {
                ids.add(String.valueOf(number(id)));
            }
        }
        return ids;
    }

    static long number(Object text) {
        if (text == null || String.valueOf(text).isEmpty()) {
            return 0;
        }
        // Parsing through double accepts "12.0" as 12 and truncates fractions; non-numeric text
        // throws NumberFormatException.
        return (long) Double.parseDouble(String.valueOf(text));
    }

    private static String userName(Store store, String userId) {
        Map<String, Object> user = userId == null || userId.isEmpty() ? null : store.find("user", "userId", number(userId));
        return user == null ? null : String.valueOf(user.get("realName"));
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    /** A time as the lists show it: milliseconds (as leave rows keep them) as "yyyy-MM-dd HH:mm:ss", text as it is. */
    static String time(Object value) {
        return value instanceof Long ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((Long) value))
                : String.valueOf(value);
    }
}
