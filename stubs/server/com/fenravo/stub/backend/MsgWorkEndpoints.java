// Stand-in for the app's HTTP backend: the work-item lists of the messages area (what I applied for,
// what waits for me, replies to my work, replies that mention me), read from the tables the
// approval, report, task and reply endpoints keep.
package com.fenravo.stub.backend;

import static com.fenravo.stub.backend.ApprovalEndpoints.number;
import static com.fenravo.stub.backend.ApprovalEndpoints.time;
import static com.fenravo.stub.backend.Store.row;
import static com.fenravo.stub.backend.Store.visible;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MsgWorkEndpoints {

    /** Approval tables in the order of their bType (1 leave .. 5 special report) and the keys of "我的发起". */
    static final String[] APPROVALS = {"leave", "cost", "travel", "workreport", "specialworkreport"};
    static final String[] APPLY_KEYS = {"holidays", "purchases", "travelTables", "workRepots", "workRepotSpecials"};
    /** Reply type -> table, id field and owner field of the item the reply is on. */
    static final Object[][] REPLY_ITEMS = {{17, "leave", "taskId", "applyUserId"}, {20, "cost", "taskId", "applyUserId"},
            {21, "travel", "taskId", "applyUserId"}, {22, "workreport", "taskId", "applyUserId"},
            {23, "specialworkreport", "taskId", "applyUserId"}, {16, "report", "id", "uid"}, {14, "order", "id", "uid"}};

    private MsgWorkEndpoints() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;

        // 我的发起: the user's applications, reports and tasks, one page of 10 over all kinds.
        server.route("work/myapply/appply", false, r -> {
            String uid = id(r.param("applyUserId"));
            List<Object[]> all = new ArrayList<>();
            for (int k = 0; k < APPROVALS.length; k++) {
                mineOf(store, APPROVALS[k], "applyUserId", uid, APPLY_KEYS[k], all);
            }
            mineOf(store, "order", "uid", uid, "orders", all);
            mineOf(store, "report", "uid", uid, "reports", all);
            Map<String, Object> reply = row("total", all.size());
            for (String key : new String[] {"holidays", "purchases", "travelTables", "workRepots", "workRepotSpecials", "orders", "reports"}) {
                reply.put(key, new ArrayList<>());
            }
            int from = (Integer.parseInt(r.params.getOrDefault("pageNumber", "1")) - 1) * WorkcircleEndpoints.PAGE_SIZE;
            for (int i = Math.max(0, from); i < Math.min(all.size(), from + WorkcircleEndpoints.PAGE_SIZE); i++) {
                ((List<Object>) reply.get(all.get(i)[0])).add(all.get(i)[1]);
            }
            return reply;
        });

        // 待办: reports waiting for my comment, tasks waiting for my report (sent without the token),
        // applications waiting for my approval.
        server.route("work/todeal/report", true, r -> WorkcircleEndpoints.page(waiting(store, "report", "commentid",
                id(r.param("commentid")), "comments"), r));
        server.route("work/todeal/order", true, r -> WorkcircleEndpoints.page(waiting(store, "order", "actid",
                id(r.param("actid")), "orderComments"), r));
        server.route("work/todeal/reply", false, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (int k = 0; k < APPROVALS.length; k++) {
                for (Map<String, Object> a : store.table(APPROVALS[k])) {
                    if (number(a.get("approvalStatus")) == 1 && id(a.get("approvalUserId")).equals(id(r.param("userId")))) {
                        found.add(0, row("taskId", a.get("taskId"), "bType", k + 1, "title", a.get("title"),
                                "userName", a.get("userName"), "createTime", time(a.get("createTime")), "approvalStatus", 1));
                    }
                }
            }
            return WorkcircleEndpoints.page(found, r);
        });

        // Replies others wrote on my work items, and replies that mention me.
        server.route("Reply/approvel/reply", false, r -> {
            String uid = id(r.param("userId"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> reply : store.table("reply")) {
                for (Object[] item : REPLY_ITEMS) {
                    Map<String, Object> on = String.valueOf(item[0]).equals(String.valueOf(reply.get("type")))
                            ? store.find((String) item[1], (String) item[2], number(reply.get("bid"))) : null;
                    if (on != null && uid.equals(id(on.get(item[3]))) && !uid.equals(id(reply.get("uid")))) {
                        found.add(0, replyRow(reply));
                    }
                }
            }
            return WorkcircleEndpoints.page(found, r);
        });
        server.route("at/list", false, r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> reply : store.table("reply")) {
                Object at = reply.get("_atuids");
                if (at instanceof List && ((List<?>) at).contains(id(r.param("atuid")))) {
                    found.add(0, replyRow(reply));
                }
            }
            return WorkcircleEndpoints.page(found, r);
        });
    }

    private static String id(Object value) {
        return String.valueOf(number(value));
    }

    /** Adds [key, row] for each row of the table the user owns, newest first. */
    private static void mineOf(Store store, String table, String owner, String uid, String key, List<Object[]> all) {
        List<Map<String, Object>> rows = store.table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (uid.equals(id(rows.get(i).get(owner)))) {
                Map<String, Object> shown = visible(rows.get(i));
                shown.remove("record");
                all.add(new Object[] {key, shown});
            }
        }
    }

    /** The table's rows for the user (in field) that have nothing in done yet, newest first. */
    private static List<Map<String, Object>> waiting(Store store, String table, String field, String uid, String done) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : store.table(table)) {
            Object answers = row.get(done);
            if (uid.equals(id(row.get(field))) && (!(answers instanceof List) || ((List<?>) answers).isEmpty())) {
                found.add(0, visible(row));
            }
        }
        return found;
    }

    private static Map<String, Object> replyRow(Map<String, Object> reply) {
        return row("uid", reply.get("uid"), "content", reply.get("content"), "replyTime", reply.get("replyTime"),
                "bid", number(reply.get("bid")), "type", reply.get("type"));
    }
}
