// Stand-in for the app's HTTP backend: a person's activity page (personal/...) and the work items
// that name a user (atWork/list), read from the tables the other endpoint classes keep.
package com.fenravo.stub.backend;

import static com.fenravo.stub.backend.ApprovalEndpoints.number;
import static com.fenravo.stub.backend.ApprovalEndpoints.time;
import static com.fenravo.stub.backend.Store.row;
import static com.fenravo.stub.backend.Store.visible;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Work items are the applications (types 1 leave, 2 cost, 3 travel, 4 work report, 5 special
 * report, by taskId and applyUserId), tasks (6) and reports (7, by id and uid), sent as
 * SDMySendWorkEntity rows {type, bid, uid, userName, content, createTime, approvalStatus,
 * approvalUserId}, newest first, in pages of ten.
 */
final class PersonDetailEndpoints {

    /** Tables by type - 1: the applications in their bType order, then tasks and reports. */
    private static final List<String> TABLES = new ArrayList<>(Arrays.asList(MsgWorkEndpoints.APPROVALS));

    static {
        TABLES.add("order");
        TABLES.add("report");
    }

    private PersonDetailEndpoints() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        server.route("personal/all", false, r -> WorkcircleEndpoints.page(items(store, "sender", r.param("uid")), r));
        server.route("personal/approve", false, r -> WorkcircleEndpoints.page(items(store, "approver", r.param("uid")), r));
        server.route("atWork/list", false, r -> WorkcircleEndpoints.page(items(store, "at", r.param("atuid")), r));
        server.route("personal/share", false, r -> WorkcircleEndpoints.page(own(store, "share", r.param("uid")), r));
        server.route("personal/report", false, r -> WorkcircleEndpoints.page(own(store, "report", r.param("uid")), r));
        server.route("personal/order", false, r -> WorkcircleEndpoints.page(own(store, "order", r.param("uid")), r));
    }

    /** The rows of the table the user made, newest first. */
    private static List<Map<String, Object>> own(Store store, String table, String uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table(table)) {
            if (number(row.get("uid")) == number(uid)) {
                rows.add(0, visible(row));
            }
        }
        return rows;
    }

    /** The work items the user sent, approves, or is named in (by role). */
    private static List<Map<String, Object>> items(Store store, String role, String uid) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (int type = 1; type <= TABLES.size(); type++) {
            for (Map<String, Object> a : store.table(TABLES.get(type - 1))) {
                boolean application = type <= MsgWorkEndpoints.APPROVALS.length;
                Object sender = a.get(application ? "applyUserId" : "uid");
                boolean match;
                if ("sender".equals(role)) {
                    match = number(sender) == number(uid);
                } else if ("approver".equals(role)) {
                    match = application && String.valueOf(a.get("_approvers")).contains("," + number(uid) + ",");
                } else {
                    match = ((List<?>) a.getOrDefault("_atuids", new ArrayList<>())).stream().anyMatch(id -> number(id) == number(uid));
                }
                if (match) {
                    items.add(row("type", type, "bid", a.get(application ? "taskId" : "id"), "uid", String.valueOf(number(sender)),
                            "userName", a.getOrDefault("userName", a.get("username")), "content", a.get("title"),
                            "createTime", time(a.getOrDefault("createTime", a.get("createtime"))),
                            "approvalStatus", a.getOrDefault("approvalStatus", 0),
                            "approvalUserId", a.get("approvalUserId") == null ? null : String.valueOf(number(a.get("approvalUserId")))));
                }
            }
        }
        items.sort((x, y) -> String.valueOf(y.get("createTime")).compareTo(String.valueOf(x.get("createTime"))));
        return items;
    }
}
